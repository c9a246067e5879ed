// Stand-in for the string helper of the Nordic Android BLE library (no.chuangan.android.ble, an
// obfuscated library class): joins text, a number and text.
package no.chuangan.android.ble;

public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String before, int value, String after) {
        return before + value + after;
    }
}
