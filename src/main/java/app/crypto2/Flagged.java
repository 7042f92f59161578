package app.crypto2;

/**
 * Base type holding a boolean flag.
 */
public abstract class Flagged {
    public Flagged(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Set once in the constructor and never changed afterwards.
     */
    public final boolean enabled;
}
