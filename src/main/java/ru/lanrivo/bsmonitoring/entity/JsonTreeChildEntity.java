/*
 * Leaf of a two-level tree: public name fields, exposed through getters, that stay null until
 * assigned.
 */
package ru.lanrivo.bsmonitoring.entity;

public class JsonTreeChildEntity {

    public String childName;
    public String childSecondaryName;

    public String getChildName() {
        return childName;
    }

    public String getChildSecondaryName() {
        return childSecondaryName;
    }
}
