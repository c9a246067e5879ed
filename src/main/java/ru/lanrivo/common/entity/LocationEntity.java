package ru.lanrivo.common.entity;

/** The user's place as the location lookup found it: province, city, address and coordinates. */
public class LocationEntity {
    private String provinceName;
    private String city;
    private String detail;
    private double longitude;
    private double latitude;

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
