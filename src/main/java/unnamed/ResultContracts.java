package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

/** The contracts an activity can be started for a result under. */
public final class ResultContracts {
    private ResultContracts() {
    }

    /** Starts the given intent as it is; the result is the code and data that come back. */
    public static final class StartForResult {
        public Intent createIntent(Intent input) {
            return input;
        }

        public ActivityResult parseResult(int resultCode, Intent intent) {
            return new ActivityResult(resultCode, intent);
        }
    }
}
