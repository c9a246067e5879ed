package ru.lanrivo.common.entity.actionRecord;

import java.io.Serializable;
import java.util.List;

/**
 * The analysis of one meal: when it started, the previous meal, what was eaten and the glucose
 * readings around it (this meal's and the history of the same diet).
 */
public class DietAnalysisEntity implements Serializable {
    private String id;
    private long actionStartTime;
    private long previousActionStartTime;
    private ActionDataDTO actionData;
    private GlucoseVO glucoseVO;

    public String getId() {
        return id;
    }

    public long getActionStartTime() {
        return actionStartTime;
    }

    public long getPreviousActionStartTime() {
        return previousActionStartTime;
    }

    public ActionDataDTO getActionData() {
        return actionData;
    }

    public GlucoseVO getGlucoseVO() {
        return glucoseVO;
    }

    public static class ActionDataDTO implements Serializable {
        private String eventType;
        private String address;
        private String foodRemark;
        private List<String> actionImgs;
        private List<FoodEntity.RecordsDTO> foodDataList;
        private List<ru.lanrivo.common.entity.personalcenter.LifeEventEntity.RecordsDTO> medicationDataList;

        /** The foods of the meal. */
        public List<FoodEntity.RecordsDTO> getFoodDataList() {
            return foodDataList;
        }

        /** The drugs taken with the meal. */
        public List<ru.lanrivo.common.entity.personalcenter.LifeEventEntity.RecordsDTO> getMedicationDataList() {
            return medicationDataList;
        }

        public String getEventType() {
            return eventType;
        }

        public String getAddress() {
            return address;
        }

        public String getFoodRemark() {
            return foodRemark;
        }

        /** The addresses of the meal's pictures. */
        public List<String> getActionImgs() {
            return actionImgs;
        }
    }

    public static class GlucoseVO implements Serializable {
        private List<GlucoseInfo> currentGlucoseInfoList;
        private List<GlucoseInfo> historicalGlucoseInfoList;

        public List<GlucoseInfo> getCurrentGlucoseInfoList() {
            return currentGlucoseInfoList;
        }

        public List<GlucoseInfo> getHistoricalGlucoseInfoList() {
            return historicalGlucoseInfoList;
        }
    }
}
