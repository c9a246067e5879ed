/*
 * Holds one page of follow records: paging counters plus a list of RecordsDTO, each describing a
 * followed user with nested profile, permission, settings, device glucose and finger-blood
 * objects. Apart from RecordsDTO.decode, setName and compareTo, every member is a plain getter or
 * setter. setName derives pinyin and firstLetter from the name, and compareTo sorts records by
 * those two fields. Both compare against short strings that decode builds at run time from
 * ENCODED_CHARS. compareTo calls methods on firstLetter and pinyin, so setName (or setPinyin and
 * setFirstLetter) must have filled both before a list of records is sorted.
 */
package ru.lanrivo.common.entity.personalcenter;

import java.util.List;

import unnamed.NullEmptyUtils;
import unnamed.PinyinConverter;

/**
 * Paging values are stored exactly as given: nothing here derives totalPage from total and
 * pageSize or checks currentPage against totalPage.
 */
public class MyFollowNewEntity {

    private int currentPage;
    private int pageSize;
    private int total;
    private int totalPage;
    /**
     * Stays null until setRecords is called; every record in it must already have firstLetter and
     * pinyin set before the list is sorted.
     */
    private List<RecordsDTO> records;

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

    /**
     * Stores the caller's list itself, so sorting that list afterwards, for example with
     * Collections.sort using RecordsDTO.compareTo, reorders what getRecords returns.
     */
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
     * One followed user. Its natural order puts records whose firstLetter equals a decoded marker
     * after those that don't, and orders the rest case-insensitively by pinyin.
     */
    public static class RecordsDTO implements Comparable<RecordsDTO>{
        /**
         * Seven encoded chars shared by every record. decode reads them by index range: [0,1) for
         * the marker in compareTo, [1,2) for setName's fallback letter, and [2,7) for the pattern
         * setName matches against. Each call passes its own key, so changing any value or key
         * changes those strings.
         */
        private static short[] ENCODED_CHARS = {-19923, -21805, -20254, -20232, -20332, -20253, -20252};

        private String id;
        private String followedUserId;
        private String userId;
        private int status;
        private String source;
        private long likesTotal;
        private String followTime;
        private String name;
        /**
         * Set by setName from name unless later replaced through setPinyin; compareTo uses it as
         * the ordering key when the marker check does not decide.
         */
        private String pinyin;
        /**
         * Set by setName to either a character that passes the decoded pattern or the fallback
         * letter, unless overwritten through setFirstLetter.
         */
        private String firstLetter;
        private String notes;
        private int followType;
        /**
         * These nested objects stay null until set, and their getters return the stored reference,
         * so changes made through a returned object alter this record.
         */
        private FollowedUserInfoDTO followedUserInfo;
        private PermissionsDTO permissions;
        private OtherInfo otherInfo;
        private FollowedDeviceGlucoseDataPODTO followedDeviceGlucoseDataPO;
        private UserFingerBloodVODTO userFingerBloodVO;
        private boolean friendCancelFollow; //好友是否取消关注我的

        // Decodes the XOR-encoded characters of ENCODED_CHARS in [start, end) with the given key.
        private static String decode(int start, int end, int key) {
            // The array length is end - start, so start must not exceed end and end must not
            // exceed the array length of 7; otherwise array creation or indexing throws.
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                // Each short is XORed with the int key, and the low 16 bits of the result become
                // the char. For decode(1, 2, key), the result is the single char (char)
                // (ENCODED_CHARS[1] ^ key).
                chars[index] = (char) (ENCODED_CHARS[start + index] ^ key);
            }
            return new String(chars);
        }

        /**
         * Returns 1 when only this record has the marker letter and -1 when only the other one
         * does, so marked records sort after unmarked ones. When both or neither have it,
         * case-insensitive pinyin order decides, so "li" comes before "Wang". The marker is
         * decoded again on each call.
         */
        @Override
        public int compareTo(RecordsDTO o) {
            String otherLetter = decode(0, 1, -19954);
            // equals is called on this record's firstLetter and on o.getFirstLetter(), so o and
            // both firstLetter values must be non-null.
            if (firstLetter.equals(otherLetter) && !o.getFirstLetter().equals(otherLetter)) {
                return 1;
            } else if (!firstLetter.equals(otherLetter) && o.getFirstLetter().equals(otherLetter)) {
                return -1;
            } else {
                // Reached when both records are marked or neither is, so marked records are still
                // ordered among themselves by pinyin; pinyin must be non-null on both records.
                return pinyin.compareToIgnoreCase(o.getPinyin());
            }
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public String getFollowTime() {
            return followTime;
        }

        public int getFollowType() {
            return followType;
        }

        public FollowedDeviceGlucoseDataPODTO getFollowedDeviceGlucoseDataPO() {
            return followedDeviceGlucoseDataPO;
        }

        public String getFollowedUserId() {
            return followedUserId;
        }

        public FollowedUserInfoDTO getFollowedUserInfo() {
            return followedUserInfo;
        }

        public String getId() {
            return id;
        }

        public long getLikesTotal() {
            return likesTotal;
        }

        public String getName() {
            return name;
        }

        public String getNotes() {
            return notes;
        }

        public OtherInfo getOtherInfo() {
            return otherInfo;
        }

        public PermissionsDTO getPermissions() {
            return permissions;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getSource() {
            return source;
        }

        public int getStatus() {
            return status;
        }

        public UserFingerBloodVODTO getUserFingerBloodVO() {
            return userFingerBloodVO;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isFriendCancelFollow() {
            return friendCancelFollow;
        }

        /**
         * Overwrites whatever setName derived, with no check against the pattern; calling setName
         * afterwards replaces this value again.
         */
        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public void setFollowTime(String followTime) {
            this.followTime = followTime;
        }

        public void setFollowType(int followType) {
            this.followType = followType;
        }

        public void setFollowedDeviceGlucoseDataPO(FollowedDeviceGlucoseDataPODTO followedDeviceGlucoseDataPO) {
            this.followedDeviceGlucoseDataPO = followedDeviceGlucoseDataPO;
        }

        public void setFollowedUserId(String followedUserId) {
            this.followedUserId = followedUserId;
        }

        public void setFollowedUserInfo(FollowedUserInfoDTO followedUserInfo) {
            this.followedUserInfo = followedUserInfo;
        }

        public void setFriendCancelFollow(boolean friendCancelFollow) {
            this.friendCancelFollow = friendCancelFollow;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLikesTotal(long likesTotal) {
            this.likesTotal = likesTotal;
        }

        /**
         * Besides storing name, this recomputes pinyin and firstLetter on every call. Calling
         * setPinyin or setFirstLetter before setName loses their values, while calling them after
         * overrides the derived ones.
         */
        public void setName(String name) {
            this.name = name;
            // pinyin comes straight from PinyinConverter and replaces any earlier value.
            this.pinyin = PinyinConverter.toPinyin(name);
            // The fallback letter is used when no usable first letter can be taken from pinyin. It
            // is decoded from a different slot and key than the marker in compareTo.
            String otherLetter = decode(1, 2, -21776);
            // When NullEmptyUtils.isEmpty reports pinyin as empty, the fallback is taken without
            // calling substring, which needs at least one character.
            if (NullEmptyUtils.isEmpty(this.pinyin)) {
                this.firstLetter = otherLetter;
            } else {
                // Takes the first character and uppercases it, so pinyin "zhang" gives "Z".
                // Uppercasing happens before the match, so the pattern is tested against the
                // capital form.
                this.firstLetter = this.pinyin.substring(0, 1).toUpperCase();
                // String.matches tests the whole one-character string against the pattern decoded
                // from slots 2 to 6. A letter that fails is replaced by the fallback, so
                // firstLetter ends as either a passing character or the fallback.
                if (!this.firstLetter.matches(decode(2, 7, -20295))) {
                    this.firstLetter = otherLetter;
                }
            }
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setOtherInfo(OtherInfo otherInfo) {
            this.otherInfo = otherInfo;
        }

        public void setPermissions(PermissionsDTO permissions) {
            this.permissions = permissions;
        }

        /**
         * Replaces pinyin without touching firstLetter, so the two can disagree: compareTo orders
         * by this value, while its marker check uses firstLetter.
         */
        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserFingerBloodVO(UserFingerBloodVODTO userFingerBloodVO) {
            this.userFingerBloodVO = userFingerBloodVO;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * avatar is typed Object, so it holds whatever value is assigned, with no conversion here;
         * the String fields and drType are stored as given.
         */
        public static class FollowedUserInfoDTO {

            private Object avatar;
            private String nickName;
            private String userName;
            private int drType;

            public Object getAvatar() {
                return avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserName() {
                return userName;
            }

            public int getDrType() {
                return drType;
            }

            public void setAvatar(Object avatar) {
                this.avatar = avatar;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setDrType(int drType) {
                this.drType = drType;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Three independent flags, each false until set; nothing here ties one to another.
         */
        public static class PermissionsDTO {

            private boolean action;
            private boolean reportHis;
            private boolean rtGlucose;

            public boolean isAction() {
                return action;
            }

            public boolean isReportHis() {
                return reportHis;
            }

            public boolean isRtGlucose() {
                return rtGlucose;
            }

            public void setAction(boolean action) {
                this.action = action;
            }

            public void setReportHis(boolean reportHis) {
                this.reportHis = reportHis;
            }

            public void setRtGlucose(boolean rtGlucose) {
                this.rtGlucose = rtGlucose;
            }
        }

        /**
         * dataWarnLower and dataWarnUpper are kept as strings, so any numeric comparison must
         * parse them, and nothing here checks that lower is below upper.
         */
        public static class OtherInfo {

            private boolean datawarnEnable;
            private boolean mobilePush;
            private boolean warnWayOfficialAccount;
            private boolean dataSyncEnable;
            private String followedRemark;
            private int noticeRate;
            private String dataWarnLower;
            private String dataWarnUpper;
            private int dataSyncNoticeRate;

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

        /**
         * Holds device state and readings: three long time fields, three int codes, the latest
         * value, a target range and two reading lists. Nothing here links latestGlucoseValue or
         * latestGlucoseTime to the entries of glucoseInfos.
         */
        public static class FollowedDeviceGlucoseDataPODTO {

            private String deviceId;
            private String userId;
            private long deviceEnableTime;
            private long deviceLastTime;
            private long latestGlucoseTime;
            private TargetDTO target;
            /**
             * These three int codes read 0 until set; this class keeps no mapping from code to
             * meaning.
             */
            private int deviceAlarmStatus;
            private int bloodGlucoseTrend;
            private int deviceStatus;
            /**
             * Kept as a String like the other reading values in this file, so no rounding or unit
             * conversion happens here.
             */
            private String latestGlucoseValue;
            /**
             * Both lists are stored by reference and may be null. dailyData nests a data list
             * inside each entry, while glucoseInfos is flat; nothing copies entries between them.
             */
            private List<DailyDataDTO> dailyData;
            private List<GlucoseInfosDTO> glucoseInfos;

            public int getBloodGlucoseTrend() {
                return bloodGlucoseTrend;
            }

            public List<DailyDataDTO> getDailyData() {
                return dailyData;
            }

            public int getDeviceAlarmStatus() {
                return deviceAlarmStatus;
            }

            public long getDeviceEnableTime() {
                return deviceEnableTime;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public long getDeviceLastTime() {
                return deviceLastTime;
            }

            public int getDeviceStatus() {
                return deviceStatus;
            }

            public List<GlucoseInfosDTO> getGlucoseInfos() {
                return glucoseInfos;
            }

            public long getLatestGlucoseTime() {
                return latestGlucoseTime;
            }

            public String getLatestGlucoseValue() {
                return latestGlucoseValue;
            }

            public TargetDTO getTarget() {
                return target;
            }

            public String getUserId() {
                return userId;
            }

            public void setBloodGlucoseTrend(int bloodGlucoseTrend) {
                this.bloodGlucoseTrend = bloodGlucoseTrend;
            }

            public void setDailyData(List<DailyDataDTO> dailyData) {
                this.dailyData = dailyData;
            }

            public void setDeviceAlarmStatus(int deviceAlarmStatus) {
                this.deviceAlarmStatus = deviceAlarmStatus;
            }

            public void setDeviceEnableTime(long deviceEnableTime) {
                this.deviceEnableTime = deviceEnableTime;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setDeviceLastTime(long deviceLastTime) {
                this.deviceLastTime = deviceLastTime;
            }

            public void setDeviceStatus(int deviceStatus) {
                this.deviceStatus = deviceStatus;
            }

            public void setGlucoseInfos(List<GlucoseInfosDTO> glucoseInfos) {
                this.glucoseInfos = glucoseInfos;
            }

            public void setLatestGlucoseTime(long latestGlucoseTime) {
                this.latestGlucoseTime = latestGlucoseTime;
            }

            public void setLatestGlucoseValue(String latestGlucoseValue) {
                this.latestGlucoseValue = latestGlucoseValue;
            }

            public void setTarget(TargetDTO target) {
                this.target = target;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * Holds two lower/upper pairs, all strings: lower_1 goes with upper_1 and lower_2 with
             * upper_2. No ordering is enforced within or between the pairs.
             */
            public static class TargetDTO {

                private String lower_1;
                private String upper_1;
                private String lower_2;
                private String upper_2;

                public String getLower_1() {
                    return lower_1;
                }

                public String getLower_2() {
                    return lower_2;
                }

                public String getUpper_1() {
                    return upper_1;
                }

                public String getUpper_2() {
                    return upper_2;
                }

                public void setLower_1(String lower_1) {
                    this.lower_1 = lower_1;
                }

                public void setLower_2(String lower_2) {
                    this.lower_2 = lower_2;
                }

                public void setUpper_1(String upper_1) {
                    this.upper_1 = upper_1;
                }

                public void setUpper_2(String upper_2) {
                    this.upper_2 = upper_2;
                }
            }

            /**
             * Pairs one dateTime and a tirScale string with its own list of DataDTO entries; that
             * list may be null and is not sorted here.
             */
            public static class DailyDataDTO {

                private long dateTime;
                private String tirScale;
                private List<DataDTO> data;

                public List<DataDTO> getData() {
                    return data;
                }

                public long getDateTime() {
                    return dateTime;
                }

                public String getTirScale() {
                    return tirScale;
                }

                public void setData(List<DataDTO> data) {
                    this.data = data;
                }

                public void setDateTime(long dateTime) {
                    this.dateTime = dateTime;
                }

                public void setTirScale(String tirScale) {
                    this.tirScale = tirScale;
                }

                /**
                 * The effective flag reads false until setEffective is called; the other two
                 * fields are stored as given.
                 */
                public static class DataDTO {

                    private long t;
                    private String v;
                    private boolean effective;

                    public long getT() {
                        return t;
                    }

                    public String getV() {
                        return v;
                    }

                    public boolean isEffective() {
                        return effective;
                    }

                    public void setEffective(boolean effective) {
                        this.effective = effective;
                    }

                    public void setT(long t) {
                        this.t = t;
                    }

                    public void setV(String v) {
                        this.v = v;
                    }
                }
            }

            /**
             * Same long, String and effective fields as DataDTO, plus three int fields that read 0
             * when not set.
             */
            public static class GlucoseInfosDTO {

                private int ast;
                private int i;
                private int s;
                private long t;
                private String v;
                private boolean effective;

                public int getAst() {
                    return ast;
                }

                public int getI() {
                    return i;
                }

                public int getS() {
                    return s;
                }

                public long getT() {
                    return t;
                }

                public String getV() {
                    return v;
                }

                public boolean isEffective() {
                    return effective;
                }

                public void setAst(int ast) {
                    this.ast = ast;
                }

                public void setEffective(boolean effective) {
                    this.effective = effective;
                }

                public void setI(int i) {
                    this.i = i;
                }

                public void setS(int s) {
                    this.s = s;
                }

                public void setT(long t) {
                    this.t = t;
                }

                public void setV(String v) {
                    this.v = v;
                }
            }
        }

        /**
         * fingerBlood is stored as a String and actionStartTime as a long, with no conversion. Its
         * userId is separate from RecordsDTO's userId and followedUserId and is not checked
         * against them.
         */
        public static class UserFingerBloodVODTO {
            private String userId;
            private long actionStartTime;
            private String fingerBlood;

            public long getActionStartTime() {
                return actionStartTime;
            }

            public String getFingerBlood() {
                return fingerBlood;
            }

            public String getUserId() {
                return userId;
            }

            public void setActionStartTime(long actionStartTime) {
                this.actionStartTime = actionStartTime;
            }

            public void setFingerBlood(String fingerBlood) {
                this.fingerBlood = fingerBlood;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }

}
