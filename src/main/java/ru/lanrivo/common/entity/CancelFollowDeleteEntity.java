package ru.lanrivo.common.entity;

/**
 * Body of a follow deletion: the id of the follow.
 */
public class CancelFollowDeleteEntity {
    private String id;

    public CancelFollowDeleteEntity() {
    }

    public CancelFollowDeleteEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
