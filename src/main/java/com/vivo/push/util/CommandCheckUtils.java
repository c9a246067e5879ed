package com.vivo.push.util;

import android.text.TextUtils;

import com.vivo.push.command.PackageCommand;

/** Checks a command before it goes to the push client: 0 when it names the app it is for, else 1005 (no client for it). */
public final class CommandCheckUtils {
    private CommandCheckUtils() {
    }

    public static int check(PackageCommand command) {
        return command != null && !TextUtils.isEmpty(command.getPackageName()) ? 0 : 1005;
    }
}
