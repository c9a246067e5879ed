package cn.jpush.android.config;

/** Version of the push module's stored data: 350 and above keep messages as they are now. */
public class Constants {
    public static final int PUSH_VERSION_CODE = 495;
}
