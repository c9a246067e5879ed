/*
 * Describes one function entry: a name, icon and background drawable ids, and a red-dot count. The
 * drawable ids and the count are ints that start at 0 until set. Nothing here checks that the ids
 * are valid resources or that the count is non-negative.
 */
package ru.lanrivo.personalcenter.entity;

public class MyFuncBean {
    private String funcName;
    private int iconDrawable;
    private int bgDrawable;
    private int redDotNum;


    public int getBgDrawable() {
        return bgDrawable;
    }

    public String getFuncName() {
        return funcName;
    }

    public int getIconDrawable() {
        return iconDrawable;
    }

    public int getRedDotNum() {
        return redDotNum;
    }

    public void setBgDrawable(int bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public void setIconDrawable(int iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public void setRedDotNum(int redDotNum) {
        this.redDotNum = redDotNum;
    }
}
