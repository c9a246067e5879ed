/*
 * Holds one alarm sound choice: its name and whether it is the selected default, with plain
 * getters and setters and no checks.
 */
package ru.lanrivo.personalcenter.entity;

public class AlarmVoiceBean {
    private boolean isSelect;     //是否是默认
    private String voiceName;    //闹铃音名称


    public String getVoiceName() {
        return voiceName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }
}
