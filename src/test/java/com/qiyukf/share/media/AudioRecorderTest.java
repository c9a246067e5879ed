package com.qiyukf.share.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The SDK's voice recorder. Its encoder is native and unbound here (init answers false), so a
 * recording can't begin: start() refuses without the microphone permission, and with it fails
 * before any file is made, leaving the recorder idle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.qiyukf.share.media"})
public class AudioRecorderTest {

    @Test
    public void startWithoutMicrophonePermissionRefuses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File out = new File(app.getCacheDir(), "voice.aac");
        AudioRecorder recorder = new AudioRecorder(app, out.getPath(), 60000);
        assertFalse(recorder.start());
        assertFalse(out.exists());
    }

    @Test
    public void encoderThatCannotStartLeavesRecorderIdle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        File out = new File(app.getCacheDir(), "voice.aac");
        AudioRecorder recorder = new AudioRecorder(app, out.getPath(), 60000);
        try {
            recorder.start();
            fail("started without an encoder");
        } catch (IllegalStateException expected) {
            // prepare() found no working record and encoder
        }
        assertFalse(out.exists());
        assertEquals(0, recorder.consumePeakAmplitude());
        recorder.stop();
    }
}
