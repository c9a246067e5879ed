/*
 * Carries a user's age, day count, avatar URL and nickname as plain strings. Setters store values
 * unchecked and getters return them, so unset fields are null and age and days have no numeric
 * type.
 */
package ru.lanrivo.personalcenter.entity;

public class UserBean {
    //年龄
    private String age;
    //天数
    private String days;
    //头像
    private String headUrl;
    //昵称
    private String name;

    public String getAge() {
        return age;
    }

    public String getDays() {
        return days;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
