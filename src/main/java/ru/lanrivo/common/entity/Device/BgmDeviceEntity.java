/*
 * Holds one device record as plain mutable state: seventeen private fields, each read by its own
 * getter and replaced by its own setter with no checks or conversion. No field depends on another,
 * so calls may come in any order. String fields stay null and int fields stay 0 until set.
 */
package ru.lanrivo.common.entity.Device;

public class BgmDeviceEntity {

    /**
     * Time values are kept as raw strings, so no parsing or format check happens here; whatever
     * text a setter receives is returned unchanged.
     */
    private String activeTime;
    private String activeUser;
    private String bindUser;
    /**
     * The int counters are never changed by the class itself; only their setters change them, and
     * these accept any value, including negatives.
     */
    private int glyCount;
    private String grantTime;
    private String id;
    private String macAddress;
    private String model;
    private String name;
    private int reveiceCount;
    private int rightCount;
    private String snCode;
    private String source;
    /**
     * An unset status reads as 0, which cannot be told apart from a status explicitly set to 0.
     */
    private int status;
    private String type;
    private String userId;
    private String visitPhone;


    public String getActiveTime() {
        return activeTime;
    }

    public String getActiveUser() {
        return activeUser;
    }

    public String getBindUser() {
        return bindUser;
    }

    public int getGlyCount() {
        return glyCount;
    }

    public String getGrantTime() {
        return grantTime;
    }

    /**
     * The id is a String, not a number, so an unset id returns null rather than 0.
     */
    public String getId() {
        return id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public int getReveiceCount() {
        return reveiceCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public String getSnCode() {
        return snCode;
    }

    public String getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getVisitPhone() {
        return visitPhone;
    }

    /**
     * Each setter stores the given value directly, so passing null clears the field and the
     * matching getter then returns null.
     */
    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setActiveUser(String activeUser) {
        this.activeUser = activeUser;
    }

    public void setBindUser(String bindUser) {
        this.bindUser = bindUser;
    }

    public void setGlyCount(int glyCount) {
        this.glyCount = glyCount;
    }

    public void setGrantTime(String grantTime) {
        this.grantTime = grantTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReveiceCount(int reveiceCount) {
        this.reveiceCount = reveiceCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVisitPhone(String visitPhone) {
        this.visitPhone = visitPhone;
    }
}
