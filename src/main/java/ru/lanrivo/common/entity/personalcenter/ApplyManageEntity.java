/*
 * Holds one page of follow records. The outer object carries paging counters (current page, page
 * size, total and page count) and a list of RecordsDTO. Each RecordsDTO nests a FollowUserInfoDTO
 * with a user's display details and an OtherInfoDTO with notification and data-warning settings.
 * All classes are plain getter and setter holders with no validation or derived values, so
 * whatever fills them decides whether they are consistent. Nothing ties total, pageSize and
 * totalPage together or checks that records holds at most pageSize entries. Primitive fields stay
 * 0 or false, and object fields stay null, until set.
 */
package ru.lanrivo.common.entity.personalcenter;

import java.util.List;

public class ApplyManageEntity
{
    /**
     * Stored as given; no base page number, zero or one, is enforced here.
     */
    private int currentPage;
    private int pageSize;
    /**
     * The setter stores the caller's list reference and the getter returns it, so later changes to
     * that list show through getRecords; it is null until setRecords is called.
     */
    private List<RecordsDTO> records;
    private int total;
    /**
     * Not computed from total and pageSize. For example, total 25 with pageSize 10 only yields a
     * matching totalPage if the setter is given 3.
     */
    private int totalPage;


    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }


    /**
     * One entry of the page. Ids and the follow time are kept as strings as received, and status
     * is an int with no allowed values defined here.
     */
    public static class RecordsDTO
    {
        private String followTime;
        /**
         * Null until set. The getters return the nested objects themselves, so edits made through
         * them change this record.
         */
        private FollowUserInfoDTO followUserInfo;
        private String followedUserId;
        private String id;
        private String notes;
        private OtherInfoDTO otherInfo;
        private String source;
        private int status;
        private String userId;


        public String getFollowTime() {
            return followTime;
        }

        public FollowUserInfoDTO getFollowUserInfo() {
            return followUserInfo;
        }

        public String getFollowedUserId() {
            return followedUserId;
        }

        public String getId() {
            return id;
        }

        public String getNotes() {
            return notes;
        }

        public OtherInfoDTO getOtherInfo() {
            return otherInfo;
        }

        public String getSource() {
            return source;
        }

        public int getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }


        public void setFollowTime(String followTime) {
            this.followTime = followTime;
        }

        public void setFollowUserInfo(FollowUserInfoDTO followUserInfo) {
            this.followUserInfo = followUserInfo;
        }

        public void setFollowedUserId(String followedUserId) {
            this.followedUserId = followedUserId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setOtherInfo(OtherInfoDTO otherInfo) {
            this.otherInfo = otherInfo;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }


        /**
         * User display details for a record; drType is an int with no range or meaning enforced in
         * this class.
         */
        public static class FollowUserInfoDTO {
            private String avatar;
            private int drType;
            private String nickName;
            private String userName;


            public String getAvatar() {
                return avatar;
            }

            public int getDrType() {
                return drType;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserName() {
                return userName;
            }


            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setDrType(int drType) {
                this.drType = drType;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }


        /**
         * Notification and warning settings for a record. The warning bounds are strings, so
         * nothing here parses them or checks that the lower bound is below the upper one.
         */
        public static class OtherInfoDTO {
            private boolean dataSyncEnable;
            private int dataSyncNoticeRate;
            private String dataWarnLower;
            private String dataWarnUpper;
            /**
             * The property is spelled datawarnEnable, with a lowercase w, unlike dataWarnLower and
             * dataWarnUpper. Its accessors keep that spelling, so any name-based mapping must use
             * it exactly.
             */
            private boolean datawarnEnable;
            private String followedRemark;
            private boolean mobilePush;
            /**
             * noticeRate and dataSyncNoticeRate are plain ints with no unit or range enforced
             * here; both default to 0.
             */
            private int noticeRate;
            private boolean warnWayOfficialAccount;


            public int getDataSyncNoticeRate() {
                return dataSyncNoticeRate;
            }

            public String getDataWarnLower() {
                return dataWarnLower;
            }

            public String getDataWarnUpper() {
                return dataWarnUpper;
            }

            public String getFollowedRemark() {
                return followedRemark;
            }

            public int getNoticeRate() {
                return noticeRate;
            }

            public boolean isDataSyncEnable() {
                return dataSyncEnable;
            }

            public boolean isDatawarnEnable() {
                return datawarnEnable;
            }

            public boolean isMobilePush() {
                return mobilePush;
            }

            public boolean isWarnWayOfficialAccount() {
                return warnWayOfficialAccount;
            }


            public void setDataSyncEnable(boolean dataSyncEnable) {
                this.dataSyncEnable = dataSyncEnable;
            }

            public void setDataSyncNoticeRate(int dataSyncNoticeRate) {
                this.dataSyncNoticeRate = dataSyncNoticeRate;
            }

            public void setDataWarnLower(String dataWarnLower) {
                this.dataWarnLower = dataWarnLower;
            }

            public void setDataWarnUpper(String dataWarnUpper) {
                this.dataWarnUpper = dataWarnUpper;
            }

            public void setDatawarnEnable(boolean datawarnEnable) {
                this.datawarnEnable = datawarnEnable;
            }

            public void setFollowedRemark(String followedRemark) {
                this.followedRemark = followedRemark;
            }

            public void setMobilePush(boolean mobilePush) {
                this.mobilePush = mobilePush;
            }

            public void setNoticeRate(int noticeRate) {
                this.noticeRate = noticeRate;
            }

            public void setWarnWayOfficialAccount(boolean warnWayOfficialAccount) {
                this.warnWayOfficialAccount = warnWayOfficialAccount;
            }
        }
    }
}
