package com.umeng.socialize.bean;

/** Error kinds reported to share and auth listeners. */
public enum UmengErrorCode {
    UnKnowCode(2000, "unknown error"),
    AuthorizeFailed(2002, "authorization failed"),
    ShareFailed(2003, "share failed"),
    RequestForUserProfileFailed(2004, "user profile request failed"),
    ShareDataNil(2004, "share content is empty"),
    ShareDataTypeIllegal(2004, "share content type is not supported"),
    NotInstall(2008, "the platform app is not installed");

    private final int code;
    private final String text;

    UmengErrorCode(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public String getMessage() {
        return "error code: " + code + " error message: " + text + " ";
    }
}
