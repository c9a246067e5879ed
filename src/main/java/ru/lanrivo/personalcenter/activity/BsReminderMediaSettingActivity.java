/*
 * Shows the reminder ringtone list and a vibration toggle, taking their starting values from
 * Intent extras that the router injects. The user's choices are held in vibratorEnabled and
 * voiceIndex. The title bar's right view returns both as an OK result and closes the screen. The
 * other title-bar action closes it without setting a result. Picking a ringtone stops any playback
 * and previews the new choice.
 */
package ru.lanrivo.personalcenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.entity.AlarmVoiceBean;

import unnamed.ActivityBsReminderMediaSettingBinding;
import unnamed.AlarmVoiceAdapter;
import unnamed.AlarmVoicePlayer;
import unnamed.BaseQuickAdapter;
import unnamed.mu;
import unnamed.OnAdapterItemClickListener;
import unnamed.Router;

/**
 * description:提醒媒体设置界面
 */
@Route(path = "/personal/center/reminder/media/setting")
public class BsReminderMediaSettingActivity extends BaseActivity<ActivityBsReminderMediaSettingBinding, BaseViewModel> {

    //是否开启了震动
    @Autowired(name = "reminder_vibrator")
    public boolean vibratorEnabled;

    //选中的铃声
    @Autowired(name = "reminder_voice_index")
    public int voiceIndex;

    //提醒铃声
    public String[] voiceNames;

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_bs_reminder_media_setting;
    }

    @Override
    public int getVariableId() {
        // Returns 0, so no view model is bound as a layout variable.
        return 0;
    }

    @Override
    public void init() {
        super.init();
        // Must come before setupVoiceList, because that method reads the injected voiceIndex to
        // mark the selected row.
        Router.getInstance().inject(this);
        // voiceNames must be loaded before setupVoiceList, which builds one row per name.
        voiceNames = getResources().getStringArray(R.array.common_alarm_voice_list2);
        // Syncs the icon with the injected flag before any tap.
        updateVibratorVisibility();
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibratorEnabled = !vibratorEnabled;
                // The device vibrates only when the tap turns vibration on, not when it turns it
                // off.
                if (vibratorEnabled) {
                    AlarmVoicePlayer.getInstance().vibrate(0);
                }
                updateVibratorVisibility();
            }
        });
        initTitleBar();
        setupVoiceList();
    }

    /**
     * 初始化标题栏
     */
    public final void initTitleBar() {
        View rightCustomView = binding.titleBar.getRightCustomView();
        TextView tvText = rightCustomView.findViewById(R.id.tv_text);
        tvText.setText(getString(R.string.common_finish));
        rightCustomView.setOnClickListener(new View.OnClickListener() {
            // Holds the two result extra keys; decode rebuilds them from slices 0–17 and 17–37.
            private static short[] ENCODED = {-30706, -30695, -30703, -30699, -30702, -30696, -30695, -30706, -30685, -30710,
                    -30699, -30690, -30706, -30691, -30712, -30701, -30706, -30113, -30136, -30144, -30140, -30141,
                    -30135, -30136, -30113, -30094, -30117, -30142, -30140, -30130, -30136, -30094, -30140, -30141,
                    -30135, -30136, -30123};

            // XORs ENCODED[start, end) with key to get the string
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(decode(0, 17, -30596), vibratorEnabled);
                intent.putExtra(decode(17, 37, -30163), voiceIndex);
                // setResult has to come before finish so the caller receives both values.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int i, String s) {
                // Action 2 closes the screen without calling setResult, so the caller gets
                // RESULT_CANCELED and the edited values are dropped.
                if (i == 2) {
                    finish();
                }
            }
        });
    }


    /**
     * 设置铃声
     */
    public final void setupVoiceList() {
        List<AlarmVoiceBean> dataList = new ArrayList<>();
        for (int i = 0; i < voiceNames.length; i++) {
            AlarmVoiceBean bean = new AlarmVoiceBean();
            // Exactly one row is selected when voiceIndex is in range. With voiceIndex 3, only the
            // fourth row is selected. An out-of-range index, such as -1, leaves no row selected.
            if (i == voiceIndex) bean.setSelect(true);
            else bean.setSelect(false);
            bean.setVoiceName(voiceNames[i]);
            dataList.add(bean);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final AlarmVoiceAdapter adapter = new AlarmVoiceAdapter(R.layout.personalcenter_item_alarm_voice, dataList);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull mu<?, ?> quickAdapter, @NonNull View view, int position) {
                // Kept in the field so the finish button returns the latest pick.
                voiceIndex = position;
                // Clears every other row so only the tapped position stays selected.
                for (int i = 0; i < dataList.size(); i++) {
                    AlarmVoiceBean bean = adapter.W0(i);
                    if (i == position) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
                adapter.x();
                //播放音乐
                AlarmVoicePlayer.getInstance().stopPlaying();
                // Position 10 is selected and returned like any other row, but it gets no preview
                // playback.
                if (position != 10) {
                    AlarmVoicePlayer.getInstance().playVoice(position, 0);
                }
            }
        });
    }

    public final void updateVibratorVisibility() {
        // The icon is removed from layout (GONE) when vibration is off, not just hidden.
        binding.icon.setVisibility(vibratorEnabled ? View.VISIBLE : View.GONE);
    }
}
