/*
 * Lets the user pick an alarm voice from a string-array resource and hands the choice back to the
 * caller. init() injects the autowired indices before building the list, so the preselected row
 * follows alarmVoiceIndex from the intent. Tapping a row moves the selection, stops any playing
 * voice and plays the chosen one. The finish button puts the selected name and index into the
 * result and closes the page.
 */
package ru.lanrivo.personalcenter.activity;

import android.app.Activity;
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

import unnamed.AlarmVoiceAdapter;
import unnamed.AlarmVoicePlayer;
import unnamed.AlarmVoiceSettingBinding;
import unnamed.BaseQuickAdapter;
import unnamed.mu;
import unnamed.OnAdapterItemClickListener;
import unnamed.Router;

@Route(path = "/personal/center/alarm/voice/setting")
public class BsAlarmVoiceSettingActivity extends BaseActivity<AlarmVoiceSettingBinding, BaseViewModel>{

    /**
     * Style index passed in by the caller; the value 2 makes each preview call setStyle(0).
     */
    @Autowired(name = "alarmStyleIndex")
    public int alarmStyleIndex;

    /**
     * Position of the chosen voice in voiceNames; updated on every row tap and returned on finish.
     */
    @Autowired(name = "alarmVoiceIndex")
    public int alarmVoiceIndex;

    public String[] voiceNames;
    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_bs_alarm_voice_setting;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void init() {
        super.init();
        // Must run before initVoiceList(), which reads alarmVoiceIndex to mark the preselected
        // row; voiceNames is loaded here for the same reason.
        Router.getInstance().inject(this);
        voiceNames = getResources().getStringArray(R.array.personalcenter_alarm_voice_list);
        initTitleBar();
        initVoiceList();
    }

    public final void initVoiceList() {
        List<AlarmVoiceBean> voiceList = new ArrayList<>();
        for (int i = 0; i < voiceNames.length; i++) {
            AlarmVoiceBean alarmVoiceBean = new AlarmVoiceBean();
            // Only the row equal to alarmVoiceIndex starts selected; an index outside the array
            // leaves every row unselected.
            if (i == alarmVoiceIndex) {
                alarmVoiceBean.setSelect(true);
            } else {
                alarmVoiceBean.setSelect(false);
            }
            alarmVoiceBean.setVoiceName(voiceNames[i]);
            voiceList.add(alarmVoiceBean);
        }

        binding.alarmVoiceList.setLayoutManager(new LinearLayoutManager(this));
        AlarmVoiceAdapter adapter = new AlarmVoiceAdapter(R.layout.personalcenter_item_alarm_voice, voiceList);
        binding.alarmVoiceList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull mu<?, ?> quickAdapter, @NonNull View view, int position) {
                // Every row's flag is rewritten so that only the tapped row stays selected.
                alarmVoiceIndex = position;
                for (int i = 0; i < voiceList.size(); i++) {
                    AlarmVoiceBean alarmVoiceBean = adapter.getItem(i);
                    if (i == position) {
                        alarmVoiceBean.setSelect(true);
                    } else {
                        alarmVoiceBean.setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // Stops the current voice before playing so previews do not overlap; play receives
                // the position and 0.
                AlarmVoicePlayer.getInstance().stop();
                AlarmVoicePlayer.getInstance().play(position, 0);
                if (alarmStyleIndex == 2) {
                    AlarmVoicePlayer.getInstance().setStyle(0);
                }

            }
        });
    }

    public final void initTitleBar() {
        View rightView = binding.titleBar.getRightCustomView();
        TextView tvFinish = rightView.findViewById(R.id.tv_text);
        tvFinish.setText(getString(R.string.common_finish));
        tvFinish.setBackgroundResource(R.drawable.bg_radius12_f5999f_solid);
        rightView.setOnClickListener(new View.OnClickListener() {
            // XOR-encoded string data, read through decode()
            private static short[] ENCODED = {-16775, -16800, -16794, -16788, -16790, -16831, -16786, -16798, -16790, -30100,
                    -30111, -30100, -30081, -30112, -30117, -30110, -30108, -30098, -30104, -30140, -30109, -30103,
                    -30104, -30091};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // alarmVoiceIndex has to lie within voiceNames here, or the array lookup throws.
                String alarmVoiceName = voiceNames[alarmVoiceIndex];
                intent.putExtra(decode(0, 9, -16881), alarmVoiceName);
                intent.putExtra(decode(9, 24, -30195), alarmVoiceIndex);
                // RESULT_OK carries the voice name and index back to the activity that started
                // this page.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int action, String s) {
                // Action 2 closes the page without setting a result, which Android reports to the
                // caller as RESULT_CANCELED.
                if (action == 2) {
                    finish();
                }
            }
        });
    }
}
