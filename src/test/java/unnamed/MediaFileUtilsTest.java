package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaFileUtilsTest {

    /** A file that cannot be shown gets the message of its kind: video, audio, else the plain one. */
    @Test
    public void errorMessageFollowsTheMimeType() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(com.luck.picture.lib.R.string.picture_video_error),
                MediaFileUtils.getErrorMessage(context, "video/mp4"));
        assertEquals(context.getString(com.luck.picture.lib.R.string.picture_audio_error),
                MediaFileUtils.getErrorMessage(context, "audio/mpeg"));
        assertEquals(context.getString(com.luck.picture.lib.R.string.picture_error),
                MediaFileUtils.getErrorMessage(context, null));
        assertFalse(MediaFileUtils.isVideoFile(null));
    }
}
