package ru.lanrivo.common.entity.personalcenter;

import java.util.List;

/**
 * One page of the people the user follows.
 */
public class MyFollowListEntity {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * A follow: whom, since when, its state and notes.
     */
    public static class RecordsDTO {
        private String followedUserId;
        private FollowDetailEntity.FollowedUserInfoDTO followUserInfo;
        private FollowDetailEntity.OtherInfoDTO followedOtherInfo;
        private int status;
        private String followTime;
        private String notes;

        /** The followed user's id (the one a follow list picks a relative by). */
        public String getFollowedUserId() {
            return followedUserId;
        }

        public FollowDetailEntity.FollowedUserInfoDTO getFollowUserInfo() {
            return followUserInfo;
        }

        public FollowDetailEntity.OtherInfoDTO getFollowedOtherInfo() {
            return followedOtherInfo;
        }

        public int getStatus() {
            return status;
        }

        public String getFollowTime() {
            return followTime;
        }

        public String getNotes() {
            return notes;
        }
    }
}
