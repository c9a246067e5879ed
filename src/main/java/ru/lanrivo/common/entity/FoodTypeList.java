package ru.lanrivo.common.entity;

/**
 * One entry of a system dictionary (e.g. food types or units): the label shown and the value kept.
 */
public class FoodTypeList {
    private String dictLabel;
    private String dictValue;

    public String getDictLabel() {
        return dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }
}
