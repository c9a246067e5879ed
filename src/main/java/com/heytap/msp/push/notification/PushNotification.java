package com.heytap.msp.push.notification;

import android.graphics.drawable.Icon;
import android.os.Bundle;

/**
 * A notification the app asks the push client to show and rank (NotificationSorter.sort): its
 * message, importance, auto-delete flag, statistics data, icon, group and extras.
 */
public class PushNotification {

    public static class Builder {
        private String messageId;
        private int importantLevel;
        private int autoDelete;
        private String statisticData;
        private int verifyNotifyId;
        private int iconRes;
        private int iconLevel;
        private Icon icon;
        private String group;
        private final Bundle extras = new Bundle();

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public String getMessageId() {
            return messageId;
        }

        public Builder setImportantLevel(int importantLevel) {
            this.importantLevel = importantLevel;
            return this;
        }

        public int getImportantLevel() {
            return importantLevel;
        }

        public Builder setAutoDelete(int autoDelete) {
            this.autoDelete = autoDelete;
            return this;
        }

        public int getAutoDelete() {
            return autoDelete;
        }

        public Builder setStatisticData(String statisticData) {
            this.statisticData = statisticData;
            return this;
        }

        public String getStatisticData() {
            return statisticData;
        }

        /** The id the notification is posted under, by which an earlier one is found again. */
        public Builder setVerifyNotifyId(int verifyNotifyId) {
            this.verifyNotifyId = verifyNotifyId;
            return this;
        }

        public int getVerifyNotifyId() {
            return verifyNotifyId;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public int getIconRes() {
            return iconRes;
        }

        public Builder setIconLevel(int iconLevel) {
            this.iconLevel = iconLevel;
            return this;
        }

        public int getIconLevel() {
            return iconLevel;
        }

        public Builder setIcon(Icon icon) {
            this.icon = icon;
            return this;
        }

        public Icon getIcon() {
            return icon;
        }

        public Builder setGroup(String group) {
            this.group = group;
            return this;
        }

        public String getGroup() {
            return group;
        }

        public Builder addExtras(Bundle more) {
            if (more != null) {
                extras.putAll(more);
            }
            return this;
        }

        public Bundle getExtras() {
            return extras;
        }
    }
}
