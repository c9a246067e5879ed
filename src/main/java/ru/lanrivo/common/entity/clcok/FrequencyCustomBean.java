/*
 * Mutable holder for an index, a text and a selection flag with plain accessors; nothing is
 * checked, so text may be null and isSelect starts false.
 */
package ru.lanrivo.common.entity.clcok;

public class FrequencyCustomBean {
    private int index;
    private String text;
    private boolean isSelect;

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setText(String text) {
        this.text = text;
    }
}
