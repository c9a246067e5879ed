package com.qiyukf.nimlib.notification.compat;

import android.os.Bundle;

import java.util.Set;

/**
 * The backport's view of a notification's remote input (a reply field): what the platform
 * RemoteInput and the action bundles are built from.
 */
class RemoteInputBase {

    public abstract static class Input {

        public abstract String getResultKey();

        public abstract CharSequence getLabel();

        public abstract CharSequence[] getChoices();

        public abstract Set<String> getAllowedDataTypes();

        public abstract boolean getAllowFreeFormInput();

        public abstract Bundle getExtras();

        public interface Creator {
        }
    }
}
