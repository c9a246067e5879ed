// Stand-in for PictureSelector under its own name: obtainMultipleResult reads the picked files from
// the picker's result, as its obfuscated form c_2.i does.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public final class PictureSelector {
    private PictureSelector() {
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return c_2.i(data);
    }
}
