/*
 * Shows the personal data edit screen: it styles the top view, logs an open event and loads the
 * user's info each time the screen starts. onStart first paints the avatar URL already held by the
 * view model, then asks for fresh info. When that info arrives, the observer reloads the avatar
 * from it. A result coming back with request code 101 and RESULT_OK copies a returned nickname
 * into the view model.
 */
package ru.lanrivo.elderly.personalcenter.activity;

import android.content.Intent;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.elderly.R;
import ru.lanrivo.elderly.personalcenter.viewmodel.ElderlyDataEditViewModel;

import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.BR;
import unnamed.ElderlyPersonalDataEditBinding;
import unnamed.NullEmptyUtils;
import unnamed.ViewStyleHelper;

@Route(path = "/elderly/data/edit")
public class ElderlyPersonalDataEditActivity extends BaseActivity<ElderlyPersonalDataEditBinding, ElderlyDataEditViewModel> {

    /**
     * Request code onActivityResult matches; only results with this code and RESULT_OK update the
     * nickname.
     */
    public static final int REQUEST_CODE_EDIT = 101;
    /**
     * Table of characters from which $ rebuilds the strings this class uses.
     */
    private static short[] $ = {29303, 29286, 29286, 29275, 29305, 29298, 29299, 29306, 29257, 29280, 29303, 29284,
            28052, 28063, 28037, 28035, 28048, 28063, 28050, 28052, 28095, 28048, 28060, 28052, 28078, 28039, 28048,
            28035, 10925, 10813, 10922, 15172, -782, 13794, 14180, -28374, -28376, -28381, -28370, -28383, -28354,
            -28392, -28366, -28364, -28382, -28363, -28392, -28375, -28378, -28374, -28382};

    /**
     * Returns characters start..end-1 of the table, each XORed with key.
     */
    private static String $(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.elderly_activity_personal_data_edit;
    }

    @Override
    public int getVariableId() {
        return BR.dataEditViewModel;
    }

    @Override
    public void observeViewModel() {
        // Each personal-info emission reloads the avatar from the fresh entity.
        viewModel.personalInfoLiveData.observe(this, personalInfoEntity -> loadAvatar(personalInfoEntity));
    }

    @Override
    public void init() {
        super.init();
        ViewStyleHelper.apply(binding.topView);
        // Event 28 pairs two table-built keys with the account id and a fixed table string.
        AnalyticsTracker.INSTANCE.logEvent(28,
                new String[]{
                        $(0, 12, 29206),
                        $(12, 28, 28145)
                },
                new String[]{
                        AppState.getAccountId(),
                        $(28, 35, 25735)
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EDIT && resultCode == RESULT_OK) {
            // The nickname is read from an extra whose key comes from the table and is pushed into
            // the view model field.
            String nickName = data.getStringExtra($(35, 51, -28345));
            viewModel.nickName.set(nickName);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows any avatar URL already in the view model at once, so the image does not stay blank
        // while the reload below runs.
        String localAvatar = viewModel.avatar.get();
        if (NullEmptyUtils.isNotEmpty(localAvatar)) {
            Glide.with(this)
                    .load(localAvatar)
                    .into(binding.ivAvatar);
        }
        // Runs on every start, so the info is fetched again whenever the screen becomes visible,
        // such as after returning from another screen.
        viewModel.loadPersonalInfo();
    }

    private void loadAvatar(PersonalInfoEntity personalInfoEntity) {
        // A null entity is ignored and the avatar from onStart stays in place.
        if (NullEmptyUtils.isNotNull(personalInfoEntity)) {
            Glide.with(this)
                    .load(personalInfoEntity.getAvatar())
                    .into(binding.ivAvatar);
        }
    }
}
