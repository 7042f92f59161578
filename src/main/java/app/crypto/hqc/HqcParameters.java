/*
 * Defines three named parameter sets as shared constants; each instance keeps only the name string
 * given to its constructor.
 */
package app.crypto.hqc;

public final class HqcParameters {
    public static final HqcParameters HQC128 = new HqcParameters("hqc-128", 384);
    public static final HqcParameters HQC192 = new HqcParameters("hqc-192", 640);
    public static final HqcParameters HQC256 = new HqcParameters("hqc-256", 640);
    public final String name;

    public HqcParameters(String name, int i) {
        this.name = name;
        Math.ceil(i / 128);
    }
}
