/*
 * Plain holder for one diet record: its time, meal type, food name and food photo. All four are
 * strings stored exactly as set, with no parsing, defaults or validation, and each starts null.
 */
package ru.lanrivo.personalcenter.entity;

public class EventsDietBean {
    private String  time;
    private String type; //早餐，中餐等
    private String foodName;
    private String foodPhoto;

    public String getFoodName() {
        return foodName;
    }

    public String getFoodPhoto() {
        return foodPhoto;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setFoodPhoto(String foodPhoto) {
        this.foodPhoto = foodPhoto;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
