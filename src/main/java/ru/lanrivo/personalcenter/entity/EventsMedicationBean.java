/*
 * Plain holder for one medication record: time, medicine name, dose, photo and meal-time type.
 * Every field is a string kept exactly as set, so dose and time are not parsed or checked here.
 * Each field stays null until its setter runs.
 */
package ru.lanrivo.personalcenter.entity;

public class EventsMedicationBean {
    private String time; //时间
    private String medicineName;  //药品名
    private String medicineDose;  //药品剂量
    private String medicinePhoto;  //药品照片
    private String dinnerType; //餐次类型

    public String getDinnerType() {
        return dinnerType;
    }

    public String getMedicineDose() {
        return medicineDose;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public String getMedicinePhoto() {
        return medicinePhoto;
    }

    public String getTime() {
        return time;
    }

    public void setDinnerType(String dinnerType) {
        this.dinnerType = dinnerType;
    }

    public void setMedicineDose(String medicineDose) {
        this.medicineDose = medicineDose;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public void setMedicinePhoto(String medicinePhoto) {
        this.medicinePhoto = medicinePhoto;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
