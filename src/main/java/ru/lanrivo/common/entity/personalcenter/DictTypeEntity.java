package ru.lanrivo.common.entity.personalcenter;

/**
 * A dictionary entry offered for choice, and whether it is chosen.
 */
public class DictTypeEntity {
    private String dictLabel;
    private String dictValue;
    private boolean select;

    public String getDictLabel() {
        return dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
