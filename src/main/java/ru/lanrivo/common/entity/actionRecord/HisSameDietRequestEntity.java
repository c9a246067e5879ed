package ru.lanrivo.common.entity.actionRecord;

import java.util.List;

/** Query of the diet history with the same foods: time window, same-product flag, the foods, paging. */
public class HisSameDietRequestEntity {
    private long startTime;
    private long endTime;
    private boolean sameProduct;
    private List<FoodBase> foods;
    private int pageNum;
    private int pageSize;

    public HisSameDietRequestEntity(long startTime, long endTime, boolean sameProduct, List<FoodBase> foods, int pageNum, int pageSize) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.sameProduct = sameProduct;
        this.foods = foods;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
    public boolean getSameProduct() { return sameProduct; }
    public List<FoodBase> getFoods() { return foods; }
    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public int getPageSize() { return pageSize; }
}
