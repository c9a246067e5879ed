package ru.lanrivo.common.entity.personalcenter;

import java.util.List;
import ru.lanrivo.common.entity.actionRecord.ActionData;
import ru.lanrivo.common.entity.actionRecord.FoodEntity;

/**
 * One page of the user's life events (diet, drugs, insulin, sport, sleep ...) and how many are read.
 */
public class LifeEventEntity {
    private long total;
    private long readed;
    private List<RecordsDTO> records;

    public long getTotal() {
        return total;
    }

    public long getReaded() {
        return readed;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * One life event: what, when and its details.
     */
    public static class RecordsDTO implements java.io.Serializable {
        /**
         * What a record holds (ActionData) as the list screens read it, with a meal's remark,
         * address, foods and the drugs taken with it.
         */
        public static class ActionDataDTO extends ActionData {
            private String foodRemark;
            private String address;
            private List<FoodEntity.RecordsDTO> foodDataList;
            private List<RecordsDTO> medicationDataList;

            public String getFoodRemark() {
                return foodRemark;
            }

            public String getAddress() {
                return address;
            }

            /** The foods of the meal. */
            public List<FoodEntity.RecordsDTO> getFoodDataList() {
                return foodDataList;
            }

            /** The drugs taken with the meal. */
            public List<RecordsDTO> getMedicationDataList() {
                return medicationDataList;
            }
        }

        private String id;
        private int type;
        private Integer sceneType;
        private int status;
        private int actionDataSource;
        private long actionStartTime;
        private long actionEndTime;
        private ActionDataDTO actionData;
        private String userId;
        private String brand;
        private String bgmDeviceId;
        private String bgmDataId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getBgmDeviceId() {
            return bgmDeviceId;
        }

        public void setBgmDeviceId(String bgmDeviceId) {
            this.bgmDeviceId = bgmDeviceId;
        }

        public String getBgmDataId() {
            return bgmDataId;
        }

        public void setBgmDataId(String bgmDataId) {
            this.bgmDataId = bgmDataId;
        }

        public void setActionStartTime(long actionStartTime) {
            this.actionStartTime = actionStartTime;
        }

        public void setSceneType(Integer sceneType) {
            this.sceneType = sceneType;
        }

        public void setActionEndTime(long actionEndTime) {
            this.actionEndTime = actionEndTime;
        }

        public void setActionData(ActionDataDTO actionData) {
            this.actionData = actionData;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public Integer getSceneType() {
            return sceneType;
        }

        public int getStatus() {
            return status;
        }

        public int getActionDataSource() {
            return actionDataSource;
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
    }
}
