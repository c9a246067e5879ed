/*
 * Models a paged list of foods: page number, page size, totals and the records of one page. Each
 * RecordsDTO holds a food's nutrients, unit, source, tags and ids as strings, and setName derives
 * a pinyin form and an uppercase first letter from the name. compareTo uses that first letter and
 * pinyin to sort records: records whose first letter equals a fixed marker go after all others,
 * and the rest are ordered by pinyin, ignoring case. Sorting therefore depends on setName having
 * run, or on firstLetter and pinyin being set directly.
 */
package ru.lanrivo.common.entity.actionRecord;

import java.io.Serializable;
import java.util.List;

import unnamed.NullEmptyUtils;
import unnamed.PinyinConverter;

public class FoodEntity {

    /**
     * Paging values are stored as given; nothing here checks that currentPage stays within
     * totalPage or that records holds at most pageSize entries.
     */
    private int currentPage;
    private int pageSize;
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
     * Serializable, unlike the outer class, and Comparable, so a list of records can be sorted
     * with Collections.sort or List.sort.
     */
    public static class RecordsDTO implements Comparable<RecordsDTO>, Serializable {
        // XOR-encoded string data
        private static short[] encodedChars = {-21970, -30296, -24512, -24486, -24522, -24511, -24506};

        private String carbohydrate;
        private String userId;
        private String energy;
        private String tagId;
        private String unit;
        private String unitNum;
        private String source;
        private String imgUrl;
        private String type;
        /**
         * Derived by setName. setPinyin does not update it, so changing pinyin afterwards leaves
         * the two out of step.
         */
        private String firstLetter;
        private String protein;
        private String fat;
        private String tag;
        private String name;
        private String pinyin;
        private String unitId;
        private String typeId;
        private String foodIndicator;
        private String foodRemark;
        private String foodId;
        private String usedQuantity;
        private String foodIndicatorText;
        /**
         * False until setAdd is called; no other method in this class reads it.
         */
        private boolean isAdd;

        /**
         * Returns end - start characters, each being the table entry at start + i XORed with key
         * and cast to char. start must be at least 0 and end at most the table length, or the
         * array access throws.
         */
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encodedChars[start + index] ^ key);
            }
            return new String(chars);
        }

        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        /**
         * Both records' firstLetter and pinyin must be non-null, as they are dereferenced here.
         * Example: if this record's first letter is the marker and the other's is B, the result is
         * 1 and this record sorts later. If neither or both have the marker, the pinyin strings
         * decide.
         */
        @Override
        public int compareTo(RecordsDTO o) {
            if (this.firstLetter.equals(decode(0, 1, -22003)) && !o.getFirstLetter().equals(decode(0, 1, -22003))) {
                return 1;
            } else if (!this.firstLetter.equals(decode(0, 1, -22003)) && o.getFirstLetter().equals(decode(0, 1, -22003))) {
                return -1;
            } else {
                return this.pinyin.compareToIgnoreCase(o.getPinyin());
            }
        }

        public String getCarbohydrate() {
            return carbohydrate;
        }

        public String getUserId() {
            return userId;
        }

        public String getEnergy() {
            return energy;
        }

        public String getTagId() {
            return tagId;
        }

        public String getUnit() {
            return unit;
        }

        public String getUnitNum() {
            return unitNum;
        }

        public String getSource() {
            return source;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getType() {
            return type;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public String getProtein() {
            return protein;
        }

        public String getFat() {
            return fat;
        }

        public String getTag() {
            return tag;
        }

        public String getName() {
            return name;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getFoodIndicator() {
            return foodIndicator;
        }

        public String getFoodRemark() {
            return foodRemark;
        }

        public String getFoodId() {
            return foodId;
        }

        public void setCarbohydrate(String carbohydrate) {
            this.carbohydrate = carbohydrate;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setEnergy(String energy) {
            this.energy = energy;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUnitNum(String unitNum) {
            this.unitNum = unitNum;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public void setProtein(String protein) {
            this.protein = protein;
        }

        public void setFat(String fat) {
            this.fat = fat;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Overwrites pinyin with the converter's result for the new name, then recomputes
         * firstLetter, so any earlier setPinyin value is lost.
         */
        public void setName(String name) {
            this.name = name;

            this.pinyin = PinyinConverter.toPinyin(name);
            // An empty pinyin falls back to a fixed one-character letter decoded from the table.
            if (NullEmptyUtils.isEmpty7(this.pinyin)) {
                this.firstLetter = decode(1, 2, -30325);
            } else {
                // Takes the first pinyin character and uppercases it. If that character fails the
                // pattern decoded from entries 2 to 6, the same fallback letter is used.
                this.firstLetter = this.pinyin.substring(0, 1).toUpperCase();

                if (!firstLetter.matches(decode(2, 7, -24549))) {
                    this.firstLetter = decode(1, 2, -30325);
                }

            }

        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public void setFoodIndicator(String foodIndicator) {
            this.foodIndicator = foodIndicator;
        }

        public void setFoodRemark(String foodRemark) {
            this.foodRemark = foodRemark;
        }

        public void setFoodId(String foodId) {
            this.foodId = foodId;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getUsedQuantity() {
            return usedQuantity;
        }

        public void setUsedQuantity(String usedQuantity) {
            this.usedQuantity = usedQuantity;
        }

        public String getFoodIndicatorText() {
            return foodIndicatorText;
        }

        public void setFoodIndicatorText(String foodIndicatorText) {
            this.foodIndicatorText = foodIndicatorText;
        }
    }
}
