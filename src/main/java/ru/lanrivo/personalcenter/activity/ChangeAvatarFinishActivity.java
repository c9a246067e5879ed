/*
 * Shows the chosen avatar image on the finish screen. It takes the path passed as the url extra,
 * puts it into the view model's avatarPath, and loads it into the image view with Glide.
 */
package ru.lanrivo.personalcenter.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.ChangeAvatarFinishViewModel;

import unnamed.ActivityChangeAvatarFinishBinding;
import unnamed.BR;
import unnamed.Router;

@Route(path = "/personal/center/change/avatar/finish")
public class ChangeAvatarFinishActivity extends BaseActivity<ActivityChangeAvatarFinishBinding, ChangeAvatarFinishViewModel> {

    @Autowired(name = "url")
    public String imageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_change_avatar_finish;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void init() {
        super.init();
        // Must come before imageUrl is read below, or both uses see null.
        Router.getInstance().inject(this);

        viewModel.avatarPath.setValue(imageUrl);
        Glide.with(this).load(imageUrl).into(binding.avatarView);
    }
}
