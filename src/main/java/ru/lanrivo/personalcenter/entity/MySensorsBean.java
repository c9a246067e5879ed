/*
 * Holds three strings for one sensor record: an activation time, a connection code and a name.
 * Setters store each argument as given, without checks, and getters return it, so unset fields
 * read as null.
 */
package ru.lanrivo.personalcenter.entity;

public class MySensorsBean {
    private String activationTime;
    private String bleConnectCode;
    private String sensorsName;

    public String getActivationTime() {
        return activationTime;
    }

    public String getBleConnectCode() {
        return bleConnectCode;
    }

    public String getSensorsName() {
        return sensorsName;
    }

    public void setActivationTime(String activationTime) {
        this.activationTime = activationTime;
    }

    public void setBleConnectCode(String bleConnectCode) {
        this.bleConnectCode = bleConnectCode;
    }

    public void setSensorsName(String sensorsName) {
        this.sensorsName = sensorsName;
    }
}
