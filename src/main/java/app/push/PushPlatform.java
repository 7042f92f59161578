/*
 * Push platforms, each carrying a fixed integer code from getValue that differs from its ordinal;
 * for example, Fire has ordinal 0 but value 2.
 */
package app.push;

public enum PushPlatform {
    Fire(2),
    Android(1),
    Huawei(13);

    private final int value;

    private PushPlatform(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
