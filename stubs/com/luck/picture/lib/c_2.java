// Stand-in for PictureSelector's result reader (obtainMultipleResult, obfuscated c_2.i): the
// pictures a picker's result intent names (its data URI and clip items), as LocalMedia.
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public static List<LocalMedia> i(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int k = 0; k < clip.getItemCount(); k++) {
                add(result, clip.getItemAt(k).getUri());
            }
        } else {
            add(result, data.getData());
        }
        return result;
    }

    private static void add(List<LocalMedia> result, Uri uri) {
        if (uri != null) {
            result.add(new LocalMedia("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString()));
        }
    }
}
