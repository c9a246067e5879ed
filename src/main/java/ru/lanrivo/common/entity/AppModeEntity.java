/*
 * Plain mutable holder for one selectable mode entry: two int fields for icon and background, name
 * and explanation strings, and a selection flag, each read and written through its own getter and
 * setter with no checks.
 */
package ru.lanrivo.common.entity;

public class AppModeEntity {

    /**
     * 模式图标
     */
    private int modeIcon;
    /**
     * 模式名称
     */
    private String modeName;
    /**
     * 模式说明
     */
    private String modeExplanation;
    /**
     * 是否选中
     */
    private boolean isSelect;
    /**
     * 背景
     */
    private int bgDrawable;

    public int getBgDrawable() {
        return bgDrawable;
    }

    public String getModeExplanation() {
        return modeExplanation;
    }

    public int getModeIcon() {
        return modeIcon;
    }

    public String getModeName() {
        return modeName;
    }

    /**
     * The flag starts false and changes only through setSelect; nothing in this class clears the
     * flag on other entries when one is selected.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setBgDrawable(int bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public void setModeExplanation(String modeExplanation) {
        this.modeExplanation = modeExplanation;
    }

    public void setModeIcon(int modeIcon) {
        this.modeIcon = modeIcon;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
