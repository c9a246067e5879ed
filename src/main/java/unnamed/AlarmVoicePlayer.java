package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

/**
 * Plays the alarm voices offered by the voice settings for trying them out, and vibrates for the
 * vibration style. One voice plays at a time; a new one stops the last.
 */
public final class AlarmVoicePlayer {
    private static final AlarmVoicePlayer INSTANCE = new AlarmVoicePlayer();
    /** Vibration length when a style asks for it (ms). */
    private static final long VIBRATE_MILLIS = 500L;

    private MediaPlayer player;
    private int voiceIndex = -1;
    private int style;

    private AlarmVoicePlayer() {
    }

    public static AlarmVoicePlayer getInstance() {
        return INSTANCE;
    }

    /** Plays voice voiceIndex of the voice list, once, in the given style (0 sound only). */
    public void play(int voiceIndex, int style) {
        stop();
        this.voiceIndex = voiceIndex;
        this.style = style;
        Context context = com.blankj.utilcode.util.Utils.getApp();
        // The voices have no art of their own here: each plays the app's alarm tone.
        player = MediaPlayer.create(context, ru.lanrivo.common.R.raw.in_call_alarm);
        if (player != null) {
            player.setOnCompletionListener(mp -> {
                mp.release();
                if (player == mp) {
                    player = null;
                    this.voiceIndex = -1;
                }
            });
            player.start();
        }
        if (style != 0) {
            vibrate(style);
        }
    }

    /** play under the name the reminder media settings use. */
    public void playVoice(int voiceIndex, int style) {
        play(voiceIndex, style);
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        voiceIndex = -1;
    }

    /** stop under the name the reminder media settings use. */
    public void stopPlaying() {
        stop();
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void vibrate(int style) {
        Vibrator vibrator = (Vibrator) com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_MILLIS);
        }
    }

    /** The voice playing now, -1 when none. */
    public int getVoiceIndex() {
        return voiceIndex;
    }

    /** Plays the alarm tone, in the set style, for a reading past the user's high or low alarm value. */
    public void playAlarm(float glucoseValue) {
        if (glucoseValue > AppState.getHighAlarmValue() || glucoseValue < AppState.getLowAlarmValue()) {
            play(0, style);
        }
    }
}
