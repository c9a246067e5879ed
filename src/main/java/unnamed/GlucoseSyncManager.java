package unnamed;

import com.blankj.utilcode.util.Utils;

import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

/**
 * Passes the glucose home's stored readings on and sounds its warnings: each reading the home
 * syncs goes out through the glucose broadcast (BloodGlucoseAlarmSender, which the widgets and the
 * watch listen to), and a warning plays the alarm voice for its value.
 */
public class GlucoseSyncManager {
    private static final GlucoseSyncManager INSTANCE = new GlucoseSyncManager();

    private BloodGlucoseAlarmSender sender;

    public static GlucoseSyncManager getInstance() {
        return INSTANCE;
    }

    public void sync(BloodGlucoseEntity entity) {
        if (sender == null) {
            sender = new BloodGlucoseAlarmSender(Utils.getApp());
        }
        sender.handleGlucoseEntity(entity);
    }

    public void notifyWarning(float glucoseValue) {
        AlarmVoicePlayer.getInstance().playAlarm(glucoseValue);
    }

    public void release() {
        AlarmVoicePlayer.getInstance().stop();
        sender = null;
    }
}
