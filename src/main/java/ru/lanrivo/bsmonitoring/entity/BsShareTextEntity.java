package ru.lanrivo.bsmonitoring.entity;

/**
 * One saying of the glucose share card, read by Gson from the share text list in assets: its
 * text and the name of its author.
 */
public class BsShareTextEntity {
    private String context;
    private String userName;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
