/*
 * Abstract lookups for record classes: whether a class is a record, its component names, a
 * constructor, and the accessor method for a component field.
 */
package app.introspect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Record lookups that app.reflect.RecordSupport implements.
 */
public abstract class RecordIntrospector {
    public abstract Constructor<?> getConstructor(Class<?> clazz);

    public abstract Method getAccessor(Class<?> recordType, Field component);

    public abstract boolean isRecord(Class<?> clazz);

    public abstract String[] getComponentNames(Class<?> clazz);
}
