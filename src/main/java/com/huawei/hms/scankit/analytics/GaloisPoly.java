/*
 * Models a polynomial over a GaluosField as an int array with the highest power first, and
 * provides add, subtract, multiply, scaling, shifting by a monomial, evaluation and printing.
 * Every coefficient operation goes through the field object, and a binary operation with a
 * polynomial from a different field throws IllegalArgumentException. The constructor strips
 * leading zeros so that only the zero polynomial has 0 in front; isZero and getDegree depend on
 * that rule. Operations never change an existing instance; they return new ones, this, the other
 * operand, or the field's zero.
 */
package com.huawei.hms.scankit.analytics;

/**
 * Represents a polynomial whose coefficients are elements of a GF.
 * Instances of this class are immutable.
 *
 */
final class GaloisPoly {

    private final GaluosField field;
    /**
     * Highest-degree coefficient first; element 0 is non-zero unless the array is exactly {0}.
     */
    private final int[] coefficients;
    private static short[] encodedStrings = {839, 869, 878, 895, 870, 895, 889, 858, 869, 870, 883, 889, 810, 878, 869, 810, 868, 869, 894, 810, 866, 875, 892, 879, 810, 889, 875, 871, 879, 810, 839, 869, 878, 895, 870, 895, 889, 845, 844, 810, 876, 867, 879, 870, 878, 1464, 1434, 1425, 1408, 1433, 1408, 1414, 1445, 1434, 1433, 1420, 1414, 1493, 1425, 1434, 1493, 1435, 1434, 1409, 1493, 1437, 1428, 1411, 1424, 1493, 1414, 1428, 1432, 1424, 1493, 1464, 1434, 1425, 1408, 1433, 1408, 1414, 1458, 1459, 1493, 1427, 1436, 1424, 1433, 1425, 338, 368, 379, 362, 371, 362, 364, 335, 368, 371, 358, 364, 319, 379, 368, 319, 369, 368, 363, 319, 375, 382, 361, 378, 319, 364, 382, 370, 378, 319, 338, 368, 379, 362, 371, 362, 364, 344, 345, 319, 377, 374, 378, 371, 379, 23275, 23270, 23275, 23219, 23224, 23219, 28812, 28842};

    /**
     * @param field the {@link GaluosField} instance representing the field to use
     * to perform computations
     * @param coefficients coefficients as ints representing elements of GF(size), arranged
     * from most significant (highest-power term) coefficient to least significant
     * @throws IllegalArgumentException if coefficients is empty
     */
    public GaloisPoly(GaluosField field, int[] coefficients) {
        // An empty array has no degree at all, so it is rejected.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // Leading zeros are stripped: {0, 0, 3, 1} becomes {3, 1}, and {0, 0} becomes {0}.
        // Otherwise the caller's array is kept as it is, not copied, so callers must not change it
        // afterwards.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients,
                        firstNonZero,
                        this.coefficients,
                        0,
                        this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    /**
     * Relies on the leading-zero stripping; {3, 1} has degree 1.
     */
    public int getDegree() {
        return coefficients.length - 1;
    }

    /**
     * Evaluation at 0 returns the constant term, and at 1 the field sum of all coefficients. Any
     * other point uses Horner's rule: for {3, 1} at a, the result is add(multiply(a, 3), 1).
     */
    public int evaluateAt(int a) {
        if (a == 0) {
            // Just return the x^0 coefficient
            return getCoefficient(0);
        }
        if (a == 1) {
            // Just the sum of the coefficients
            int result = 0;
            for (int coefficient : coefficients) {
                result = field.add(result, coefficient);
            }
            return result;
        }
        int result = coefficients[0];
        int size = coefficients.length;
        for (int i = 1; i < size; i++) {
            result = field.add(field.multiply(a, result), coefficients[i]);
        }
        return result;
    }

    /**
     * Multiplies by coefficient · x^degree. Each term is scaled and then degree zeros are added at
     * the low end, because new int arrays start at 0: {3, 1} with degree 2 becomes {3c, c, 0, 0}.
     */
    public GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.getZero();
        }
        int size = coefficients.length;
        int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisPoly(field, product);
    }

    /**
     * The zero checks return an operand as it is. Otherwise the arrays are aligned at their
     * constant ends: with lengths 4 and 2, lengthDiff is 2. The top two terms of the longer array
     * are copied, and the last two are field-added pairwise. The constructor then strips any
     * leading zeros that cancellation produced.
     */
    public GaloisPoly add(GaloisPoly other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException(decodeString(0, 45, 778));
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = field.add(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
        }
        return new GaloisPoly(field, sumDiff);
    }

    /**
     * Indexes from the low end, so degree 0 is the last element; a degree above getDegree() throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getCoefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    /**
     * Schoolbook convolution: a term i from this and j from other add into slot i + j, so a
     * degree-1 times a degree-2 polynomial fills 2 + 3 - 1 = 4 slots.
     */
    public GaloisPoly multiply(GaloisPoly other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException(decodeString(45, 90, 1525));
        }
        if (isZero() || other.isZero()) {
            return field.getZero();
        }
        int[] aCoefficients = coefficients;
        int aLength = aCoefficients.length;
        int[] bCoefficients = other.coefficients;
        int bLength = bCoefficients.length;
        int[] product = new int[aLength + bLength - 1];
        for (int i = 0; i < aLength; i++) {
            int aCoeff = aCoefficients[i];
            for (int j = 0; j < bLength; j++) {
                product[i + j] = field.add(product[i + j], field.multiply(aCoeff, bCoefficients[j]));
            }
        }
        return new GaloisPoly(field, product);
    }

    /**
     * Valid only because the constructor keeps element 0 non-zero except for the single-element
     * {0}.
     */
    public boolean isZero() {
        return coefficients[0] == 0;
    }

    /**
     * Each coefficient becomes the field's 0 minus that coefficient.
     */
    public GaloisPoly negate() {
        int size = coefficients.length;
        int[] negative = new int[size];
        for (int i = 0; i < size; i++) {
            negative[i] = field.subtract(0, coefficients[i]);
        }
        return new GaloisPoly(field, negative);
    }

    /**
     * Scaling by 0 returns the field's zero and by 1 returns this unchanged; any other scalar
     * multiplies every coefficient through the field.
     */
    public GaloisPoly scale(int scalar) {
        if (scalar == 0) {
            return field.getZero();
        }
        if (scalar == 1) {
            return this;
        }
        int size = coefficients.length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new GaloisPoly(field, product);
    }

    /**
     * Subtracting zero returns this; otherwise it adds other.negate().
     */
    public GaloisPoly subtract(GaloisPoly other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException(decodeString(90, 135, 287));
        }
        if (other.isZero()) {
            return this;
        }
        return add(other.negate());
    }

    /**
     * Writes the terms from highest degree down and skips zero coefficients. A negative
     * coefficient gets a decoded separator and is printed as its absolute value; a positive one
     * gets a different separator unless it is the first term. A coefficient of 1 is left out
     * except on the constant term. Degree 1 prints as x; higher degrees print a decoded prefix and
     * then the degree.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(decodeString(135, 138, 23243));
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(decodeString(138, 141, 23187));
                    }
                }
                if (degree == 0 || coefficient != 1) {
                    result.append(coefficient);
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append(decodeString(141, 143, 28916));
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }

    /**
     * Each character is encodedStrings[start + i] XOR the key, for i from 0 to end - start - 1.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[i + start] ^ key);
        }
        return new String(chars);
    }
}
