/*
 * Keeps a static array of integer attribute resource ids, listed in ascending order.
 */
package app.resources2;

/**
 * Its only member is static, so callers read the array through the class.
 */
public abstract class AttrIds {
    // Attribute resource ids.
    public static final int[] attrs = new int[]{
            2130968620,
            2130968662,
            2130968935,
            2130968941,
            2130969010,
            2130969173,
            2130969175,
            2130969177,
            2130969178,
            2130969192,
            2130969196,
            2130969208,
            2130969216,
            2130969430,
            2130969659,
            2130969835,
            2130969853,
    };
}
