package ru.lanrivo.common.entity.actionRecord;

/** A food named by id and source (preset library or the user's own), as the same-diet search sends it. */
public class FoodBase {
    private String foodId;
    private String source;

    public FoodBase(String foodId, String source) {
        this.foodId = foodId;
        this.source = source;
    }

    public String getFoodId() { return foodId; }
    public String getSource() { return source; }
}
