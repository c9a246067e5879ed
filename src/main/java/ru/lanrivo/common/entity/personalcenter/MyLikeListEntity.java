package ru.lanrivo.common.entity.personalcenter;

import java.util.List;

/**
 * One page of likes the user received.
 */
public class MyLikeListEntity {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * A like: who and when.
     */
    public static class RecordsDTO {
        private String likeName;
        private String avatar;
        private String followedRemark;
        private long createTime;

        public String getLikeName() {
            return likeName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getFollowedRemark() {
            return followedRemark;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
