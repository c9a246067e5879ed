package ru.lanrivo.dailytrendchart.entity;

/**
 * What the multi-day chart summary says: the hours covered, and the day with the highest and the
 * day with the lowest time in range, each with its date, TIR percentage and time in range.
 */
public class ChartInterpretationEntity {

    private int time;
    private String maxTirDate;
    private String maxTirPercent;
    private String maxTirTime;
    private String minTirDate;
    private String minTirPercent;
    private String minTirTime;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getMaxTirDate() {
        return maxTirDate;
    }

    public void setMaxTirDate(String maxTirDate) {
        this.maxTirDate = maxTirDate;
    }

    public String getMaxTirPercent() {
        return maxTirPercent;
    }

    public void setMaxTirPercent(String maxTirPercent) {
        this.maxTirPercent = maxTirPercent;
    }

    public String getMaxTirTime() {
        return maxTirTime;
    }

    public void setMaxTirTime(String maxTirTime) {
        this.maxTirTime = maxTirTime;
    }

    public String getMinTirDate() {
        return minTirDate;
    }

    public void setMinTirDate(String minTirDate) {
        this.minTirDate = minTirDate;
    }

    public String getMinTirPercent() {
        return minTirPercent;
    }

    public void setMinTirPercent(String minTirPercent) {
        this.minTirPercent = minTirPercent;
    }

    public String getMinTirTime() {
        return minTirTime;
    }

    public void setMinTirTime(String minTirTime) {
        this.minTirTime = minTirTime;
    }
}
