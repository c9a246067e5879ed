package ru.lanrivo.bsmonitoring.entity;

/**
 * One nutrient row of today's diet intake: its name, the day's target (total), what was eaten
 * already (consumed) and what the meal being recorded adds (this), all in grams.
 */
public class TodayDietIntakeBean {
    private String nutritionName;
    private float totalNutrition;
    private float consumedNutrition;
    private float thisNutrition;

    public String getNutritionName() {
        return nutritionName;
    }

    public void setNutritionName(String nutritionName) {
        this.nutritionName = nutritionName;
    }

    public float getTotalNutrition() {
        return totalNutrition;
    }

    public void setTotalNutrition(float totalNutrition) {
        this.totalNutrition = totalNutrition;
    }

    public float getConsumedNutrition() {
        return consumedNutrition;
    }

    public void setConsumedNutrition(float consumedNutrition) {
        this.consumedNutrition = consumedNutrition;
    }

    public float getThisNutrition() {
        return thisNutrition;
    }

    public void setThisNutrition(float thisNutrition) {
        this.thisNutrition = thisNutrition;
    }
}
