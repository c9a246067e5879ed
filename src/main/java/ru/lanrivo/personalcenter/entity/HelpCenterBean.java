/*
 * Groups a list of event records under a group name, with an int type. The setter stores the given
 * list reference and the getter returns that same reference, so a change made through either side
 * shows in both. The list is null until set.
 */
package ru.lanrivo.personalcenter.entity;

import java.util.List;

import ru.lanrivo.common.entity.EventsEntity;

public class HelpCenterBean {

    private String groupName;
    private List<EventsEntity.RecordsDTO> recordsDTOS;
    private int type;

    public String getGroupName() {
        return groupName;
    }

    public List<EventsEntity.RecordsDTO> getRecordsDTOS() {
        return recordsDTOS;
    }

    public int getType() {
        return type;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setRecordsDTOS(List<EventsEntity.RecordsDTO> recordsDTOS) {
        this.recordsDTOS = recordsDTOS;
    }

    public void setType(int type) {
        this.type = type;
    }
}
