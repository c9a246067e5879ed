package ru.lanrivo.common.entity.BloodGlucoseEntity;

import java.io.Serializable;

/**
 * Summary of a set of finger-blood readings: highest, lowest and average value (formatted text),
 * how many readings were high, in range and low, and the in-range share as text.
 */
public class FingerBloodAnalysisEntity implements Serializable {

    private String maxBsValue;
    private String minBsValue;
    private String averageValue;
    private int highBsNum;
    private int normalBsNum;
    private int lowBsNum;
    private String complianceRate;

    public String getMaxBsValue() {
        return maxBsValue;
    }

    public void setMaxBsValue(String maxBsValue) {
        this.maxBsValue = maxBsValue;
    }

    public String getMinBsValue() {
        return minBsValue;
    }

    public void setMinBsValue(String minBsValue) {
        this.minBsValue = minBsValue;
    }

    public String getAverageValue() {
        return averageValue;
    }

    public void setAverageValue(String averageValue) {
        this.averageValue = averageValue;
    }

    public int getHighBsNum() {
        return highBsNum;
    }

    public void setHighBsNum(int highBsNum) {
        this.highBsNum = highBsNum;
    }

    public int getNormalBsNum() {
        return normalBsNum;
    }

    public void setNormalBsNum(int normalBsNum) {
        this.normalBsNum = normalBsNum;
    }

    public int getLowBsNum() {
        return lowBsNum;
    }

    public void setLowBsNum(int lowBsNum) {
        this.lowBsNum = lowBsNum;
    }

    public String getComplianceRate() {
        return complianceRate;
    }

    public void setComplianceRate(String complianceRate) {
        this.complianceRate = complianceRate;
    }
}
