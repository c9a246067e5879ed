/*
 * Data holder for one diet punch record: an id, a start time string and an ActionDataDTO with its
 * details. ActionDataDTO keeps consumed carbohydrate, energy, fat and protein as strings, along
 * with an event type and detail, a food remark, an address with lat and lng strings, image
 * strings, medication ids and a list of FoodDataIdsDTO entries. Each FoodDataIdsDTO points at one
 * food by id, together with its source and used quantity. Nothing here computes or validates;
 * every value is whatever was set.
 */
package ru.lanrivo.common.entity.actionRecord;

import java.util.List;

public class NewDietPunchEntity {

    private ActionDataDTO actionData;
    /**
     * Kept as text; no format is parsed or enforced here.
     */
    private String actionStartTime;
    private String id;

    public ActionDataDTO getActionData() {
        return actionData;
    }

    public String getActionStartTime() {
        return actionStartTime;
    }

    public String getId() {
        return id;
    }

    public void setActionData(ActionDataDTO actionData) {
        this.actionData = actionData;
    }

    public void setActionStartTime(String actionStartTime) {
        this.actionStartTime = actionStartTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * All fields start null, including the three lists, so readers must handle a missing list as
     * well as an empty one.
     */
    public static class ActionDataDTO {

        private String address;
        /**
         * Consumed totals are strings, not numbers, and this class does not derive them from
         * foodDataIds.
         */
        private String consumedCarbohydrate;
        private String consumedEnergy;
        private String consumedFat;
        private String consumedProtein;
        private String eventDetail;
        private String eventType;
        private String foodRemark;
        /**
         * Coordinates are strings, so their range and format are not checked.
         */
        private String lat;
        private String lng;
        private List<String> actionImgs;
        private List<FoodDataIdsDTO> foodDataIds;
        /**
         * Medication ids travel with the diet data as plain strings, with no lookup here.
         */
        private List<String> medicationIds;

        public List<String> getActionImgs() {
            return actionImgs;
        }

        public String getAddress() {
            return address;
        }

        public String getConsumedCarbohydrate() {
            return consumedCarbohydrate;
        }

        public String getConsumedEnergy() {
            return consumedEnergy;
        }

        public String getConsumedFat() {
            return consumedFat;
        }

        public String getConsumedProtein() {
            return consumedProtein;
        }

        public String getEventDetail() {
            return eventDetail;
        }

        public String getEventType() {
            return eventType;
        }

        public List<FoodDataIdsDTO> getFoodDataIds() {
            return foodDataIds;
        }

        public String getFoodRemark() {
            return foodRemark;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public List<String> getMedicationIds() {
            return medicationIds;
        }

        public void setActionImgs(List<String> actionImgs) {
            this.actionImgs = actionImgs;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setConsumedCarbohydrate(String consumedCarbohydrate) {
            this.consumedCarbohydrate = consumedCarbohydrate;
        }

        public void setConsumedEnergy(String consumedEnergy) {
            this.consumedEnergy = consumedEnergy;
        }

        public void setConsumedFat(String consumedFat) {
            this.consumedFat = consumedFat;
        }

        public void setConsumedProtein(String consumedProtein) {
            this.consumedProtein = consumedProtein;
        }

        public void setEventDetail(String eventDetail) {
            this.eventDetail = eventDetail;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        /**
         * Keeps the passed list itself, not a copy, so later changes the caller makes to it are
         * seen through getFoodDataIds.
         */
        public void setFoodDataIds(List<FoodDataIdsDTO> foodDataIds) {
            this.foodDataIds = foodDataIds;
        }

        public void setFoodRemark(String foodRemark) {
            this.foodRemark = foodRemark;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setMedicationIds(List<String> medicationIds) {
            this.medicationIds = medicationIds;
        }

        /**
         * Reference to one food entry by id, with its source and used quantity. These are the
         * foodId, source and unitNum of a food picked on the food list (its pop-up sets unitNum to
         * the quantity eaten), so a selected record can be reduced to this form.
         */
        public static class FoodDataIdsDTO {

            /**
             * An id string; nothing in this class checks that it refers to an existing food.
             */
            private String id;
            private String source;
            /**
             * A string, so the quantity's unit and number format are set by whoever fills it.
             */
            private String usedQuantity;

            public String getId() {
                return id;
            }

            public String getSource() {
                return source;
            }

            public String getUsedQuantity() {
                return usedQuantity;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setUsedQuantity(String usedQuantity) {
                this.usedQuantity = usedQuantity;
            }
        }
    }
}
