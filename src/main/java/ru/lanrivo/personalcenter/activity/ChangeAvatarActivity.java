/*
 * Avatar change screen that shows the current avatar from an injected URL. It offers album and
 * camera pickers, each guarded by a permission request. When a picker returns a result, it shows
 * the chosen image, navigates to the finish screen with that path, and closes itself.
 */
package ru.lanrivo.personalcenter.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.utils.PermissionsManager;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.ChangeAvatarViewModel;

import unnamed.ActivityChangeAvatarBinding;
import unnamed.AppState;
import unnamed.ColorUtils;
import unnamed.NullEmptyUtils;
import unnamed.PictureHelper;
import unnamed.Router;
import unnamed.ViewStyleHelper;

/**
 * description:更换头像
 */
@Route(path = "/personal/center/change/avatar")
public class ChangeAvatarActivity extends BaseActivity<ActivityChangeAvatarBinding, ChangeAvatarViewModel> implements View.OnClickListener {
    /**
     * Two slices, 0–37 for the route path and 37–40 for the extra key, are decrypted with
     * different keys.
     */
    private static short[] ENCODED = {-24048, -23985, -23974, -23987, -23988, -23984, -23983, -23970, -23981, -24048, -23972,
            -23974, -23983, -23989, -23974, -23987, -24048, -23972, -23977, -23970, -23983, -23976, -23974, -24048,
            -23970, -23991, -23970, -23989, -23970, -23987, -24048, -23975, -23978, -23983, -23978, -23988, -23977,
            -22554, -22559, -22529};

    /**
     * Filled by Router.inject in init. It can be null if the launching Intent lacked the extra.
     */
    @Autowired(name = "avatar_url")
    public String avatarUrl;

    public PermissionsManager permissionsManager;


    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_change_avatar;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void init() {
        super.init();
        // Must run before the Glide load below, which reads avatarUrl.
        Router.getInstance().inject(this);
        ViewStyleHelper.apply(binding.backButton);
        permissionsManager = new PermissionsManager(this);
        Glide.with(this).load(avatarUrl).into(binding.avatarView);
        binding.backButton.setOnClickListener(this::onClick);
        binding.photoAlbumLayout.setOnClickListener(this::onClick);
        binding.cameraLayout.setOnClickListener(this::onClick);
        // Picks a different background drawable in dark mode. The same Drawable object is then set
        // on both option layouts.
        int dModeId = AppState.isDarkMode() ? R.drawable.bg_radius22_19a1a0_solid : R.drawable.bg_radius12_primary_color_solid;
        Drawable drawable = ColorUtils.getDrawable(this, dModeId);
        binding.photoAlbumLayout.setBackground(drawable);
        binding.cameraLayout.setBackground(drawable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and any request code other than 909 or 188.
        if (resultCode == RESULT_OK && (requestCode == 909 || requestCode == 188)) {
            //LocalMedia对象
            List<LocalMedia> selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
            // Returns early on an empty selection, so get(0) below always has an item.
            if (NullEmptyUtils.isEmpty5(selectList)) return;
            // Only the first selected item is used.
            String path = selectList.get(0).g();
            Glide.with(this).load(path).into(binding.avatarView);
            // The local path is passed under the decrypted key. finish() follows, so back
            // navigation skips this screen.
            Router.getInstance().build(decrypt(0, 37, -24001)).withString(decrypt(37, 40, -22637), path).navigation();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three handled here do nothing.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_photo_album) {
            // The album request passes true and the camera request passes false. In both cases
            // only onGranted acts; a rationale or a denial does nothing.
            permissionsManager.requestPermissionsWithFlag(true, getString(R.string.common_album_permission_explain_title), getString(R.string.common_album_permission_explain_content1), new PermissionsManager.PermissionCallback() {
                @Override
                public void onRationale() {

                }

                @Override
                public void onGranted() {
                    PictureHelper.openAlbum(ChangeAvatarActivity.this, null, true, 1, 1);
                }

                @Override
                public void onDenied() {

                }
            });
        } else if (id == R.id.ll_camera) {
            permissionsManager.requestPermissionsWithFlag(false, getString(R.string.common_camera_permission_explain_title), getString(R.string.common_camera_permission_explain_content2), new PermissionsManager.PermissionCallback() {
                @Override
                public void onRationale() {

                }

                @Override
                public void onGranted() {
                    PictureHelper.openCamera(ChangeAvatarActivity.this, null, true, 1, 1);
                }

                @Override
                public void onDenied() {

                }
            });
        }
    }

    // XORs ENCODED[start, end) with key to get the string
    private static String decrypt(int start, int end, int key) {
        // The length is end minus start, and only the low 16 bits of key affect each char.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }
}
