/*
 * Shows one help entry: its topic in the title bar and heading, its image, and its video in the
 * player, plus a frame loaded from the video URI into the player's W1 view. The entry comes from
 * injection during init and must be present, since every getter is called on it directly. Back
 * presses and pauses also go through static Jzvd calls.
 */
package ru.lanrivo.personalcenter.activity;

import android.net.Uri;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.personalcenter.FrequentlyAskedQuestionsEntity;
import ru.lanrivo.personalcenter.R;

import unnamed.Router;
import unnamed.VideoConfigBinding;
import unnamed.JZMediaIjkLocal;

@Route(path = "/personal/center/video/config")
public class VideoConfigActivity extends BaseActivity<VideoConfigBinding, BaseViewModel> {

    @Autowired(name = "video_config")
    public FrequentlyAskedQuestionsEntity videoConfig;
    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_video_config;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void init() {
        super.init();
        // Must run before videoConfig is used.
        Router.getInstance().inject(this);
        binding.titleBar.setCenterText(videoConfig.getHelpContentTopic());
        // Action 2 closes the screen.
        binding.titleBar.setOnTitleBarClickListener((view, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        binding.titleText.setText(videoConfig.getHelpContentTopic());
        Glide.with(this)
                .load(videoConfig.getContentImage())
                .into(binding.contentImage);
        binding.videoPlayer.S(videoConfig.getContentVideo(),
                "", 0, JZMediaIjkLocal.class);
        Uri url = Uri.parse(videoConfig.getContentVideo());
        Glide.with(this)
                .load(url)
                .into(binding.videoPlayer.W1);
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.d() returns true, the back press is consumed and the activity stays open.
        if (Jzvd.d()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, after the superclass handling.
        Jzvd.I();
    }
}
