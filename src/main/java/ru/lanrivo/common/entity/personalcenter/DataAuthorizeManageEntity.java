/*
 * Holds one page of data-authorization records. It keeps paging counters and a list of RecordsDTO,
 * each describing a grant by app key and name, device id and bluetooth number, with a status, a
 * type and several timestamps. These are plain holders with no derived or checked fields.
 * Consistency between total, pageSize and totalPage, and between grant and cancel times, rests
 * with whoever fills them.
 */
package ru.lanrivo.common.entity.personalcenter;

import java.util.List;

public class DataAuthorizeManageEntity
{
    private int currentPage;
    private int pageSize;
    /**
     * The setter stores the caller's list reference and the getter returns it unchanged; it is
     * null until setRecords is called.
     */
    private List<RecordsDTO> records;
    private int total;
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
     * One authorization entry. Times are longs with no unit fixed here, and 0 is both the default
     * and a storable value, so an unset time cannot be told apart from one set to zero.
     */
    public static class RecordsDTO
    {
        private String appKey;
        private String appName;
        private String blueToothNum;
        /**
         * Nothing requires this to be after grantTime or to be set at all when the grant is still
         * active.
         */
        private long cancelGrantTime;
        private String deviceId;
        private long enableTime;
        /**
         * grantStatus and type are ints with no allowed values defined in this class; both default
         * to 0.
         */
        private int grantStatus;
        private long grantTime;
        private String id;
        private long lastTime;
        private String name;
        private int type;


        public String getAppKey() {
            return appKey;
        }

        public String getAppName() {
            return appName;
        }

        public String getBlueToothNum() {
            return blueToothNum;
        }

        public long getCancelGrantTime() {
            return cancelGrantTime;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public long getEnableTime() {
            return enableTime;
        }

        public int getGrantStatus() {
            return grantStatus;
        }

        public long getGrantTime() {
            return grantTime;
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

        public int getType() {
            return type;
        }


        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setBlueToothNum(String blueToothNum) {
            this.blueToothNum = blueToothNum;
        }

        public void setCancelGrantTime(long cancelGrantTime) {
            this.cancelGrantTime = cancelGrantTime;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setEnableTime(long enableTime) {
            this.enableTime = enableTime;
        }

        public void setGrantStatus(int grantStatus) {
            this.grantStatus = grantStatus;
        }

        public void setGrantTime(long grantTime) {
            this.grantTime = grantTime;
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

        public void setType(int type) {
            this.type = type;
        }
    }
}
