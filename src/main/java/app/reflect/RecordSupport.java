/*
 * Implements RecordIntrospector for runtimes where records are absent. isRecord answers false for
 * every class, and the constructor, accessor and component-name lookups throw
 * UnsupportedOperationException. Code that checks isRecord before calling the other three never
 * reaches those throws.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.introspect.RecordIntrospector;

// Fallback for runtimes without java.lang.Record: nothing is a record and record lookups are refused.
public final class RecordSupport extends RecordIntrospector {
    @Override
    public final Constructor<?> getConstructor(Class<?> clazz) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final Method getAccessor(Class<?> recordType, Field component) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final boolean isRecord(Class<?> clazz) {
        return false;
    }

    @Override
    public final String[] getComponentNames(Class<?> clazz) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }
}
