package ru.lanrivo.personalcenter.entity;

/** One choice of the life-events filter: its name and whether it is the chosen one. */
public class PunchInFilterBean {
    private String filterName;
    private boolean isSelect;

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
