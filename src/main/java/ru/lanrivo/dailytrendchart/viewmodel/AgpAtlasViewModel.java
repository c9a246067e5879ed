/*
 * Loads the current device's glucose readings, filters them, and turns them into five AGP
 * percentile curves plus a styled description of the covered span. loadGlucoseData sizes the
 * public arrays and starts GlucoseFillTask, which fills values and second timestamps on a worker
 * thread. It then queues RefreshTask on the UI thread, which calls buildAgpChart and fires
 * refreshSignal. buildAgpChart runs the arrays through JniUtils to fill and smooth the curves. The
 * arrays and curves are public state shared with the worker and the view. They must be allocated
 * before the worker writes them and filled before buildAgpChart reads them.
 */
package ru.lanrivo.dailytrendchart.viewmodel;

import android.app.Application;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.sisensing.common.utils.JniUtils;

import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.dailytrendchart.R;

import unnamed.AppState;
import unnamed.DailyTrendChartModel;
import unnamed.GlucoseStats;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.ResponseCallback;
import unnamed.UserSettingsStore;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

/**
 * AGP血糖谱图表（Ambulatory Glucose Profile）ViewModel
 */
public class AgpAtlasViewModel extends BaseViewModel<DailyTrendChartModel> {

    public AgpAtlasViewModel(@NonNull Application application) {
        super(application);
    }

    /** 标题文字 */
    public ObservableString<String> titleText = new ObservableString<>();
    /** 状态文字 */
    public ObservableString<String> statusText = new ObservableString<>("");
    /** 说明文字 */
    public MutableLiveData<SpannableString> descriptionText = new MutableLiveData<>();
    /** 图表数据就绪信号 */
    public MutableEvent<Void> refreshSignal = new MutableEvent<>();

    // --- 内部数据字段 ---

    public int intervalIndex = 0;
    public int lastIndex = 0;

    // 血糖原始数据数组
    public float[] glucoseValues;
    /**
     * Seconds, not milliseconds; the worker divides each processed time by 1000.
     */
    public long[] timecodes;
    /**
     * Output arrays filled by JniUtils.genTimecodeCorrectDatetime from timecodes and remainder.
     */
    public int[] correctedDatetimes;
    public long[] correctedTimes;
    /**
     * Derived in buildAgpChart from startTime in seconds.
     */
    public int remainder;

    // AGP 曲线
    public float[] p5Curve = new float[288];
    public float[] p50Curve = new float[288];
    public float[] p95Curve = new float[288];
    public float[] p25Curve = new float[288];
    public float[] p75Curve = new float[288];

    /**
     * Processed times in milliseconds of the first and last filtered reading.
     */
    public long startTime;
    public long endTime;
    public ObservableString<String> messageText = new ObservableString<>();

    @Override
    public DailyTrendChartModel createModel() {
        return new DailyTrendChartModel(this);
    }

    @Override
    public void onCreate() {
        // Shows the unit label that the settings store gives for the current unit type.
        super.onCreate();
        UserSettingsStore settings = UserSettingsStore.getInstance();
        statusText.set(settings.getUnit(AppState.getUnitType()));
    }

    /**
     * 请求血糖数据并生成 AGP 图表
     */
    public void requestGlucoseList() {
        // With no device or an empty device name, nothing is requested and no dialog is shown.
        DeviceEntity device = DeviceManager.getInstance().getDeviceEntity();
        if (device == null) return;
        if (NullEmptyUtils.isEmptyString(device.getDeviceName())) return;

        showDialog(decode(68, 79, 1896));
        model.loadGlucoseList(new ResponseCallback<List<BloodGlucoseEntity>>() {
            @Override
            public void response(@Nullable List<BloodGlucoseEntity> bloodGlucoseEntityList) {
                // The dialog is dismissed on every response, including empty ones.
                AgpAtlasViewModel.this.dismissDialog();
                // An empty or null list leaves the arrays and curves from any earlier load
                // unchanged.
                if (NullEmptyUtils.isEmptyList(bloodGlucoseEntityList)) {
                    return;
                }
                // Filtering may remove every entry, so the result is checked again.
                List<BloodGlucoseEntity> filtered = GlucoseStats.clampAndFilterEntities(bloodGlucoseEntityList);
                if (NullEmptyUtils.isEmptyList(filtered)) {
                    return;
                }
                applyGlucoseList(AgpAtlasViewModel.this, filtered);
            }
        });
    }

    /**
     * 将血糖数据转换为数组并生成 AGP 曲线
     */
    public final void loadGlucoseData(List<BloodGlucoseEntity> list) {
        // Callers pass a non-empty list; the first and last entries are taken as start and end, so
        // the list is expected in time order.
        int len = list.size();
        glucoseValues = new float[len];
        timecodes = new long[len];
        correctedDatetimes = new int[len];
        correctedTimes = new long[len];
        startTime = list.get(0).getProcessedTimeMill();
        endTime = list.get(len - 1).getProcessedTimeMill();
        // True only when the span exceeds 432000000 ms (five days). For example, a span of
        // 518400000 ms (six days) gives true, and a span of exactly five days gives false.
        boolean duration = list.get(list.size() - 1).getProcessedTimeMill()
                - list.get(0).getProcessedTimeMill() > 432000000L;

        // 异步计算
        new Thread(new GlucoseFillTask(this, list, duration)).start();
    }

    /**
     * Static bridge used from the response callback; the raw List is passed through unchanged.
     */
    public static void applyGlucoseList(AgpAtlasViewModel agpAtlasViewModel, List bloodGlucoseEntityList) {
        agpAtlasViewModel.loadGlucoseData(bloodGlucoseEntityList);
    }

    /**
     * Called by RefreshTask on the UI thread.
     */
    public static void refreshAgpChart(AgpAtlasViewModel agpAtlasViewModel) {
        agpAtlasViewModel.buildAgpChart();
    }

    public final void buildAgpChart() {
        remainder = JniUtils.calcRemainder(startTime / 1000);
        // Needs timecodes already filled by GlucoseFillTask.
        JniUtils.genTimecodeCorrectDatetime(timecodes, remainder, correctedDatetimes, correctedTimes);

        // The argument order is p5, p50, p95, p25, p75, which differs from the field order.
        JniUtils.genAgp(glucoseValues, correctedDatetimes,
                p5Curve, p50Curve, p95Curve, p25Curve, p75Curve);

        p5Curve = JniUtils.agpFilter(p5Curve);
        p50Curve = JniUtils.agpFilter(p50Curve);
        p95Curve = JniUtils.agpFilter(p95Curve);
        p25Curve = JniUtils.agpFilter(p25Curve);
        p75Curve = JniUtils.agpFilter(p75Curve);

        // Integer division drops partial hours. For example, a span of 459000000 ms gives 127
        // hours, which splits into 5 days and 7 hours.
        int totalHours = (int) ((endTime - startTime) / 3600000L);
        int days = totalHours / 24;
        int hours = totalHours % 24;
        String lang = AppState.getLanguage();
        String descPart1, descPart2;
        // The language setting picks one of two pairs of text around the day and hour numbers.
        if (NullEmptyUtils.isNotEmpty(lang) && lang.equals(decode(0, 5, 5735))) {
            descPart1 = decode(5, 32, 6221);
            descPart2 = decode(32, 35, 4403);
        } else {
            descPart1 = decode(35, 62, 6681);
            descPart2 = decode(62, 65, 465);
        }
        // Assembles the text as: first part, days, separator, hours, second part, then the
        // resource description.
        String descText = descPart1 + days + decode(65, 68, 3826) + hours + descPart2 + getContext().getString(R.string.dailytrendchart_agp_desc);
        SpannableString spannableString = new SpannableString(descText);
        // -16777216 is opaque black as an ARGB int.
        ForegroundColorSpan fc1 = new ForegroundColorSpan(-16777216);
        ForegroundColorSpan fc2 = new ForegroundColorSpan(-16777216);
        // The first four characters are black and bold (StyleSpan 1 is bold), which assumes the
        // text has at least four characters.
        spannableString.setSpan(fc1, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(1);
        spannableString.setSpan(styleSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The rest is black up to, but not including, the last character.
        spannableString.setSpan(fc2, 4, descText.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // setValue is called here on the UI thread, because RefreshTask runs on it.
        descriptionText.setValue(spannableString);
    }
    private static short[] cipherTable = {5661, 5647, 5688, 5679, 5676, 6156, 6154, 6173, 6253, 14430, 6253, 7282, 7288, 7181, 7285, 7283, 7289, 6253, 7180, 7292, 7283, 7181, 7293, 6253, 7289, 7293, 7280, 7280, 7174, 7176, 6263, 6253, 5492, 4381, 4409, 6744, 6750, 6729, 6713, 14858, 6713, 7718, 7724, 7769, 7713, 7719, 7725, 6713, 7768, 7720, 7719, 7769, 7721, 6713, 7725, 7721, 7716, 7716, 7762, 7772, 6691, 6713, 1430, 511, 475, 2758, 3804, 3794, 895, 856, 859, 808, 811, 863, 850, 856, 1862, 1862, 1862};

    /**
     * 解密字符串
     * @param keyIndex 起始下标
     * @param xorKey 结束下标（不含）
     * @param cipherTable 异或密钥
     * @return 解密后字符串
     */
    private static String decode(int keyIndex, int xorKey, int cipherTable) {
        // Same XOR decode as the entity class, reading this class's table; end below start or an
        // index past the table throws.
        char[] chars = new char[xorKey - keyIndex];
        for (int i = 0; i < xorKey - keyIndex; i++) {
            chars[i] = (char) (AgpAtlasViewModel.cipherTable[keyIndex+i]^cipherTable);
        }
        return new String(chars);
    }

}
