/*
 * Holds one immutable value, the prefix given at construction, and has no behaviour of its own.
 */
package app.gallery;

/**
 * The row source of the "choose quality" list: its rows' {@link ActionClickListener}s read the
 * name prefix that the saved files get.
 */
public class RetryClickListener {

    public final String namePrefix;

    public RetryClickListener(String namePrefix) {
        this.namePrefix = namePrefix;
    }
}
