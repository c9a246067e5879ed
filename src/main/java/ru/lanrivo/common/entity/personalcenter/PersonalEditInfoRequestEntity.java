package ru.lanrivo.common.entity.personalcenter;

/**
 * Body of the profile edit (user/info): the fields the profile screen sends; dates as epoch milliseconds in text.
 */
public class PersonalEditInfoRequestEntity {
    private String nickName;
    private String sex;
    private String birthday;
    private int drType;
    private String courseOfDisease;
    private String treatmentMethod;

    public PersonalEditInfoRequestEntity() {
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getDrType() {
        return drType;
    }

    public void setDrType(int drType) {
        this.drType = drType;
    }

    public String getCourseOfDisease() {
        return courseOfDisease;
    }

    public void setCourseOfDisease(String courseOfDisease) {
        this.courseOfDisease = courseOfDisease;
    }

    public String getTreatmentMethod() {
        return treatmentMethod;
    }

    public void setTreatmentMethod(String treatmentMethod) {
        this.treatmentMethod = treatmentMethod;
    }
}
