package cn.jpush.android.data;

import java.io.Serializable;

/**
 * A geofence message as SDK versions 318 to 330 stored it; PushCache reads such files once and
 * converts them (PushCache.convert) to the current message.
 */
public class PushEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String cachePath;
    public long downloadSize;
    public String mediaType;
    public boolean isAutoPlay;
    public long expireTime;
    public double ratioWidth;
    public double ratioHeight;
    public String htmlPath;
}
