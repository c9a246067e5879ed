/*
 * Mutable pair of a behavior string and an int position; position defaults to 0 and behavior to
 * null.
 */
package ru.lanrivo.bsmonitoring.entity;

public class BehaviorEventBean {
    private int  position;
    private String behavior;

    public String getBehavior() {
        return behavior;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
