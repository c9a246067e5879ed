/*
 * Mutable holder for one request's fields. Each private field is read and written only through its
 * matching getter and setter, with no validation, defaults or derived values. The two numeric
 * fields are boxed Integer, so unset values read back as null, not 0. Every other field is a
 * String.
 */
package ru.lanrivo.common.entity.personalcenter;

public class PingAnRightsReceiveRequestEntity {

    private String id;
    private String name;
    private String phone;
    /**
     * Boxed Integer: null stands for "not set" and is kept apart from an explicit 0, as is
     * rightsStatus below.
     */
    private Integer remind;
    private String rightsName;
    private Integer rightsStatus;
    private String serialNo;
    private String skuBarcode;
    private String udiPi;
    private String deviceId;
    /**
     * Kept as free text; nothing here parses it or checks its date format.
     */
    private String birthday;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getRemind() {
        return remind;
    }

    public String getRightsName() {
        return rightsName;
    }

    public Integer getRightsStatus() {
        return rightsStatus;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }

    public String getUdiPi() {
        return udiPi;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Each setter replaces its field outright and stores null as given, so callers must fill any
     * value a receiver requires.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemind(Integer remind) {
        this.remind = remind;
    }

    public void setRightsName(String rightsName) {
        this.rightsName = rightsName;
    }

    public void setRightsStatus(Integer rightsStatus) {
        this.rightsStatus = rightsStatus;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSkuBarcode(String skuBarcode) {
        this.skuBarcode = skuBarcode;
    }

    public void setUdiPi(String udiPi) {
        this.udiPi = udiPi;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
