package ru.lanrivo.common.entity.personalcenter;

/**
 * The user's glucose target ranges per time of day.
 */
public class HealthFileEntity {
    private String fastingLower;
    private String fastingUpper;
    private String afterBreakfastLower;
    private String afterBreakfastUpper;
    private String beforeLunchLower;
    private String beforeLunchUpper;
    private String afterLunchLower;
    private String afterLunchUpper;
    private String beforeDinnerLower;
    private String beforeDinnerUpper;
    private String afterDinnerLower;
    private String afterDinnerUpper;
    private String beforeSleepLower;
    private String beforeSleepUpper;
    private String nightLower;
    private String nightUpper;

    public String getFastingLower() {
        return fastingLower;
    }

    public String getFastingUpper() {
        return fastingUpper;
    }

    public String getAfterBreakfastLower() {
        return afterBreakfastLower;
    }

    public String getAfterBreakfastUpper() {
        return afterBreakfastUpper;
    }

    public String getBeforeLunchLower() {
        return beforeLunchLower;
    }

    public String getBeforeLunchUpper() {
        return beforeLunchUpper;
    }

    public String getAfterLunchLower() {
        return afterLunchLower;
    }

    public String getAfterLunchUpper() {
        return afterLunchUpper;
    }

    public String getBeforeDinnerLower() {
        return beforeDinnerLower;
    }

    public String getBeforeDinnerUpper() {
        return beforeDinnerUpper;
    }

    public String getAfterDinnerLower() {
        return afterDinnerLower;
    }

    public String getAfterDinnerUpper() {
        return afterDinnerUpper;
    }

    public String getBeforeSleepLower() {
        return beforeSleepLower;
    }

    public String getBeforeSleepUpper() {
        return beforeSleepUpper;
    }

    public String getNightLower() {
        return nightLower;
    }

    public String getNightUpper() {
        return nightUpper;
    }
    /** The health targets the server works out with the scene targets (shown on the health file). */
    private String bmi;
    private String dailyCaloriesTarget;
    private String carbs;
    private String protein;
    private String adipose;
    private String exerciseCaloriesTarget;

    public String getBmi() {
        return bmi;
    }

    public String getDailyCaloriesTarget() {
        return dailyCaloriesTarget;
    }

    public String getCarbs() {
        return carbs;
    }

    public String getProtein() {
        return protein;
    }

    public String getAdipose() {
        return adipose;
    }

    public String getExerciseCaloriesTarget() {
        return exerciseCaloriesTarget;
    }
    /** The saved programme's id, description and daily alarms (sent as dailyAlarmList; the programme detail loads them back). */
    private String id;
    private String describe;
    private java.util.List<DailyAlarm> dailyAlarmList;

    public String getId() {
        return id;
    }

    public String getDescribe() {
        return describe;
    }

    public java.util.List<DailyAlarm> getDailyAlarm() {
        return dailyAlarmList;
    }
}
