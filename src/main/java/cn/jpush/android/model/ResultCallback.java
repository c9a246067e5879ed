package cn.jpush.android.model;

/** Told the outcome of a channel request (AppKeyRegistrar.register): its code, id and message. */
public interface ResultCallback {
    void onResult(ActionRecord record);
}
