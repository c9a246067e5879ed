/*
 * Builds and posts a status-bar notification for each incoming session message, and clears or
 * updates those notifications when read acknowledgements arrive. The fold style in the SDK's
 * notification config selects one BaseNotifier; that notifier supplies the title, content,
 * notification id and PendingIntent and tracks what has been posted. notifyMessage works out a
 * sender display name and a session name, then picks the icons, ticker, sound, vibration and LED,
 * and posts through NotificationManager. lastNotifyTime is shared across calls so that
 * notifications arriving in quick succession do not all ring, and appIconBitmap caches the
 * fallback large icon.
 */
package com.qiyukf.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import androidx.annotation.NonNull;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.superteam.SuperTeamDao;
import com.qiyukf.nimlib.team.TeamDao;
import com.qiyukf.nimlib.util.StringUtils2;
import com.qiyukf.nimlib.sdk.NotificationFoldStyle;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.nimlib.sdk.msg.MessageNotifierCustomization;
import com.qiyukf.nimlib.sdk.msg.MessageNotifierCustomizationCompat;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.SessionAckInfo;
import com.qiyukf.nimlib.sdk.superteam.SuperTeamMember;
import com.qiyukf.nimlib.sdk.team.model.TeamMember;
import com.qiyukf.nimlib.sdk.uinfo.UserInfoProvider;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.storage.db.SqlUtils;
import com.qiyukf.nimlib.strings.DatabaseManager;
import com.qiyukf.nimlib.l.a.NotificationCompat;

import java.util.List;
import java.util.Map;

final class StatusBarNotifier2 {

    /**
     * Runtime strings are stored here as 16-bit values; decode copies a slice of this table and
     * XORs each value with a key to rebuild a string.
     */
    private static short[] encodedChars = {65, 64, 91, 70, 73, 70, 76, 78, 91, 70, 64, 65, 8392, 7992, 7982, 7975, 7982, 7976,
            7999, 8011, 7941, 7946, 7942, 7950, 8011, 7949, 7961, 7940, 7942, 8011, 7967, 7950, 7946, 7942, 8011, 7964,
            7939, 7950, 7961, 7950, 8011, 7938, 7951, 8022, 8012, 2485, 2467, 2474, 2467, 2469, 2482, 2502, 2440, 2439,
            2443, 2435, 2502, 2432, 2452, 2441, 2443, 2502, 2453, 2451, 2454, 2435, 2452, 2489, 2450, 2435, 2439, 2443,
            2502, 2449, 2446, 2435, 2452, 2435, 2502, 2447, 2434, 2523, 2497, 25600, 27704, 25055, 4881, 4874, 4877,
            4885, 4913, 4886, 4867, 4886, 4887, 4881, 4896, 4867, 4880, 4908, 4877, 4886, 4875, 4868, 4891, 4930, 4882,
            4871, 4876, 4870, 4875, 4876, 4869, 4907, 4876, 4886, 4871, 4876, 4886, 4930, 4876, 4887, 4878, 4878, 9209,
            9186, 9189, 9213, 9177, 9214, 9195, 9214, 9215, 9209, 9160, 9195, 9208, 9156, 9189, 9214, 9187, 9196, 9203,
            9130, 9193, 9189, 9188, 9196, 9187, 9197, 9130, 9187, 9209, 9130, 9188, 9215, 9190, 9190, 9130, 9135, 9192,
            9130, 9188, 9189, 9214, 9187, 9196, 9187, 9193, 9195, 9214, 9187, 9189, 9188, 9177, 9214, 9203, 9190, 9199,
            9130, 9187, 9209, 9130, 9188, 9215, 9190, 9190, 9130, 9135, 9192};

    /**
     * Start is inclusive and end is exclusive, so the result has end - start characters; for
     * example decode(12, 13, k) yields a single character. Bounds must satisfy 0 <= start <= end
     * <= encodedChars.length, or the array access fails.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // Casting to char keeps only the low 16 bits of the XOR result.
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    private Context context;
    private NotificationManager notificationManager;
    private BaseNotifier styleNotifier;
    /**
     * Holds the SystemClock.elapsedRealtime value of the last notification that was allowed to
     * ring or vibrate; it starts at 0.
     */
    private long lastNotifyTime;
    private NotificationFoldStyle foldStyle;
    /**
     * Filled the first time the application icon loads as a BitmapDrawable, then reused as the
     * large icon.
     */
    private Bitmap appIconBitmap;

    public StatusBarNotifier2() {
        lastNotifyTime = 0;
        context = NimClient.getAppContext();
        StatusBarNotificationConfig config = NimClient.getSdkOptions().statusBarNotificationConfig;
        // With no notification config, foldStyle and styleNotifier stay null, so cancelAll,
        // notifyAck and notifyMessage return without doing anything.
        if (config != null) {
            // A missing fold style is written back into the shared config as ALL, so later readers
            // of the config see the same value.
            if (config.notificationFoldStyle == null) {
                config.notificationFoldStyle = NotificationFoldStyle.ALL;
            }
            foldStyle = config.notificationFoldStyle;
            createStyleNotifier();
        }
        // The NotificationManager is fetched even when there is no config, so setFoldStyle can
        // later create a notifier that has a manager to post through.
        notificationManager = (NotificationManager) context.getSystemService(decode(0, 12, 47));
        NotificationUtils.init(context);
    }

    /**
     * Callers set foldStyle to a non-null value first, because a switch on a null enum throws. The
     * switch has no default branch, so an unlisted value leaves the previous styleNotifier in
     * place.
     */
    private void createStyleNotifier() {
        switch (foldStyle) {
            case ALL:
                styleNotifier = new InboxNotificationBuilder(context);
                break;
            case EXPAND:
                styleNotifier = new StatusBarNotifier3(context);
                break;
            case CONTACT:
                styleNotifier = new MessageNotificationBuilder(context);
                break;
        }
    }

    /**
     * AckSync(0) is handed to the current notifier, which clears what it posted; the meaning of 0
     * is left to AckSync and its handlers.
     */
    public final void cancelAll() {
        if (styleNotifier == null) {
            return;
        }
        styleNotifier.handleSync(notificationManager, new AckSync(0));
    }

    public final void setFoldStyle(NotificationFoldStyle foldStyle) {
        // Null is normalised to ALL, and an unchanged style returns early. Tracing the cases: when
        // the current style is ALL and null is passed, the second test fails, so the style becomes
        // ALL again and the notifier is still cancelled and rebuilt.
        if (this.foldStyle == null && foldStyle == null) {
            foldStyle = NotificationFoldStyle.ALL;
        } else if (foldStyle == this.foldStyle) {
            return;
        } else if (foldStyle == null) {
            foldStyle = NotificationFoldStyle.ALL;
        }
        // Requires statusBarNotificationConfig to be non-null, since the field is written
        // directly.
        NimClient.getSdkOptions().statusBarNotificationConfig.notificationFoldStyle = foldStyle;
        this.foldStyle = foldStyle;
        // cancelAll runs before createStyleNotifier, so notifications are cleared by the notifier
        // that posted them. If no notifier existed yet, cancelAll does nothing.
        cancelAll();
        createStyleNotifier();
    }

    /**
     * summary is passed to the style notifier for the title, content and PendingIntent, and its
     * size also controls whether an avatar is fetched. username is a fallback sender name,
     * messageCount goes to the title and onNotificationPosted, and silent suppresses sound and
     * vibration.
     */
    public final void notifyMessage(@NonNull SessionMessage sessionMessage,
        Map<String, SessionMessage> summary, String username, int messageCount, boolean silent) {
        StatusBarNotificationConfig config = NimClient.getSdkOptions().statusBarNotificationConfig;
        if (config == null || styleNotifier == null) {
            Object[] args = new Object[] {
                config == null, styleNotifier == null};
            // Logs which of the two prerequisites is missing, then returns without posting.
            Logger3.log(String.format(decode(124, 190, 9098), args));
            return;
        }

        // display name of the sender
        String username0;
        // For Ysf sessions the name comes from NimClient.getUserInfoProvider() rather than the SDK
        // options provider, and falls back directly to the sender account; the username argument
        // and team nicknames are not used.
        if (sessionMessage.getSessionType() == SessionTypeEnum.Ysf) {
            username0 = null;
            UserInfoProvider userInfoProvider = NimClient.getUserInfoProvider();
            if (userInfoProvider != null) {
                username0 = userInfoProvider.getDisplayNameForMessageNotifier(sessionMessage.getFromAccount(), sessionMessage.getSessionId(), sessionMessage.getSessionType());
            }
            if (TextUtils.isEmpty(username0)) {
                username0 = sessionMessage.getFromAccount();
            }
        } else {
            // For other types the name is tried in order: provider name, team nickname, super-team
            // nickname, the username argument, then the sender account. For example, a Team
            // message whose provider returns an empty name and whose sender has team nick "Bob" is
            // shown as "Bob".
            UserInfoProvider userInfoProvider = NimClient.getSdkOptions().userInfoProvider;
            if (userInfoProvider != null) {
                username0 = userInfoProvider.getDisplayNameForMessageNotifier(sessionMessage.getFromAccount(),
                    sessionMessage.getSessionId(), sessionMessage.getSessionType());
            } else {
                username0 = null;
            }
            if (TextUtils.isEmpty(username0)) {
                TeamMember member;
                // The member lookup is an assignment inside the condition, so the DAO is queried
                // only for Team sessions.
                if (sessionMessage.getSessionType() == SessionTypeEnum.Team && (member = TeamDao.getTeamMember(sessionMessage.getSessionId(), sessionMessage.getFromAccount())) != null
                    && !TextUtils.isEmpty(member.getTeamNick())) {
                    username0 = member.getTeamNick();
                } else {
                    SuperTeamMember member_ = null;
                    if (sessionMessage.getSessionType() == SessionTypeEnum.SUPER_TEAM
                        && (member_ = SuperTeamDao.findTeamMember(sessionMessage.getSessionId(), sessionMessage.getFromAccount())) != null
                        && !TextUtils.isEmpty(member_.getTeamNick())) {
                        username0 = member_.getTeamNick();
                    } else {
                        if (TextUtils.isEmpty(username) == false) {
                            username0 = username;
                        } else {
                            username0 = sessionMessage.getFromAccount();
                        }
                    }
                }
            }
        }

        // sessionName
        String sessionName;
        // P2P and Ysf sessions are titled with the sender name, team types with the team name, and
        // every other type with the application label.
        if (sessionMessage.getSessionType() == SessionTypeEnum.P2P) {
            sessionName = username0;
        } else if (sessionMessage.getSessionType() == SessionTypeEnum.Team
            || sessionMessage.getSessionType() == SessionTypeEnum.SUPER_TEAM) { // team, super team
            // get team name
            sessionName = sessionMessage.getSessionId();
            // This one-character suffix closes both queries below.
            String sqlSuffix = decode(12, 13, 8431);
            Cursor teamInfo = null;
            String sqlPrefix;

            String sql;
            if (sessionMessage.getSessionType() == SessionTypeEnum.Team) {
                sqlPrefix = decode(13, 45, 8043);
                // The session id goes through SqlUtils.escapeQuotes and sits between the decoded
                // prefix and suffix. The first column of the first row becomes the name, or null
                // when there is no row or no cursor.
                sql = sqlPrefix + SqlUtils.escapeQuotes(sessionName) + sqlSuffix;
                teamInfo = DatabaseManager.getInstance().getSessionDb().rawQuery(sql);
                if (teamInfo != null) {
                    sessionName = teamInfo.moveToNext() ? teamInfo.getString(0) : null;
                    // The cursor is closed once the single value has been read.
                    if (!teamInfo.isClosed()) {
                        teamInfo.close();
                    }
                } else {
                    sessionName = null;
                }
            } else {
                // Same lookup as the Team branch, but with the super-team query prefix.
                sqlPrefix = decode(45, 83, 2534);
                sql = sqlPrefix + SqlUtils.escapeQuotes(sessionName) + sqlSuffix;
                teamInfo = DatabaseManager.getInstance().getSessionDb().rawQuery(sql);
                if (teamInfo != null) {
                    sessionName = teamInfo.moveToNext() ? teamInfo.getString(0) : null;
                    if (!teamInfo.isClosed()) {
                        teamInfo.close();
                    }
                } else {
                    sessionName = null;
                }
            }

            if (TextUtils.isEmpty(sessionName)) {
                // 高级群/超级群群名称为空，开发者自己设置一个默认群名称
                StatusBarNotificationConfig statusBarNotificationConfig0 = NimClient.getSdkOptions().statusBarNotificationConfig;
                if (statusBarNotificationConfig0 != null && !TextUtils.isEmpty(statusBarNotificationConfig0.customTitleWhenTeamNameEmpty)) {
                    sessionName = statusBarNotificationConfig0.customTitleWhenTeamNameEmpty;
                }
            }

            // Only null is replaced by the session id. If the database returns an empty name and
            // no custom title is set, the name stays empty.
            if (sessionName == null) {
                sessionName = sessionMessage.getSessionId();
            }
        } else if (sessionMessage.getSessionType() == SessionTypeEnum.Ysf) {
            sessionName = username0;
        } else {
            sessionName = context.getString(context.getApplicationInfo().labelRes);
        }

        // 样式
        String notifyTitle;
        if (config.hideContent) {
            // With hideContent the title is a fixed decoded string; the content is still built
            // below, but with the hideContent flag passed through.
            notifyTitle = decode(83, 86, 432);
        } else {
            notifyTitle = styleNotifier.getTitle(sessionMessage, messageCount, summary, sessionName, config.titleOnlyShowAppName);
        }
        CharSequence notifyContent = styleNotifier.buildContent(sessionMessage, username0, summary, config.hideContent);

        // The style notifier decides the id, and together with the tag used in notify it
        // determines which posted notifications replace one another.
        int notificationId = styleNotifier.getNotificationId(sessionMessage);
        CharSequence ticker;
        MessageNotifierCustomization mc = NimClient.getSdkOptions().messageNotifierCustomization;
        if (mc != null) {
            // The Compat variant may return a CharSequence ticker. An empty result from either
            // variant falls back to the formatted ticker text containing the session name.
            if (mc instanceof MessageNotifierCustomizationCompat) {
                ticker = ((MessageNotifierCustomizationCompat) mc).makeTickerChars(username0, sessionMessage);
            } else {
                ticker = mc.makeTicker(username0, sessionMessage);
            }
            if (TextUtils.isEmpty(ticker)) {
                ticker = String.format(
                    NimClient.getNimStrings().status_bar_ticker_text, sessionName);
            }
        } else {
            ticker = String.format(
                NimClient.getNimStrings().status_bar_ticker_text, sessionName);
        }

        // 0 means no small icon was configured. getDrawable throws for an invalid resource id, so
        // its result is discarded and the call serves only to check the id, falling back to the
        // app icon.
        int icon = config.notificationSmallIconId;
        if (icon == 0) {
            icon = context.getApplicationInfo().icon;
        }
        try {
            context.getResources().getDrawable(icon);
        } catch (Throwable e) {
            icon = context.getApplicationInfo().icon;
        }

        long when = sessionMessage.getTime();

        // user icon
        Bitmap userIcon = null;
        if (!config.hideContent) {
            UserInfoProvider userInfoProvider = NimClient.getSdkOptions().userInfoProvider;
            // An avatar is fetched only when content is shown and, for the inbox style, only while
            // summary has at most one entry; summary.size() is evaluated only for that style.
            if (userInfoProvider != null && (!(styleNotifier instanceof InboxNotificationBuilder) || summary.size() <= 1)) {
                if (sessionMessage.getSessionType() == SessionTypeEnum.P2P) {
                    userIcon = userInfoProvider.getAvatarForMessageNotifier(SessionTypeEnum.P2P, sessionMessage.getFromAccount());
                } else if (sessionMessage.getSessionType() == SessionTypeEnum.Team) {
                    userIcon = userInfoProvider.getAvatarForMessageNotifier(SessionTypeEnum.Team, sessionMessage.getSessionId());
                } else if (sessionMessage.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
                    userIcon = userInfoProvider.getAvatarForMessageNotifier(SessionTypeEnum.SUPER_TEAM, sessionMessage.getSessionId());
                } else if (sessionMessage.getSessionType() == SessionTypeEnum.Ysf) {
                    UserInfoProvider ysfUserInfoProvider = NimClient.getUserInfoProvider();
                    if (ysfUserInfoProvider != null) {
                        userIcon = ysfUserInfoProvider.getAvatarForMessageNotifier(SessionTypeEnum.Ysf, sessionMessage.getFromAccount());
                    }
                }
            }
        }

        if (userIcon == null) {
            // Without an avatar the cached app icon is used. Icons that are not a BitmapDrawable
            // leave the large icon null and are loaded again on every call.
            userIcon = appIconBitmap;
            if (userIcon == null) {
                PackageManager pm = context.getPackageManager();
                Drawable iconDrawable = context.getApplicationInfo().loadIcon(pm);
                if (iconDrawable != null && iconDrawable instanceof BitmapDrawable) {
                    userIcon = ((BitmapDrawable) iconDrawable).getBitmap();
                    appIconBitmap = userIcon;
                }
            }
        }

        // pendingIntent
        PendingIntent pendingIntent = styleNotifier.createPendingIntent(summary);
        // Without a PendingIntent nothing is posted, and lastNotifyTime is left unchanged because
        // throttling is computed later.
        if (pendingIntent == null) {
            Logger3.log(decode(86, 124, 4962));
            return;
        }

        // Within 1500 ms of the last audible-eligible notification, ring and vibrate are turned
        // off, and the timestamp advances only outside that window. Example: calls at t=0, 1000
        // and 2000 ms after a timestamp of 0 are handled this way: the call at 1000 is throttled
        // and keeps 0, while the call at 2000 rings and stores 2000.
        long now = SystemClock.elapsedRealtime();
        long duration = now - lastNotifyTime;
        boolean noRingNow = duration < 1500;
        boolean ring = config.ring && !noRingNow;
        boolean vibrate = config.vibrate && !noRingNow;
        if (!noRingNow) {
            lastNotifyTime = now;
        }

        // NotificationUtils is asked for a channel first; a channel is picked locally only when it
        // returns an empty id.
        String notificationChannelId = NotificationUtils.getChannelId(context, silent, noRingNow, ring, vibrate);

        if (!StringUtils2.isNotEmpty((CharSequence) notificationChannelId)) {
            // Under this condition ring equals config.ring and vibrate equals config.vibrate, so
            // at least one is true and one of the three channels is always chosen.
            if (!silent && (config.ring || config.vibrate) && !noRingNow) {
                if (ring && vibrate) {
                    notificationChannelId = NotificationUtils.getRingVibrateChannelId(context);
                } else if (ring) {
                    notificationChannelId = NotificationUtils.getRingChannelId(context);
                } else if (vibrate) {
                    notificationChannelId = NotificationUtils.getVibrateChannelId(context);
                }
            } else {
                notificationChannelId = NotificationUtils.getSilentChannelId(context);
            }
        }

        NotificationCompat.NotificationBuilder builder =
            new NotificationCompat.NotificationBuilder(context, notificationChannelId);
        NotificationCompat.NotificationBuilder contentBuilder = builder
                .setContentTitle(notifyTitle)
                .setContentText(notifyContent);
        // Auto-cancel is set on the underlying Notification so that tapping the notification
        // dismisses it.
        contentBuilder.notification.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationCompat.NotificationBuilder iconBuilder = contentBuilder
                .setContentIntent(pendingIntent)
                .setTicker(ticker)
                .setSmallIcon(icon);
        // The timestamp and large icon are written as fields rather than through setters; the time
        // shown is the message time, not the posting time.
        iconBuilder.notification.when = when;
        iconBuilder.largeIcon = userIcon;
        iconBuilder.setColor(config.notificationColor);

        // ring or vibrate
        ring = ring && !silent;
        vibrate = vibrate && !silent;


        // led
        boolean enableLed = config.ledARGB != -1 && config.ledOnMs > 0 && config.ledOffMs > 0;

        // Example: with no custom LED, vibrate on and ring on with no sound URI, defaults become
        // DEFAULT_LIGHTS | DEFAULT_VIBRATE | DEFAULT_SOUND.
        int defaultFlag = enableLed ? 0 : Notification.DEFAULT_LIGHTS;
        defaultFlag |= vibrate ? Notification.DEFAULT_VIBRATE : 0;

        if (ring) {
            String soundString = config.notificationSound;
            // A configured sound string is parsed as a URI and played on the default stream
            // instead of adding DEFAULT_SOUND.
            if (soundString != null) {
                Uri soundUri = Uri.parse(soundString);
                Notification soundNotification = builder.notification;
                soundNotification.sound = soundUri;
                soundNotification.audioStreamType = Notification.STREAM_DEFAULT;
            } else {
                defaultFlag |= Notification.DEFAULT_SOUND;
            }
        }

        Notification rawNotification = builder.notification;
        // Assigning defaults replaces anything the builder set earlier.
        rawNotification.defaults = defaultFlag;

        // enable light
        if ((defaultFlag & Notification.DEFAULT_LIGHTS) != 0) {
            rawNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }

        // custom light
        if (enableLed) {
            int ledARGB = config.ledARGB;
            int ledOnMs = config.ledOnMs;
            int ledOffMs = config.ledOffMs;
            rawNotification.ledARGB = ledARGB;
            rawNotification.ledOnMS = ledOnMs;
            rawNotification.ledOffMS = ledOffMs;
            // Because enableLed already requires both durations to be positive, showLights is
            // FLAG_SHOW_LIGHTS here; the flag is cleared and then set again.
            int showLights = ledOnMs == 0 || ledOffMs == 0 ? 0 : Notification.FLAG_SHOW_LIGHTS;
            rawNotification.flags = rawNotification.flags & ~Notification.FLAG_SHOW_LIGHTS | showLights;
        }

        Notification notification = builder.build();
        // The style notifier records the notification and message count before it is posted.
        styleNotifier.onNotificationPosted(notification, messageCount);

        // Posting with the same tag and id replaces the existing notification instead of adding a
        // new one.
        notificationManager.notify(NotificationIds.IdGenerator.getTag(), notificationId, notification);
    }

    /**
     * The ack infos are wrapped in AckSync(2) and handed to the style notifier so it can update
     * what it shows; when no notifier exists the AckSync is built and then dropped.
     */
    public final void notifyAck(List<SessionAckInfo> sessionAckInfos) {
        AckSync sync = new AckSync(2);
        sync.setAckInfos(sessionAckInfos);
        if (styleNotifier == null) {
            return;
        }
        styleNotifier.handleSync(notificationManager, sync);
    }
}
