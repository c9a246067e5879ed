package ru.lanrivo.common.entity;

/** The colour tag a user gives a food (foodId, source, tag type; tagId when it replaces one). */
public class SaveFoodColorTagBean {
    private String foodId;
    private String source;
    private String type;
    private String tagId;

    public SaveFoodColorTagBean(String foodId, String source, String type, String tagId) {
        this.foodId = foodId;
        this.source = source;
        this.type = type;
        this.tagId = tagId;
    }

    public String getFoodId() { return foodId; }
    public String getSource() { return source; }
    public String getType() { return type; }
    public String getTagId() { return tagId; }
}
