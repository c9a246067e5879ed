/*
 * Loads the current device's glucose readings, shows their date range, and computes summary
 * statistics into observable strings for the view. The date range comes from the unfiltered list.
 * The mean, the value held in sdText, the coefficient of variation and the in-range percent come
 * from the filtered list through computeStatistics. fetchReport and fetchResult ask the model for
 * a report and a result and publish only successful replies through MutableEvent. On create, all
 * four statistic fields get the same placeholder text until data arrives.
 */
package ru.lanrivo.dailytrendchart.viewmodel;

import android.app.Application;

import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.entity.Device.ReportBean;

import unnamed.AppState;
import unnamed.DailyTrendChartModel;
import unnamed.DecimalMath;
import unnamed.GlucoseMetrics;
import unnamed.GlucoseStats;
import unnamed.GlucoseStats2;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.ResponseCallback;
import unnamed.ResultCallback2;
import unnamed.TimeFormatter;
import unnamed.UserSettingsStore;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * 日趋势图 ViewModel
 */
public class DailyTrendChartViewModel extends BaseViewModel<DailyTrendChartModel> {

    public DailyTrendChartViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Set only by fetchReport's success callback.
     */
    public MutableEvent<ReportBean> reportData = new MutableEvent<>();
    /**
     * Set only by fetchResult's success callback.
     */
    public MutableEvent<String> resultData = new MutableEvent<>();
    /**
     * 均值
     */
    public ObservableString<String> meanText = new ObservableString<>();
    /**
     * 日期范围
     */
    public ObservableString<String> dateRangeText = new ObservableString<>("");
    /**
     * Entries 0 to 5 give the title default, 6 to 16 the dialog text, and 17 to 19 the statistics
     * placeholder.
     */
    private static short[] cipherTable = {4708, 4708, 4710, 4709, 4646, 4677, 7548, 7515, 7512, 7467, 7464, 7516, 7505, 7515, 6469, 6469, 6469, 28046, 28045, 28046};
    /**
     * 标题
     */
    public ObservableString<String> titleText = new ObservableString<>(decode(0, 6, 4617));
    /**
     * Holds the value from GlucoseMetrics.calcEstimatedA1c.
     */
    public ObservableString<String> sdText = new ObservableString<>();
    /**
     * 达标率百分比
     */
    public ObservableString<String> percentText = new ObservableString<>();
    /**
     * 变异系数
     */
    public ObservableString<String> cvText = new ObservableString<>();

    @Override
    public DailyTrendChartModel createModel() {
        return new DailyTrendChartModel(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The same placeholder stays in any field that computeStatistics does not later overwrite.
        meanText.set(decode(17, 20, 28067));
        sdText.set(decode(17, 20, 28067));
        percentText.set(decode(17, 20, 28067));
        cvText.set(decode(17, 20, 28067));
    }

    /**
     * 加载血糖数据并计算统计指标
     */
    public void loadGlucoseData() {
        // 获取单位设置
        UserSettingsStore settings = UserSettingsStore.getInstance();
        // Replaces the title default with the unit label on every load.
        titleText.set(settings.getUnit(AppState.getUnitType()));
        DeviceEntity device = DeviceManager.getInstance().getDeviceEntity();
        // With no device or an empty device name, the method returns before any dialog is shown.
        if (device == null) return;
        if (NullEmptyUtils.isEmptyString(device.getDeviceName())) return;

        showDialog(decode(6, 17, 6507));
        model.loadGlucoseList(new ResponseCallback<List<BloodGlucoseEntity>>() {
            // Inside the callback, this table and the decode below shadow the outer static ones,
            // so the decode calls in response use these entries.
            private final short[] cipherTable = {6954, 6954, 6984, 6915, 6915, 3250};

            /**
             * 解密字符串
             */
            private String decode(int keyIndex, int xorKey, int cipherTable) {
                char[] chars = new char[xorKey - keyIndex];
                for (int i = 0; i < xorKey - keyIndex; i++) {
                    // this is needed because the key parameter shadows the table field.
                    chars[i] = (char) (this.cipherTable[keyIndex + i] ^ cipherTable);
                }
                return new String(chars);
            }

            @Override
            public void response(@Nullable List<BloodGlucoseEntity> bloodGlucoseEntityList) {
                // The dialog is dismissed on every response, including empty ones.
                DailyTrendChartViewModel.this.dismissDialog();
                if (NullEmptyUtils.isEmptyList(bloodGlucoseEntityList)) {
                    return;
                }
                // The date range uses the unfiltered list, so it is still shown when filtering
                // later leaves nothing.
                BloodGlucoseEntity first = bloodGlucoseEntityList.get(0);
                BloodGlucoseEntity last = bloodGlucoseEntityList.get(bloodGlucoseEntityList.size() - 1);
                // The pattern comes from entries 0 to 4 with key 7015, and the separator from
                // entry 5 with key 3231.
                String startDate = TimeFormatter.millisToString(first.getProcessedTimeMill(), decode(0, 5, 7015));
                String endDate = TimeFormatter.millisToString(last.getProcessedTimeMill(), decode(0, 5, 7015));
                DailyTrendChartViewModel.this.dateRangeText.set(startDate + decode(5, 6, 3231) + endDate);

                List<BloodGlucoseEntity> filtered = GlucoseStats.clampAndFilterEntities(bloodGlucoseEntityList);
                if (NullEmptyUtils.isEmptyList(filtered)) {
                    return;
                }
                applyGlucoseData(DailyTrendChartViewModel.this, filtered);
            }
        });

    }

    public void fetchReport() {
        // This check uses the device id, while loadGlucoseData checks the device name.
        if (DeviceManager.getInstance().getDeviceEntity() == null || NullEmptyUtils.isEmptyString(DeviceManager.getInstance().getDeviceEntity().getDeviceId())) {
            return;
        }
        // The failure and error callbacks are empty, so reportData keeps its previous value.
        this.model.requestReport(DeviceManager.getInstance().getDeviceEntity().getDeviceId(), false, new ResultCallback2<ReportBean, Object>() {
            @Override
            public void onFailure(int i, String str, Object obj) {
            }

            @Override
            public void onSuccess(ReportBean reportBean, String str) {
                DailyTrendChartViewModel.this.reportData.setValue(reportBean);
            }

            @Override
            public void onError(String str) {
            }
        });
    }

    /**
     * The argument is passed unchanged to the model; failures and errors leave resultData
     * untouched.
     */
    public void fetchResult(long j) {
        this.model.requestResult(j, new ResultCallback2<String, Object>() {
            @Override
            public void onFailure(int i, String str, Object obj) {
            }

            @Override
            public void onSuccess(String str, String str2) {
                DailyTrendChartViewModel.this.resultData.setValue(str);
            }

            @Override
            public void onError(String str) {
            }
        });
    }

    public final void computeStatistics(List<BloodGlucoseEntity> list) {
        if (NullEmptyUtils.isEmptyList(list)) {
            return;
        }
        // Values are copied in list order.
        float[] fArr = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            fArr[i] = list.get(i).getGlucoseValue();
        }
        float calcMean = GlucoseMetrics.calcMean(fArr);
        // The mean is converted with GlucoseStats2.toDisplayUnit before display.
        this.meanText.set("" + GlucoseStats2.toDisplayUnit(calcMean));
        this.sdText.set("" + GlucoseMetrics.calcEstimatedA1c(fArr));
        this.cvText.set("" + GlucoseMetrics.calcCoefficientOfVariation(fArr));
        // Of the five slots, only slot 2 is read, as a fraction; the long array is discarded.
        float[] fArr2 = new float[5];
        GlucoseMetrics.fillTirArrays(fArr, fArr2, new long[5]);
        // On NaN the method stops, so percentText keeps its old text while the other three fields
        // are already updated.
        if (Float.isNaN(fArr2[2])) {
            return;
        }
        // The fraction is scaled to a percent, so 0.723 becomes 72.3, before being passed to
        // DecimalMath.divideFloat with 1.
        this.percentText.set("" + DecimalMath.divideFloat(fArr2[2] * 100.0f, 1));
    }

    /**
     * Static bridge from the response callback; the raw List is passed through unchanged.
     */
    public static void applyGlucoseData(DailyTrendChartViewModel dailyTrendChartViewModel2, List list) {
        dailyTrendChartViewModel2.computeStatistics(list);
    }

    /**
     * 解密字符串
     *
     * @param keyIndex    起始下标
     * @param xorKey      结束下标（不含）
     * @param cipherTable 异或密钥
     * @return 解密后字符串
     */
    private static String decode(int keyIndex, int xorKey, int cipherTable) {
        // Same XOR decode as the anonymous callback's, reading the static table; end below start
        // or an index past the table throws.
        char[] chars = new char[xorKey - keyIndex];
        for (int i = 0; i < xorKey - keyIndex; i++) {
            chars[i] = (char) (DailyTrendChartViewModel.cipherTable[keyIndex + i] ^ cipherTable);
        }
        return new String(chars);
    }

}
