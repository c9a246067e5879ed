package ru.lanrivo.ecoapp.AppWindowActivity;

import android.app.Activity;

import ru.lanrivo.ecoapp.SimpleActivity;

/**
 * The licence window that MainActivity calls on every start: it hands the activity to the licence
 * layer's window (SimpleActivity), which decides whether to show the activation screen.
 */
public final class WindowHelper {
    private WindowHelper() {
    }

    public static void Call(Activity activity) {
        SimpleActivity.startSimpleActivity(activity);
    }
}
