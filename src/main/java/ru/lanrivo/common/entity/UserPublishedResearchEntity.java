package ru.lanrivo.common.entity;

/**
 * The published research the user can join: its version and link.
 */
public class UserPublishedResearchEntity {
    private String version;
    private String diversionLink;

    public String getVersion() {
        return version;
    }

    public String getDiversionLink() {
        return diversionLink;
    }
}
