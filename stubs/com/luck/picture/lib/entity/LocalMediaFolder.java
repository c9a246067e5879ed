// Stand-in for PictureSelector's LocalMediaFolder (obfuscated members): an album folder. b bucket
// id, k name, h first image path, j image count, c checked count, n / r checked (get / set),
// l the media type of an all-media folder (-1 for a plain folder), m camera folder, g its media.
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaFolder {
    private final long bucketId;
    private final String name;
    private final String firstImagePath;
    private final int imageNum;
    private final int ofAllType;
    private final boolean cameraFolder;
    private final List<LocalMedia> data;
    private int checkedNum;
    private boolean checked;

    public LocalMediaFolder(long bucketId, String name, String firstImagePath, int imageNum, int ofAllType,
                            boolean cameraFolder, List<LocalMedia> data) {
        this.bucketId = bucketId;
        this.name = name;
        this.firstImagePath = firstImagePath;
        this.imageNum = imageNum;
        this.ofAllType = ofAllType;
        this.cameraFolder = cameraFolder;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public long b() {
        return bucketId;
    }

    public int c() {
        return checkedNum;
    }

    public List<LocalMedia> g() {
        return data;
    }

    public String h() {
        return firstImagePath;
    }

    public int j() {
        return imageNum;
    }

    public String k() {
        return name;
    }

    public int l() {
        return ofAllType;
    }

    public boolean m() {
        return cameraFolder;
    }

    public boolean n() {
        return checked;
    }

    public void r(boolean checked) {
        this.checked = checked;
    }
}
