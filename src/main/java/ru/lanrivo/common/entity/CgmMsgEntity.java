/*
 * Mutable record that groups a type id, an unread count, a latest-time string and five optional
 * nested payloads, each held in a small static class with its own accessors. The outer getters
 * return whatever object was last set, so each nested payload is null until a setter supplies it,
 * and callers must check before reading its fields. Nothing in the class ties typeId to which
 * payload is present.
 */
package ru.lanrivo.common.entity;

public class CgmMsgEntity {

    private ApplyFriendMsgDTO applyFriendMsg;
    private FriendLikeMsgDTO friendLikeMsg;
    private String latestTime;
    private RightsNoticeMsgDTO rightsNoticeMsg;
    private SendDeliverMsgVO sendDeliverMsgVO;
    private int typeId;
    /**
     * Held as a long, so counts beyond the int range fit; it starts at 0 and no setter rejects
     * negative values.
     */
    private long unreaded;
    private YearReportMsgInfo yearReportMsgInfo;

    /**
     * Holds only a long total; it has the same shape as FriendLikeMsgDTO, but the two are separate
     * types and one cannot be passed where the other is expected.
     */
    public static class ApplyFriendMsgDTO {

        private long total;

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }
    }

    public static class FriendLikeMsgDTO {

        private long total;

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }
    }

    /**
     * Wraps a single int rights type, which is 0 until set.
     */
    public static class RightsNoticeMsgDTO {

        private int rightsType;

        public int getRightsType() {
            return rightsType;
        }

        public void setRightsType(int rightsType) {
            this.rightsType = rightsType;
        }
    }

    /**
     * All three fields are strings, number and the status included, so no numeric parsing or range
     * check happens here.
     */
    public static class SendDeliverMsgVO {

        private String deliveryRequestStatus;
        private String number;
        private String userVipCardId;

        public String getDeliveryRequestStatus() {
            return deliveryRequestStatus;
        }

        public String getNumber() {
            return number;
        }

        public String getUserVipCardId() {
            return userVipCardId;
        }

        public void setDeliveryRequestStatus(String deliveryRequestStatus) {
            this.deliveryRequestStatus = deliveryRequestStatus;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setUserVipCardId(String userVipCardId) {
            this.userVipCardId = userVipCardId;
        }
    }

    /**
     * Keeps the url as plain text; nothing here parses or checks it.
     */
    public static class YearReportMsgInfo {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public ApplyFriendMsgDTO getApplyFriendMsg() {
        return applyFriendMsg;
    }

    public FriendLikeMsgDTO getFriendLikeMsg() {
        return friendLikeMsg;
    }

    /**
     * latestTime stays raw text; this class does no date parsing or ordering.
     */
    public String getLatestTime() {
        return latestTime;
    }

    public RightsNoticeMsgDTO getRightsNoticeMsg() {
        return rightsNoticeMsg;
    }

    public SendDeliverMsgVO getSendDeliverMsgVO() {
        return sendDeliverMsgVO;
    }

    public int getTypeId() {
        return typeId;
    }

    public long getUnreaded() {
        return unreaded;
    }

    public YearReportMsgInfo getYearReportMsgInfo() {
        return yearReportMsgInfo;
    }

    public void setApplyFriendMsg(ApplyFriendMsgDTO applyFriendMsg) {
        this.applyFriendMsg = applyFriendMsg;
    }

    public void setFriendLikeMsg(FriendLikeMsgDTO friendLikeMsg) {
        this.friendLikeMsg = friendLikeMsg;
    }

    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
    }

    public void setRightsNoticeMsg(RightsNoticeMsgDTO rightsNoticeMsg) {
        this.rightsNoticeMsg = rightsNoticeMsg;
    }

    public void setSendDeliverMsgVO(SendDeliverMsgVO sendDeliverMsgVO) {
        this.sendDeliverMsgVO = sendDeliverMsgVO;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUnreaded(long unreaded) {
        this.unreaded = unreaded;
    }

    public void setYearReportMsgInfo(YearReportMsgInfo yearReportMsgInfo) {
        this.yearReportMsgInfo = yearReportMsgInfo;
    }
}
