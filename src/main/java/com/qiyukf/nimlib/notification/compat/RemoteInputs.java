/*
 * Converts remote input descriptions into platform RemoteInput objects, keeping array order; a
 * null array gives null.
 */
package com.qiyukf.nimlib.notification.compat;

import android.app.RemoteInput;

final class RemoteInputs {
    RemoteInputs() {
    }

    public static RemoteInput[] toRemoteInputs(RemoteInputBase.Input[] inputs) {
        if (inputs == null) {
            return null;
        }
        RemoteInput[] remoteInputs = new RemoteInput[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            RemoteInputBase.Input input = inputs[i];
            // Copies the result key, label, choices, free-form flag and extras; allowed data types
            // are not passed here, unlike in ActionBundles.
            remoteInputs[i] = new RemoteInput.Builder(input.getResultKey()).setLabel(input.getLabel()).setChoices(input.getChoices()).setAllowFreeFormInput(input.getAllowFreeFormInput()).addExtras(input.getExtras()).build();
        }
        return remoteInputs;
    }
}
