/*
 * Defines three shared Dilithium parameter sets, each pairing a name with a level number. The
 * public constructor also allows other pairs to be built.
 */
package app.dilithium;

public final class DilithiumParams {
    public static final DilithiumParams DILITHIUM2 = new DilithiumParams("dilithium2", 2);
    public static final DilithiumParams DILITHIUM3 = new DilithiumParams("dilithium3", 3);
    public static final DilithiumParams DILITHIUM5 = new DilithiumParams("dilithium5", 5);
    public final String name;
    public final int level;

    public DilithiumParams(String name, int level) {
        this.name = name;
        this.level = level;
    }
}
