package ru.lanrivo.common.entity.personalcenter;

import java.util.List;

/**
 * A friend's record or reading shown on the friend's chart.
 */
public class FollowFriendPunchEntity {
    private int type;
    private long t;
    private String v;
    private boolean effective;
    private long actionStartTime;
    private long actionEndTime;
    private ActionDataDTO actionData;

    public int getType() {
        return type;
    }

    public long getT() {
        return t;
    }

    public String getV() {
        return v;
    }

    public boolean isEffective() {
        return effective;
    }

    public long getActionStartTime() {
        return actionStartTime;
    }

    public long getActionEndTime() {
        return actionEndTime;
    }

    public ActionDataDTO getActionData() {
        return actionData;
    }

    /**
     * What the record says.
     */
    public static class ActionDataDTO {
        private String eventType;
        private String eventDetail;
        private String eventConsume;
        private String unit;
        private List<String> actionImgs;

        public String getEventType() {
            return eventType;
        }

        public String getEventDetail() {
            return eventDetail;
        }

        public String getEventConsume() {
            return eventConsume;
        }

        public String getUnit() {
            return unit;
        }

        public List<String> getActionImgs() {
            return actionImgs;
        }
    }
}
