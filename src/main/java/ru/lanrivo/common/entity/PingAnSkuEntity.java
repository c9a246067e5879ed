/*
 * Mutable holder for seven strings and one boolean flag, each read and written through its own
 * accessor with no checks or formatting.
 */
package ru.lanrivo.common.entity;

public class PingAnSkuEntity {

    /**
     * birthday is kept as raw text; no date format is parsed or enforced here.
     */
    private String birthday;
    private String deviceId;
    /**
     * Personal values such as phone, userName and birthday are stored in plain fields and returned
     * as they are.
     */
    private String phone;
    /**
     * Defaults to false; its getter takes the boolean is-prefix form, isPinganSku, rather than a
     * get prefix.
     */
    private boolean pinganSku;
    private String rightsId;
    private String skuBarcode;
    private String udiPi;
    private String userName;

    public String getBirthday() {
        return birthday;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPhone() {
        return phone;
    }

    public String getRightsId() {
        return rightsId;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }

    public String getUdiPi() {
        return udiPi;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isPinganSku() {
        return pinganSku;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPinganSku(boolean pinganSku) {
        this.pinganSku = pinganSku;
    }

    public void setRightsId(String rightsId) {
        this.rightsId = rightsId;
    }

    public void setSkuBarcode(String skuBarcode) {
        this.skuBarcode = skuBarcode;
    }

    public void setUdiPi(String udiPi) {
        this.udiPi = udiPi;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
