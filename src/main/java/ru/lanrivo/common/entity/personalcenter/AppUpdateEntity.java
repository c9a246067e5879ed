package ru.lanrivo.common.entity.personalcenter;

/**
 * The app update check: whether there is one, whether it is forced, its version, notes and download link.
 */
public class AppUpdateEntity {
    private boolean hasUpdate;
    private boolean force;
    private String versionName;
    private String content;
    private String downloadUrl;

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public boolean isForce() {
        return force;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
