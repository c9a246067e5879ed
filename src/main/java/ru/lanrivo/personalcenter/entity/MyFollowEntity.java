/*
 * Holds the summary for one followed person: current, average and in-range glucose figures, a
 * status, a trend code, an avatar, a name and the remaining sensor days. Every value except
 * glucoseTrend is a string stored as set, so no figure is parsed or range-checked here.
 */
package ru.lanrivo.personalcenter.entity;

public class MyFollowEntity {
    private String bsStatus; //血糖状态
    private String AverageBs;    //平均血糖
    private String bsTargetTime; //血糖达标率
    private String currentBs; //当前血糖
    /**
     * An int code that starts at 0 when never set, so a real 0 cannot be told apart from an unset
     * trend.
     */
    private int glucoseTrend;  //箭头状态
    private String head;  //头像
    private String name;   //名字
    private String sensorDays; //剩余有效期

    public String getAverageBs() {
        return AverageBs;
    }

    public String getBsStatus() {
        return bsStatus;
    }

    public String getBsTargetTime() {
        return bsTargetTime;
    }

    public String getCurrentBs() {
        return currentBs;
    }

    public int getGlucoseTrend() {
        return glucoseTrend;
    }

    public String getHead() {
        return head;
    }

    public String getName() {
        return name;
    }

    public String getSensorDays() {
        return sensorDays;
    }

    public void setAverageBs(String averageBs) {
        AverageBs = averageBs;
    }

    public void setBsStatus(String bsStatus) {
        this.bsStatus = bsStatus;
    }

    public void setBsTargetTime(String bsTargetTime) {
        this.bsTargetTime = bsTargetTime;
    }

    public void setCurrentBs(String currentBs) {
        this.currentBs = currentBs;
    }

    public void setGlucoseTrend(int glucoseTrend) {
        this.glucoseTrend = glucoseTrend;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSensorDays(String sensorDays) {
        this.sensorDays = sensorDays;
    }
}
