/*
 * Plain serializable holder for one action's data: an integer source code, a list of image strings
 * and eleven string fields. The string fields cover displacement, consumption, event type and
 * detail, frequency with its unit, motion count, remark, rowing machine frequency, subject id and
 * unit. Each field has only a getter and a setter, with no checks or conversions, so values keep
 * whatever text the caller or deserializer gives them.
 */
package ru.lanrivo.common.entity.actionRecord;

import java.util.List;

public class ActionData implements java.io.Serializable {
    /**
     * A primitive int, so it reads 0 until set and, unlike every other field, can never be null.
     */
    private int actionDataSource;
    /**
     * The same list reference is stored and returned, so changes made through a reference held
     * elsewhere show up here.
     */
    private List<String> actionImgs;
    private String displacement;
    private String eventConsume;
    private String eventDetail;
    private String eventType;
    /**
     * Frequencies, counts and amounts are kept as strings: parse them before doing arithmetic, and
     * expect null when they were never set.
     */
    private String frequency;
    private String frequencyUnit;
    private String motionCount;
    private String remark;
    private String rowingMachineFrequency;
    private String subjectId;
    private String unit;

    public int getActionDataSource() {
        return actionDataSource;
    }

    public List<String> getActionImgs() {
        return actionImgs;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getEventConsume() {
        return eventConsume;
    }

    public String getEventDetail() {
        return eventDetail;
    }

    public String getEventType() {
        return eventType;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getFrequencyUnit() {
        return frequencyUnit;
    }

    public String getMotionCount() {
        return motionCount;
    }

    public String getRemark() {
        return remark;
    }

    public String getRowingMachineFrequency() {
        return rowingMachineFrequency;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getUnit() {
        return unit;
    }

    public void setActionDataSource(int actionDataSource) {
        this.actionDataSource = actionDataSource;
    }

    public void setActionImgs(List<String> actionImgs) {
        this.actionImgs = actionImgs;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public void setEventConsume(String eventConsume) {
        this.eventConsume = eventConsume;
    }

    public void setEventDetail(String eventDetail) {
        this.eventDetail = eventDetail;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setFrequencyUnit(String frequencyUnit) {
        this.frequencyUnit = frequencyUnit;
    }

    public void setMotionCount(String motionCount) {
        this.motionCount = motionCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRowingMachineFrequency(String rowingMachineFrequency) {
        this.rowingMachineFrequency = rowingMachineFrequency;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
