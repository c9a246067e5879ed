/*
 * Mutable two-field request body: a string id and an int grantStatus, which is 0 until set, with
 * no validation in either setter.
 */
package ru.lanrivo.common.entity;

public class PingAnDataArsUtRequestEntity {
    private String id;
    private int grantStatus;
    public int getGrantStatus() {
        return grantStatus;
    }

    public String getId() {
        return id;
    }

    public void setGrantStatus(int grantStatus) {
        this.grantStatus = grantStatus;
    }

    public void setId(String id) {
        this.id = id;
    }
}
