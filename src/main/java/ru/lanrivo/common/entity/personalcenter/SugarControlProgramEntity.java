package ru.lanrivo.common.entity.personalcenter;

/**
 * The user's sugar-control plan: when it was planned, its name, description and the page that
 * shows it.
 */
public class SugarControlProgramEntity implements java.io.Serializable {
    private long planTime;
    private String planName;
    private String planDesc;
    private String planLink;

    public String getPlanName() {
        return planName;
    }

    public String getPlanDesc() {
        return planDesc;
    }

    public String getPlanLink() {
        return planLink;
    }

    public long getPlanTime() {
        return planTime;
    }
}
