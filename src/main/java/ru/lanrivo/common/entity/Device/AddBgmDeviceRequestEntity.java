package ru.lanrivo.common.entity.Device;

/** Body of binding a glucose meter to the user: serial, owner, MAC address, model and name. */
public class AddBgmDeviceRequestEntity {
    private String snCode;
    private String userId;
    private String macAddress;
    private String model;
    private String name;

    public String getSnCode() { return snCode; }
    public void setSnCode(String snCode) { this.snCode = snCode; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getMacAddress() { return macAddress; }
    public void setMacAddress(String macAddress) { this.macAddress = macAddress; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
