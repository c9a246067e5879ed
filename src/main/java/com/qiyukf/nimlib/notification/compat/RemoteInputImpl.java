/*
 * Implements RemoteInputBase.Input as a read-only holder whose getters return their fields
 * directly, without copies; ActionBundles and RemoteInputs read these getters when converting
 * inputs. Changing a returned array, set or Bundle therefore changes this object's state.
 */
package com.qiyukf.nimlib.notification.compat;

import android.os.Bundle;

import java.util.Set;

public final class RemoteInputImpl extends RemoteInputBase.Input {
    public static final RemoteInputBase.Input.Creator CREATOR = new RemoteInputBase.Input.Creator() {
    };
    private static final Factory DEFAULT_FACTORY = new DefaultFactory();
    private boolean allowFreeFormInput;
    private Set<String> allowedDataTypes;
    private CharSequence[] choices;
    private Bundle extras;
    private CharSequence label;
    private String resultKey;

    @Override
    public final String getResultKey() {
        return this.resultKey;
    }

    @Override
    public final CharSequence getLabel() {
        return this.label;
    }

    @Override
    public final CharSequence[] getChoices() {
        return this.choices;
    }

    @Override
    public final Set<String> getAllowedDataTypes() {
        return this.allowedDataTypes;
    }

    @Override
    public final boolean getAllowFreeFormInput() {
        return this.allowFreeFormInput;
    }

    @Override
    public final Bundle getExtras() {
        return this.extras;
    }

    public interface Factory {
    }

    public static final class BaseFactory implements Factory {
    }

    public static final class CompatFactory implements Factory {
    }

    public static final class DefaultFactory implements Factory {
    }
}
