/*
 * Fluent builder that collects file-picker settings and launches FilePickerActivity for a result.
 * The setters store the host Activity or Fragment, the request code, the root path and several
 * flags, and each returns this for chaining. start() copies every field into a FilePickerOptions,
 * puts that object in a Bundle under a decoded key, and starts the activity. A host must be set
 * before start(). When both hosts are set, the Activity is used both to build the Intent and for
 * startActivityForResult.
 */
package com.qiyukf.unicorn.fileselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.qiyukf.unicorn.fileselect.model.FilePickerOptions;
import com.qiyukf.unicorn.fileselect.ui.activity.FilePickerActivity;

public final class FilePickerBuilder {
    private static short[] obfuscatedChars = {1380, 1362, 1352, 1309, 1360, 1352, 1358, 1353, 1309, 1357, 1372,
            1358, 1358, 1309, 1404, 1374, 1353, 1364, 1355, 1364, 1353, 1348, 1309, 1362, 1359, 1309, 1403, 1359,
            1372, 1370, 1360, 1368, 1363, 1353, 1309, 1375, 1348, 1309, 1354, 1364, 1353, 1365, 1404, 1374, 1353,
            1364, 1355, 1364, 1353, 1348, 1309, 1362, 1359, 1309, 1354, 1364, 1353, 1365, 1403, 1359, 1372, 1370,
            1360, 1368, 1363, 1353, 1309, 1362, 1359, 1309, 1354, 1364, 1353, 1365, 1390, 1352, 1357, 1357, 1362,
            1359, 1353, 1403, 1359, 1372, 1370, 1360, 1368, 1363, 1353, 1309, 1360, 1368, 1353, 1365, 1362,
            1369, 7743, 7726, 7741, 7726, 7714};

    // XOR-decodes the slice [start, end) of the table
    private static String decodeString(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (obfuscatedChars[start + i] ^ xorKey);
        }
        return new String(chars);
    }

    private Activity activity;
    private int requestCode;
    private Fragment fragment;
    private String rootPath;
    /**
     * Starts at 0; setSelectMode is the only way to change it, and it sets 1.
     */
    private int selectMode;
    /**
     * dirSelectable and showHidden start true, and only disableDirSelect and hideHiddenFiles clear
     * them; multiSelect also starts true.
     */
    private boolean dirSelectable = true;
    private boolean multiSelect = true;
    private boolean showHidden = true;
    private String[] filters;
    private String title;
    /**
     * Stays 0 unless setMaxFileSizeLimit is called.
     */
    private long maxFileSize;


    public final FilePickerBuilder disableDirSelect() {
        dirSelectable = false;
        return this;
    }

    public final FilePickerBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public final FilePickerBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public final FilePickerBuilder setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public final FilePickerBuilder setRootPath(String rootPath) {
        this.rootPath = rootPath;
        return this;
    }

    /**
     * Takes no argument and always sets mode 1, so this builder offers no way to return to the
     * default 0.
     */
    public final FilePickerBuilder setSelectMode() {
        selectMode = 1;
        return this;
    }

    public final FilePickerBuilder setMultiSelect() {
        multiSelect = true;
        return this;
    }

    public final FilePickerBuilder hideHiddenFiles() {
        showHidden = false;
        return this;
    }

    public final FilePickerBuilder setMaxFileSizeLimit() {
        // 1024 * 1024 * 100 = 104857600 fits in an int, so the product does not overflow before it
        // is widened to long.
        maxFileSize = 1024 * 1024 * 100;
        return this;
    }

    public final void start() {
        // With neither host supplied, this throws a RuntimeException with a decoded message and
        // launches nothing.
        if (activity == null && fragment == null) {
            throw new RuntimeException(decodeString(0, 96, 1341));
        }
        Intent intent;
        // The Activity takes precedence here and again at the launch below, so a Fragment set
        // alongside it is ignored.
        if (activity != null) {
            intent = new Intent(activity, FilePickerActivity.class);
        } else {
            // A Fragment host lends its activity as the Intent's context, but the launch below
            // still goes through the fragment, so the result is delivered to the fragment.
            intent = new Intent(fragment.getActivity(), FilePickerActivity.class);
        }

        FilePickerOptions options = new FilePickerOptions();
        options.setRootPath(rootPath);
        options.setDirSelectable(dirSelectable);
        options.setFilters(filters);
        options.setSelectMode(selectMode);
        options.setMultiSelect(multiSelect);
        options.setTitle(title);
        options.setMaxFileSize(maxFileSize);
        options.setShowHidden(showHidden);

        Bundle bundle = new Bundle();
        // The options object travels as a Serializable extra under a 5-char decoded key, and the
        // reader of this extra needs the same key.
        bundle.putSerializable(decodeString(96, 101, 7759), options);
        intent.putExtras(bundle);
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
