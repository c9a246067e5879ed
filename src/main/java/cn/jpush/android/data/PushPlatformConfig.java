package cn.jpush.android.data;

import java.io.Serializable;

/**
 * The app's keys for JPush and for the vendor channels, handed to JPushInterface.init and, in the
 * registration bundle, to ThirdPushManager: Xiaomi (xm), Meizu (mz), OPPO, and the channels of rom
 * types 2, 5 and 7.
 */
public class PushPlatformConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private String jAppKey;
    private String xmAppKey;
    private String xmAppId;
    private String mzAppKey;
    private String mzAppId;
    private String oppoAppKey;
    private String oppoAppId;
    private String oppoAppSecret;
    private String romType2AppId;
    private String romType5AppKey;
    private String romType5AppId;
    private String romType7AppId;

    public PushPlatformConfig() {
    }

    public PushPlatformConfig(JPushConfig config) {
        this.jAppKey = config.getjAppKey();
        this.xmAppKey = config.getXmAppKey();
        this.xmAppId = config.getXmAppId();
        this.mzAppKey = config.getMzAppKey();
        this.mzAppId = config.getMzAppId();
        this.oppoAppKey = config.getOppoAppKey();
        this.oppoAppId = config.getOppoAppId();
        this.oppoAppSecret = config.getOppoAppSecret();
    }

    public String getjAppKey() {
        return jAppKey;
    }

    public void setjAppKey(String jAppKey) {
        this.jAppKey = jAppKey;
    }

    public String getXmAppKey() {
        return xmAppKey;
    }

    public void setXmAppKey(String xmAppKey) {
        this.xmAppKey = xmAppKey;
    }

    public String getXmAppId() {
        return xmAppId;
    }

    public void setXmAppId(String xmAppId) {
        this.xmAppId = xmAppId;
    }

    public String getMzAppKey() {
        return mzAppKey;
    }

    public void setMzAppKey(String mzAppKey) {
        this.mzAppKey = mzAppKey;
    }

    public String getMzAppId() {
        return mzAppId;
    }

    public void setMzAppId(String mzAppId) {
        this.mzAppId = mzAppId;
    }

    public String getOppoAppKey() {
        return oppoAppKey;
    }

    public void setOppoAppKey(String oppoAppKey) {
        this.oppoAppKey = oppoAppKey;
    }

    public String getOppoAppId() {
        return oppoAppId;
    }

    public void setOppoAppId(String oppoAppId) {
        this.oppoAppId = oppoAppId;
    }

    public String getOppoAppSecret() {
        return oppoAppSecret;
    }

    public void setOppoAppSecret(String oppoAppSecret) {
        this.oppoAppSecret = oppoAppSecret;
    }

    public String getRomType2AppId() {
        return romType2AppId;
    }

    public void setRomType2AppId(String romType2AppId) {
        this.romType2AppId = romType2AppId;
    }

    public String getRomType5AppKey() {
        return romType5AppKey;
    }

    public void setRomType5AppKey(String romType5AppKey) {
        this.romType5AppKey = romType5AppKey;
    }

    public String getRomType5AppId() {
        return romType5AppId;
    }

    public void setRomType5AppId(String romType5AppId) {
        this.romType5AppId = romType5AppId;
    }

    public String getRomType7AppId() {
        return romType7AppId;
    }

    public void setRomType7AppId(String romType7AppId) {
        this.romType7AppId = romType7AppId;
    }
}
