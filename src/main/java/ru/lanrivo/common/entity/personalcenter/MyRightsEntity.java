/*
 * Holds one page of rights records: paging counters plus a list of RecordsDTO, each with person
 * and device fields, several long time fields and a nested RightsContentDTO of counters and ids.
 * Every member is a plain getter or setter, so no value is derived or validated here. The outer
 * class and both nested classes implement Serializable, so a whole page can be written with Java
 * serialization as long as the records list itself is serializable.
 */
package ru.lanrivo.common.entity.personalcenter;

import java.io.Serializable;
import java.util.List;

/**
 * Paging counters are stored exactly as given; totalPage is not computed from total and pageSize.
 */
public class MyRightsEntity implements Serializable {

    private int currentPage;
    private int pageSize;
    private int total;
    private int totalPage;
    /**
     * Java serialization writes this list with the entity, so the List implementation held here
     * must itself be serializable, or writeObject throws NotSerializableException.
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
     * Stores the given list itself, so later changes to it show through getRecords and are written
     * when this entity is serialized.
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
     * As a static nested class it serializes without an outer MyRightsEntity instance. Every field
     * is a String, int or long, or the serializable RightsContentDTO.
     */
    public static class RecordsDTO implements Serializable {

        private String id;
        private String userName;
        /**
         * type and rightsStatus are raw int codes that read 0 when unset; this class defines no
         * meaning for their values.
         */
        private int type;
        private String name;
        /**
         * Kept as a String, so leading zeros and any prefix characters survive; no format check is
         * made here.
         */
        private String phone;
        /**
         * RightsContentDTO implements Serializable, so Java serialization of a record works
         * whether or not this is set.
         */
        private RightsContentDTO rightsContent;
        private int rightsStatus;
        /**
         * All time fields are longs with no unit conversion or ordering checks; rightStartTime is
         * not required to precede rightEndTime.
         */
        private long receivingTime;
        private long rightStartTime;
        private long rightEndTime;
        private long enableTime;
        private long lastTime;
        /**
         * These device identifiers are plain strings; nothing checks that they are present or
         * consistent with one another.
         */
        private String skuBarcode;
        private String udiPi;
        private String deviceId;
        private String blueToothNum;
        /**
         * Kept as a String; nothing here parses it or validates its format.
         */
        private String birthday;
        /**
         * Separate from name and from RightsContentDTO.cardName; none of them is filled from
         * another.
         */
        private String rightsName;

        public String getBirthday() {
            return birthday;
        }

        public String getBlueToothNum() {
            return blueToothNum;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public long getEnableTime() {
            return enableTime;
        }

        public String getId() {
            return id;
        }

        public long getLastTime() {
            return lastTime;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public long getReceivingTime() {
            return receivingTime;
        }

        public long getRightEndTime() {
            return rightEndTime;
        }

        public long getRightStartTime() {
            return rightStartTime;
        }

        public RightsContentDTO getRightsContent() {
            return rightsContent;
        }

        public String getRightsName() {
            return rightsName;
        }

        public int getRightsStatus() {
            return rightsStatus;
        }

        public String getSkuBarcode() {
            return skuBarcode;
        }

        public int getType() {
            return type;
        }

        public String getUdiPi() {
            return udiPi;
        }

        public String getUserName() {
            return userName;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setBlueToothNum(String blueToothNum) {
            this.blueToothNum = blueToothNum;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setEnableTime(long enableTime) {
            this.enableTime = enableTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastTime(long lastTime) {
            this.lastTime = lastTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setReceivingTime(long receivingTime) {
            this.receivingTime = receivingTime;
        }

        public void setRightEndTime(long rightEndTime) {
            this.rightEndTime = rightEndTime;
        }

        public void setRightStartTime(long rightStartTime) {
            this.rightStartTime = rightStartTime;
        }

        public void setRightsContent(RightsContentDTO rightsContent) {
            this.rightsContent = rightsContent;
        }

        public void setRightsName(String rightsName) {
            this.rightsName = rightsName;
        }

        public void setRightsStatus(int rightsStatus) {
            this.rightsStatus = rightsStatus;
        }

        public void setSkuBarcode(String skuBarcode) {
            this.skuBarcode = skuBarcode;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUdiPi(String udiPi) {
            this.udiPi = udiPi;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Most numeric fields are primitives that read 0 when unset, so a getter returning 0 does
         * not show whether the field was ever set.
         */
        public static class RightsContentDTO implements Serializable {

            private int status;
            /**
             * invitGrant, invitSuccessCount and invitableCount are stored independently, with no
             * relation enforced among them.
             */
            private int invitGrant;
            private int invitSuccessCount;
            private int invitableCount;
            private int remainTime;
            private int cardType;
            /**
             * These ids are longs while RecordsDTO.id is a String, so matching them up needs a
             * conversion.
             */
            private long userVipCardId;
            private long vipCardId;
            private long userId;
            private int cgmDeviceTotalCount;
            private int cgmDeviceDeliverCount;
            private int cgmActiveDeviceNum;
            /**
             * cgmUsedTime and cgmUsageTime are separate fields with their own accessors; neither
             * is derived from the other.
             */
            private int cgmUsedTime;
            private int cgmUsageTime;
            private int bgmDeviceTotalCount;
            /**
             * The only boxed field, it stays null until set, so a caller unboxing
             * getBgmShippingStatus into an int must check for null first or get a
             * NullPointerException.
             */
            private Integer bgmShippingStatus;
            private long rightsActiveTime;
            private long vipRightsId;
            private int reveiceRightCount;
            /**
             * cardNumber is a String, so leading zeros are kept.
             */
            private String cardName;
            private String cardNumber;

            public int getBgmDeviceTotalCount() {
                return bgmDeviceTotalCount;
            }

            public Integer getBgmShippingStatus() {
                return bgmShippingStatus;
            }

            public String getCardName() {
                return cardName;
            }

            public String getCardNumber() {
                return cardNumber;
            }

            public int getCardType() {
                return cardType;
            }

            public int getCgmActiveDeviceNum() {
                return cgmActiveDeviceNum;
            }

            public int getCgmDeviceDeliverCount() {
                return cgmDeviceDeliverCount;
            }

            public int getCgmDeviceTotalCount() {
                return cgmDeviceTotalCount;
            }

            public int getCgmUsageTime() {
                return cgmUsageTime;
            }

            public int getCgmUsedTime() {
                return cgmUsedTime;
            }

            public int getInvitGrant() {
                return invitGrant;
            }

            public int getInvitSuccessCount() {
                return invitSuccessCount;
            }

            public int getInvitableCount() {
                return invitableCount;
            }

            public int getRemainTime() {
                return remainTime;
            }

            public int getReveiceRightCount() {
                return reveiceRightCount;
            }

            public long getRightsActiveTime() {
                return rightsActiveTime;
            }

            public int getStatus() {
                return status;
            }

            public long getUserId() {
                return userId;
            }

            public long getUserVipCardId() {
                return userVipCardId;
            }

            public long getVipCardId() {
                return vipCardId;
            }

            public long getVipRightsId() {
                return vipRightsId;
            }

            public void setBgmDeviceTotalCount(int bgmDeviceTotalCount) {
                this.bgmDeviceTotalCount = bgmDeviceTotalCount;
            }

            /**
             * Accepts null, which returns the field to its unset state.
             */
            public void setBgmShippingStatus(Integer bgmShippingStatus) {
                this.bgmShippingStatus = bgmShippingStatus;
            }

            public void setCardName(String cardName) {
                this.cardName = cardName;
            }

            public void setCardNumber(String cardNumber) {
                this.cardNumber = cardNumber;
            }

            public void setCardType(int cardType) {
                this.cardType = cardType;
            }

            public void setCgmActiveDeviceNum(int cgmActiveDeviceNum) {
                this.cgmActiveDeviceNum = cgmActiveDeviceNum;
            }

            public void setCgmDeviceDeliverCount(int cgmDeviceDeliverCount) {
                this.cgmDeviceDeliverCount = cgmDeviceDeliverCount;
            }

            public void setCgmDeviceTotalCount(int cgmDeviceTotalCount) {
                this.cgmDeviceTotalCount = cgmDeviceTotalCount;
            }

            public void setCgmUsageTime(int cgmUsageTime) {
                this.cgmUsageTime = cgmUsageTime;
            }

            public void setCgmUsedTime(int cgmUsedTime) {
                this.cgmUsedTime = cgmUsedTime;
            }

            public void setInvitGrant(int invitGrant) {
                this.invitGrant = invitGrant;
            }

            public void setInvitSuccessCount(int invitSuccessCount) {
                this.invitSuccessCount = invitSuccessCount;
            }

            public void setInvitableCount(int invitableCount) {
                this.invitableCount = invitableCount;
            }

            public void setRemainTime(int remainTime) {
                this.remainTime = remainTime;
            }

            public void setReveiceRightCount(int reveiceRightCount) {
                this.reveiceRightCount = reveiceRightCount;
            }

            public void setRightsActiveTime(long rightsActiveTime) {
                this.rightsActiveTime = rightsActiveTime;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public void setUserVipCardId(long userVipCardId) {
                this.userVipCardId = userVipCardId;
            }

            public void setVipCardId(long vipCardId) {
                this.vipCardId = vipCardId;
            }

            public void setVipRightsId(long vipRightsId) {
                this.vipRightsId = vipRightsId;
            }
        }
    }
}
