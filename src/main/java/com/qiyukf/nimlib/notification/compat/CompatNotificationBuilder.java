/*
 * Builds a platform Notification from an existing Notification plus separately passed fields, and
 * adds its own extras, action data and custom views. CompatBuilder sets up a Notification.Builder
 * in its constructor and collects one extras Bundle per action through addAction(). In build() it
 * packs those bundles into its extras, attaches the extras to the builder, builds, and then swaps
 * in any custom content views. addAction() calls must come before build() for their bundles to be
 * included.
 */
package com.qiyukf.nimlib.notification.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

final class CompatNotificationBuilder {

    /**
     * Holds the platform builder, the extras and the action bundles between construction and
     * build(), exposing them through the accessor and action-adder interfaces.
     */
    public static final class CompatBuilder implements NotificationBuilderAccessor, ActionAdder {
        private static short[] encoded = {4807, 4808, 4802, 4820, 4809, 4815, 4802, 4744, 4822, 4803, 4809, 4822, 4810, 4803,
                3409, 3422, 3412, 3394, 3423, 3417, 3412, 3358, 3395, 3397, 3392, 3392, 3423, 3394, 3396, 3358, 3420,
                3423, 3411, 3409, 3420, 3455, 3422, 3420, 3401, 5398, 5401, 5395, 5381, 5400, 5406, 5395, 5465, 5380,
                5378, 5383, 5383, 5400, 5381, 5379, 5465, 5392, 5381, 5400, 5378, 5383, 5436, 5394, 5390, 5025, 5038,
                5028, 5042, 5039, 5033, 5028, 5102, 5043, 5045, 5040, 5040, 5039, 5042, 5044, 5102, 5033, 5043, 4999,
                5042, 5039, 5045, 5040, 5011, 5045, 5037, 5037, 5025, 5042, 5049, 4849, 4862, 4852, 4834, 4863, 4857,
                4852, 4798, 4835, 4837, 4832, 4832, 4863, 4834, 4836, 4798, 4837, 4835, 4853, 4803, 4857, 4852, 4853,
                4819, 4856, 4849, 4862, 4862, 4853, 4860, 9850, 9845, 9855, 9833, 9844, 9842, 9855, 9781, 9832, 9838,
                9835, 9835, 9844, 9833, 9839, 9781, 9832, 9844, 9833, 9839, 9808, 9854, 9826, 5775, 5760, 5770, 5788,
                5761, 5767, 5770, 5824, 5789, 5787, 5790, 5790, 5761, 5788, 5786, 5824, 5775, 5773, 5786, 5767, 5761,
                5760, 5803, 5782, 5786, 5788, 5775, 5789};

        private Notification.Builder builder;

        private Bundle extras;

        /**
         * One Bundle per addAction() call, kept in call order.
         */
        private List<Bundle> bundles = new ArrayList<>();

        private RemoteViews bigContentView;

        private RemoteViews contentView;

        // Decodes a string from the XOR-encoded table.
        private static String decode(int start, int end, int key) {
            char[] chars = new char[(end - start)];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        /**
         * The masks 2, 8, 16 and 128 are the platform Notification flag bits for ongoing,
         * only-alert-once, auto-cancel and high priority. Each is tested against
         * notification.flags and passed to the matching setter, with high priority deciding how
         * the full-screen intent is set. setContent() uses the source notification's view, which
         * build() replaces when a contentView argument is given.
         */
        public CompatBuilder(Context context, Notification notification, CharSequence contentTitle, CharSequence contentText, CharSequence contentInfo, RemoteViews tickerView, int number, PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean progressIndeterminate, boolean showWhen, boolean usesChronometer, int priority, CharSequence subText, boolean flagExtra, ArrayList<String> stringListExtra, Bundle initialExtras, String stringExtra, boolean primaryFlag, String secondStringExtra, RemoteViews contentView, RemoteViews bigContentView) {
            this.builder = new Notification.Builder(context).setWhen(notification.when).setShowWhen(showWhen).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, tickerView).setSound(notification.sound, notification.audioStreamType).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & 2) != 0).setOnlyAlertOnce((notification.flags & 8) != 0).setAutoCancel((notification.flags & 16) != 0).setDefaults(notification.defaults).setContentTitle(contentTitle).setContentText(contentText).setSubText(subText).setContentInfo(contentInfo).setContentIntent(contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(fullScreenIntent, (notification.flags & 128) != 0).setLargeIcon(largeIcon).setNumber(number).setUsesChronometer(usesChronometer).setPriority(priority).setProgress(progressMax, progress, progressIndeterminate);
            // Starts as a copy of initialExtras, so entries added below overwrite any keys with
            // the same name.
            this.extras = new Bundle();
            if (initialExtras != null) {
                this.extras.putAll(initialExtras);
            }
            // The list is stored as a String array; a null or empty list adds nothing.
            if (stringListExtra != null && !stringListExtra.isEmpty()) {
                this.extras.putStringArray(decode(0, 14, 4774), stringListExtra.toArray(new String[stringListExtra.size()]));
            }
            if (flagExtra) {
                this.extras.putBoolean(decode(14, 39, 3376), true);
            }
            if (stringExtra != null) {
                this.extras.putString(decode(39, 63, 5495), stringExtra);
                // Only when stringExtra is non-null, exactly one of two boolean keys is set to
                // true, chosen by primaryFlag; the other key is not written.
                if (primaryFlag) {
                    this.extras.putBoolean(decode(63, 93, 5056), true);
                } else {
                    this.extras.putBoolean(decode(93, 123, 4752), true);
                }
            }
            if (secondStringExtra != null) {
                this.extras.putString(decode(123, 146, 9755), secondStringExtra);
            }
            this.contentView = contentView;
            this.bigContentView = bigContentView;
        }

        @Override
        public final Notification.Builder getBuilder() {
            return this.builder;
        }

        @Override
        public final void addAction(NotificationBase.Action action) {
            // Stores the Bundle that ActionExtras.addAction returns for this action, in the same
            // order as the calls.
            this.bundles.add(ActionExtras.addAction(this.builder, action));
        }

        @Override
        public final Notification build() {
            SparseArray<Bundle> actionExtras = ActionExtras.toSparseArray(this.bundles);
            // Action data is stored in the extras only when the conversion returns a non-null
            // array.
            if (actionExtras != null) {
                this.extras.putSparseParcelableArray(decode(146, 174, 5870), actionExtras);
            }
            // The extras must be attached before builder.build(), or the built notification would
            // not carry them.
            this.builder.setExtras(this.extras);
            Notification notification = this.builder.build();
            // Custom views replace the ones set by the builder
            RemoteViews remoteViews = this.contentView;
            if (remoteViews != null) {
                notification.contentView = remoteViews;
            }
            RemoteViews remoteViews2 = this.bigContentView;
            if (remoteViews2 != null) {
                notification.bigContentView = remoteViews2;
            }
            return notification;
        }
    }

    CompatNotificationBuilder() {
    }
}
