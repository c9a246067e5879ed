package com.huawei.hms.scankit.analytics;

/**
 * Arithmetic modulo a prime (the field GaloisPoly's coefficients live in): sums and differences
 * wrap at the modulus, products go through the generator's exponent and logarithm tables.
 */
public final class GaluosField {

    private final int modulus;
    private final int[] expTable;
    private final int[] logTable;
    private final GaloisPoly zero;

    public GaluosField(int modulus, int generator) {
        this.modulus = modulus;
        expTable = new int[modulus];
        logTable = new int[modulus];
        int x = 1;
        for (int i = 0; i < modulus; i++) {
            expTable[i] = x;
            x = (x * generator) % modulus;
        }
        for (int i = 0; i < modulus - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GaloisPoly(this, new int[]{0});
    }

    public GaloisPoly getZero() {
        return zero;
    }

    public int add(int a, int b) {
        return (a + b) % modulus;
    }

    public int subtract(int a, int b) {
        return (modulus + a - b) % modulus;
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (modulus - 1)];
    }
}
