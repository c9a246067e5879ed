// Stand-in for PictureSelector under its own name: obtainMultipleResult reads the picked files from
// the picker's result: its list extra, else the one picked file's uri.
package com.luck.picture.lib;

import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureSelector() {
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        if (data == null) return list;
        Object extra = data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        if (extra instanceof List) {
            list.addAll((List<LocalMedia>) extra);
        } else if (data.getData() != null) {
            Uri uri = data.getData();
            list.add(new LocalMedia(uri.getPath()));
        }
        return list;
    }
}
