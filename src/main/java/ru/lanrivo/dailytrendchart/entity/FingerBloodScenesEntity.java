/*
 * Holds one scene's display values as strings (name, average value, compliance rate, upper and
 * lower limits) plus a selection flag, read and written through plain getters and setters. The
 * average value and compliance rate start from the same short default text, which the private
 * decode helper builds from the class's own table; the other strings start empty.
 */
package ru.lanrivo.dailytrendchart.entity;

import org.jetbrains.annotations.NotNull;

public final class FingerBloodScenesEntity {

    /**
     * Source for decode; each entry is XORed with a key to give one character.
     */
    private static short[] cipherTable = {5385, 5386, 5385, -20750, -20803, -20821, -20806, -20765, -20751, -20752, 12111, 12032, 12054, 12039, 12126, 12108, 12109, -7602, -7679, -7657, -7674, -7585, -7603, -7604, -14633, -14696, -14706, -14689, -14650, -14636, -14635, 2060, 2115, 2133, 2116, 2077, 2063, 2062};

    //场景名称
    private @NotNull String scenesName = "";

    /**
     * Built from table entries 0 to 2 with key 5412, the same call used for complianceRate.
     */
    private @NotNull String bsAverageValue = decode(0, 3, 5412);

    private @NotNull String complianceRate = decode(0, 3, 5412);

    //上限
    private @NotNull String upper = "";

    //下限
    private @NotNull String lower = "";

    /**
     * Starts false until setSelect is called.
     */
    private boolean isSelect;

    /**
     * 解密字符串
     *
     * @param keyIndex    起始下标
     * @param xorKey      结束下标（不含）
     * @param cipherTable 异或密钥
     * @return 解密后字符串
     */
    private static String decode(int keyIndex, int xorKey, int cipherTable) {
        // The result length is end minus start, so an end below start throws
        // NegativeArraySizeException, and an index past the table throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[xorKey - keyIndex];
        for (int i = 0; i < xorKey - keyIndex; i++) {
            // The class name is needed because the key parameter shadows the static table; the XOR
            // result is cut to a 16-bit char.
            chars[i] = (char) (FingerBloodScenesEntity.cipherTable[keyIndex + i] ^ cipherTable);
        }
        return new String(chars);
    }

    public final @NotNull String getScenesName() {
        return scenesName;
    }

    public final void setScenesName(@NotNull String scenesName) {
        this.scenesName = scenesName;
    }

    public final @NotNull String getBsAverageValue() {
        return bsAverageValue;
    }

    public final void setBsAverageValue(@NotNull String bsAverageValue) {
        this.bsAverageValue = bsAverageValue;
    }

    public final @NotNull String getComplianceRate() {
        return complianceRate;
    }

    public final void setComplianceRate(@NotNull String complianceRate) {
        this.complianceRate = complianceRate;
    }

    public final @NotNull String getUpper() {
        return upper;
    }

    public final void setUpper(@NotNull String upper) {
        this.upper = upper;
    }

    public final @NotNull String getLower() {
        return lower;
    }

    public final void setLower(@NotNull String lower) {
        this.lower = lower;
    }

    public final boolean isSelect() {
        return isSelect;
    }

    public final void setSelect(boolean select) {
        isSelect = select;
    }
}
