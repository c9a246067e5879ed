/*
 * Group node of the tree, pairing a public group name with its public list of children; either may
 * be null.
 */
package ru.lanrivo.bsmonitoring.entity;

import java.util.List;

public class JsonTreeEntity {

    /** 节点名称 */
    public String groupName;

    public List<JsonTreeChildEntity> childs;

    public List<JsonTreeChildEntity> getChilds() {
        return childs;
    }

    public String getGroupName() {
        return groupName;
    }
}
