package ru.lanrivo.common.entity.personalcenter;

/**
 * The doctor the user signed with.
 */
public class DoctorDetailEntity {
    private String id;
    private String avatar;
    private String userName;
    private String deptName;
    private String duty;
    private String hospitalName;
    private int attestationStatus;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDuty() {
        return duty;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public int getAttestationStatus() {
        return attestationStatus;
    }
}
