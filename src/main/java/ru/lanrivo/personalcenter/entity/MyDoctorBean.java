/*
 * Plain holder for one doctor's profile: name, title, head image URL, field of expertise and
 * hospital. All five are strings stored exactly as set and null until set. The URL is not checked
 * or loaded here, so callers must handle an empty or malformed value.
 */
package ru.lanrivo.personalcenter.entity;

public class MyDoctorBean {
    private String doctorName;
    private String doctorTitle;
    private String headUrl;
    private String goodAtField;
    private String hospital;

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public String getGoodAtField() {
        return goodAtField;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getHospital() {
        return hospital;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public void setGoodAtField(String goodAtField) {
        this.goodAtField = goodAtField;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }
}
