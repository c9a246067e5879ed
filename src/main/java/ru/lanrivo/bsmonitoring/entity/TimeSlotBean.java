/*
 * Observable item for one time slot, holding its label, position and background value plus a
 * selection flag. Only setSelect notifies data binding, through BR.select, so bound views refresh
 * on selection changes but not when slot, position or bg change after binding.
 */
package ru.lanrivo.bsmonitoring.entity;

import androidx.databinding.BaseObservable;

import unnamed.BR;
import unnamed.FieldAndMethodAliases;

public class TimeSlotBean extends BaseObservable {
    private String slot;
    private int position;
    private int bg;

    public String getSlot() {
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    @FieldAndMethodAliases
    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Fires the change event on every call, even when the value is the same.
     */
    public void setSelect(boolean select) {
        isSelect = select;
        notifyPropertyChanged(BR.select);
    }
}
