/*
 * Version-independent holder for notification channel settings that can be copied from and
 * converted to the platform NotificationChannel. Values come in through the two constructors or
 * the Builder, which writes straight into the instance it returns. They go out through the
 * getters, toNotificationChannel and toBuilder. Platform channels exist only from API 26, the
 * conversation fields are read or written only from API 30, and bubble only from API 29. By
 * default the badge is shown, lights and vibration are off, and the sound is the system default
 * notification URI with default audio attributes.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class NotificationChannelCompat {
    @NonNull
    public final String id;
    private static short[] encodedStrings = {6050, 6054, 6076, 6060, 6058, 6051, 6051, 6062, 6049, 6058, 6048, 6074, 6076};
    /**
     * Decoded once at class load from all 13 table entries with the given key.
     */
    public static String defaultTag = decodeString(0, 13, 6095);
    public static final boolean DEFAULT_ENABLED = true;
    public static final int DEFAULT_FLAGS = 0;
    public AudioAttributes audioAttributes;
    public CharSequence name;
    public String conversationId;
    public String description;
    public boolean bypassDnd;
    public boolean showBadge = true;
    /**
     * setSound can replace this with null, and that null is passed to the platform channel as is.
     */
    public Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
    public long[] vibrationPattern = null;
    public String group = null;
    public boolean vibrationEnabled = false;
    public boolean lightsEnabled = false;
    public int lightColor = 0;
    /**
     * Every constructor overwrites this initializer with its importance argument.
     */
    public int importance = 0;
    /**
     * Set only by the constructor that copies a platform channel.
     */
    public int lockscreenVisibility;
    public String parentChannelId = null;
    public boolean importantConversation = false;
    public boolean bubble;

    // Decodes an entry of the XOR-obfuscated string table.
    private static String decodeString(int start, int end, int key) {
        char[] temp = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            temp[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(temp);
    }

    public NotificationChannel toNotificationChannel() {
        // Below API 26 callers get null and must handle it.
        if (Build.VERSION.SDK_INT < 26) {
            return null;
        }
        NotificationChannel channel = new NotificationChannel(this.id, this.name, this.importance);
        channel.setDescription(this.description);
        channel.setGroup(this.group);
        channel.setShowBadge(this.showBadge);
        channel.setSound(this.sound, this.audioAttributes);
        channel.enableLights(this.lightsEnabled);
        channel.setLightColor(this.lightColor);
        // enableVibration runs after setVibrationPattern, so vibrationEnabled has the last word on
        // the platform channel's vibration flag.
        channel.setVibrationPattern(this.vibrationPattern);
        channel.enableVibration(this.vibrationEnabled);
        // Conversation ids are applied only on API 30+ and only when both are non-null. bypassDnd,
        // lockscreenVisibility, bubble and importantConversation are not applied to the platform
        // channel here.
        if (Build.VERSION.SDK_INT >= 30 && this.parentChannelId != null && this.conversationId != null) {
            channel.setConversationId(this.parentChannelId, this.conversationId);
        }
        return channel;
    }

    @RequiresApi(26)
    public NotificationChannelCompat(@NonNull NotificationChannel channel) {
        // Delegates id and importance first so the id goes through the same check. The rest is
        // copied field by field, and each newer-API read is guarded by SDK_INT.
        this(channel.getId(), channel.getImportance());
        this.name = channel.getName();
        this.description = channel.getDescription();
        this.group = channel.getGroup();
        this.showBadge = channel.canShowBadge();
        this.sound = channel.getSound();
        this.audioAttributes = channel.getAudioAttributes();
        this.lightsEnabled = channel.shouldShowLights();
        this.lightColor = channel.getLightColor();
        this.vibrationEnabled = channel.shouldVibrate();
        this.vibrationPattern = channel.getVibrationPattern();
        if (Build.VERSION.SDK_INT >= 30) {
            this.parentChannelId = channel.getParentChannelId();
            this.conversationId = channel.getConversationId();
        }
        this.bypassDnd = channel.canBypassDnd();
        this.lockscreenVisibility = channel.getLockscreenVisibility();
        if (Build.VERSION.SDK_INT >= 29) {
            this.bubble = channel.canBubble();
        }
        if (Build.VERSION.SDK_INT >= 30) {
            this.importantConversation = channel.isImportantConversation();
        }
    }

    public NotificationChannelCompat(@NonNull String id, int importance) {
        this.id = Assertions2.checkNotNull(id);
        this.importance = importance;
        // Starts from the platform default audio attributes, which pair with the default sound
        // URI.
        this.audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
    }

    public boolean isBubble() {
        return this.bubble;
    }

    public boolean isBypassDnd() {
        return this.bypassDnd;
    }

    public boolean isShowBadge() {
        return this.showBadge;
    }

    @Nullable
    public AudioAttributes getAudioAttributes() {
        return this.audioAttributes;
    }

    @Nullable
    public String getConversationId() {
        return this.conversationId;
    }

    @Nullable
    public String getDescription() {
        return this.description;
    }

    @Nullable
    public String getGroup() {
        return this.group;
    }

    @NonNull
    public String getId() {
        return this.id;
    }

    public int getImportance() {
        return this.importance;
    }

    public int getLightColor() {
        return this.lightColor;
    }

    public int getLockscreenVisibility() {
        return this.lockscreenVisibility;
    }

    @Nullable
    public CharSequence getName() {
        return this.name;
    }

    @Nullable
    public String getParentChannelId() {
        return this.parentChannelId;
    }

    @Nullable
    public Uri getSound() {
        return this.sound;
    }

    @Nullable
    public long[] getVibrationPattern() {
        return this.vibrationPattern;
    }

    public boolean isImportantConversation() {
        return this.importantConversation;
    }

    public boolean isLightsEnabled() {
        return this.lightsEnabled;
    }

    public boolean isVibrationEnabled() {
        return this.vibrationEnabled;
    }

    @NonNull
    public Builder toBuilder() {
        // Copies the fields the Builder can set; bypassDnd, lockscreenVisibility, bubble and
        // importantConversation are not carried over. Call order matters because
        // setVibrationPattern comes after setVibrationEnabled and recomputes the enabled flag from
        // the pattern.
        return new Builder(this.id, this.importance).setName(this.name).setDescription(this.description).setGroup(this.group).setShowBadge(this.showBadge).setSound(this.sound, this.audioAttributes).setLightsEnabled(this.lightsEnabled).setLightColor(this.lightColor).setVibrationEnabled(this.vibrationEnabled).setVibrationPattern(this.vibrationPattern).setConversationId(this.parentChannelId, this.conversationId);
    }

    public static class Builder {
        /**
         * The instance being built. build returns this same object, so setter calls after build
         * still change it.
         */
        public final NotificationChannelCompat channel;

        public Builder(@NonNull String id, int importance) {
            this.channel = new NotificationChannelCompat(id, importance);
        }

        @NonNull
        public Builder setConversationId(@NonNull String parentChannelId, @NonNull String conversationId) {
            // Below API 30 both ids are dropped without notice.
            if (Build.VERSION.SDK_INT >= 30) {
                this.channel.parentChannelId = parentChannelId;
                this.channel.conversationId = conversationId;
            }
            return this;
        }

        @NonNull
        public Builder setDescription(@Nullable String description) {
            this.channel.description = description;
            return this;
        }

        @NonNull
        public Builder setGroup(@Nullable String group) {
            this.channel.group = group;
            return this;
        }

        @NonNull
        public Builder setImportance(int importance) {
            this.channel.importance = importance;
            return this;
        }

        @NonNull
        public Builder setLightColor(int lightColor) {
            this.channel.lightColor = lightColor;
            return this;
        }

        @NonNull
        public Builder setLightsEnabled(boolean lightsEnabled) {
            this.channel.lightsEnabled = lightsEnabled;
            return this;
        }

        @NonNull
        public Builder setName(@Nullable CharSequence name) {
            this.channel.name = name;
            return this;
        }

        @NonNull
        public Builder setShowBadge(boolean showBadge) {
            this.channel.showBadge = showBadge;
            return this;
        }

        @NonNull
        public Builder setSound(@Nullable Uri sound, @Nullable AudioAttributes audioAttributes) {
            this.channel.sound = sound;
            this.channel.audioAttributes = audioAttributes;
            return this;
        }

        @NonNull
        public Builder setVibrationEnabled(boolean vibrationEnabled) {
            this.channel.vibrationEnabled = vibrationEnabled;
            return this;
        }

        @NonNull
        public Builder setVibrationPattern(@Nullable long[] vibrationPattern) {
            // Derives vibrationEnabled from the pattern: null or empty turns it off, while {0,
            // 250} turns it on. A later setVibrationEnabled call overrides this.
            this.channel.vibrationEnabled = vibrationPattern != null && vibrationPattern.length > 0;
            this.channel.vibrationPattern = vibrationPattern;
            return this;
        }

        @NonNull
        public NotificationChannelCompat build() {
            // Returns the shared instance, not a copy.
            return this.channel;
        }
    }
}
