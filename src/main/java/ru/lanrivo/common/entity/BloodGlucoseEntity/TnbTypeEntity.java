/*
 * Holds one selectable type entry: its type text, a selected flag and a position, each read and
 * written through plain getters and setters with no checks.
 */
package ru.lanrivo.common.entity.BloodGlucoseEntity;

public class TnbTypeEntity {
    private String type;
    private boolean isSelect;
    private int    position;

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(String type) {
        this.type = type;
    }
}
