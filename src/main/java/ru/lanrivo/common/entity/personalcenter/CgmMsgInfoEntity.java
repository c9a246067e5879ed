/*
 * Counter holder for one user and type id, with a latest-time string and read and total counts as
 * longs. Nothing checks that readed stays at or below total, so any figure derived from the two,
 * such as total minus readed, is left to callers.
 */
package ru.lanrivo.common.entity.personalcenter;

public class CgmMsgInfoEntity
{
    private String latestTime;
    private long readed;
    private long total;
    private int typeId;
    private String userId;

    public String getLatestTime() {
        return latestTime;
    }

    public long getReaded() {
        return readed;
    }

    public long getTotal() {
        return total;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
    }

    public void setReaded(long readed) {
        this.readed = readed;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
