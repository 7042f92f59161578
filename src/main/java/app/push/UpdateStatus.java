/*
 * Three update states whose ordinals follow declaration order: MISSING 0, OUTDATED 1, OK 2.
 */
package app.push;

public enum UpdateStatus {
    MISSING, OUTDATED, OK
}
