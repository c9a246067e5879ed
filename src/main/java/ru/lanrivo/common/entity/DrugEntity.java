/*
 * Mutable holder for one drug entry: name, dose and unit as strings, plus an int isExpend and a
 * separate boolean hasExpend.
 */
package ru.lanrivo.common.entity;

public class DrugEntity {

    private String drugName;
    private String drugDose;
    private String drugUnit;
    /**
     * isExpend and hasExpend are independent fields; setting one never changes the other, so any
     * agreement between them is left to callers.
     */
    private int isExpend;
    private boolean hasExpend;

    public String getDrugDose() {
        return drugDose;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getDrugUnit() {
        return drugUnit;
    }

    public int getIsExpend() {
        return isExpend;
    }

    public boolean isHasExpend() {
        return hasExpend;
    }

    public void setDrugDose(String drugDose) {
        this.drugDose = drugDose;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setDrugUnit(String drugUnit) {
        this.drugUnit = drugUnit;
    }

    public void setHasExpend(boolean hasExpend) {
        this.hasExpend = hasExpend;
    }

    public void setIsExpend(int isExpend) {
        this.isExpend = isExpend;
    }

}
