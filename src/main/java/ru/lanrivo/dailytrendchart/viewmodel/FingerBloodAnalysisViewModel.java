package ru.lanrivo.dailytrendchart.viewmodel;

import android.app.Application;
import android.view.View;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.BgmFingerBloodEntity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.personalcenter.HealthFileEntity;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.dailytrendchart.R;
import ru.lanrivo.dailytrendchart.entity.FingerBloodScenesBean;

import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.DailyTrendChartModel;
import unnamed.GlucoseStats2;
import unnamed.MutableEvent;
import unnamed.ObservableBoolean2;
import unnamed.ObservableString;
import unnamed.ResultCallback2;
import unnamed.Router;

/**
 * Finger-blood (meter) analysis of the last days: the summary (highest, lowest, average, count and
 * the shares above, within and below each reading's scene target), each scene's average and
 * compliance rate against the targets of the user's health file, the punch records (life events) of
 * the selected scene, and the selected day's readings for the chart, grouped by scene.
 */
public class FingerBloodAnalysisViewModel extends BaseViewModel<DailyTrendChartModel> {
    private static final long DAY = 24L * 60 * 60 * 1000;
    /** The life event type of a finger-blood punch. */
    private static final int FINGER_BLOOD_EVENT = 6;
    /** The scene list shows at most this many punch records. */
    private static final int MAX_RECORDS = 10;
    public static final int PAGE_SIZE = 1000;

    /** Days the analysis covers, chosen with the time radios. */
    public int dayRange = 7;
    /** Scene code (0 night ... 7 bedtime) whose punch records are listed. */
    public int selectedScene = 0;
    /** Whether the chart lays the hourly above/within/below curves under the readings. */
    public boolean rangeCurveEnabled = false;

    public final ObservableString<String> highestValue = new ObservableString<>("");
    public final ObservableString<String> lowerValue = new ObservableString<>("");
    public final ObservableString<String> averageValue = new ObservableString<>("");
    public final ObservableString<String> unit = new ObservableString<>("");
    public final ObservableString<String> unitText = new ObservableString<>("");
    public final ObservableString<String> measureNum = new ObservableString<>("0");
    public final ObservableString<String> complianceRate = new ObservableString<>("0");
    public final ObservableString<String> complianceValue = new ObservableString<>("");
    public final ObservableString<String> highValue = new ObservableString<>("0");
    public final ObservableString<String> normalValue = new ObservableString<>("0");
    public final ObservableString<String> lowValue = new ObservableString<>("0");
    public final ObservableString<String> tipText = new ObservableString<>("");
    public final ObservableBoolean2<Integer> tipTextColor = new ObservableBoolean2<>();
    /** Start of the day the chart shows, in milliseconds as text. */
    public final ObservableString<String> selectedDate = new ObservableString<>();

    public final MutableEvent<FingerBloodScenesBean> scenesAnalysis = new MutableEvent<>();
    public final MutableEvent<List<LifeEventEntity.RecordsDTO>> lifeEventRecords = new MutableEvent<>();
    public final MutableEvent<Map<Integer, List<BloodGlucoseEntity>>> glucoseHistory = new MutableEvent<>();
    public final MutableEvent<Boolean> hasFingerBloodReport = new MutableEvent<>();

    public float[] highValues = new float[24];
    public float[] inRangeValues = new float[24];
    public float[] lowValues = new float[24];

    public FingerBloodAnalysisViewModel(@NonNull Application application) {
        super(application);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        selectedDate.set(String.valueOf(today.getTimeInMillis()));
    }

    @Override
    public DailyTrendChartModel createModel() {
        return new DailyTrendChartModel(this);
    }

    public MutableEvent<FingerBloodScenesBean> scenesAnalysis() {
        return scenesAnalysis;
    }

    public MutableEvent<List<LifeEventEntity.RecordsDTO>> lifeEventRecords() {
        return lifeEventRecords;
    }

    public MutableEvent<Map<Integer, List<BloodGlucoseEntity>>> glucoseHistory() {
        return glucoseHistory;
    }

    public MutableEvent<Boolean> hasFingerBloodReport() {
        return hasFingerBloodReport;
    }

    public ObservableString<String> selectedDate() {
        return selectedDate;
    }

    public ObservableString<String> tipText() {
        return tipText;
    }

    public ObservableBoolean2<Integer> tipTextColor() {
        return tipTextColor;
    }

    public boolean isRangeCurveEnabled() {
        return rangeCurveEnabled;
    }

    public float[] highValues() {
        return highValues;
    }

    public float[] inRangeValues() {
        return inRangeValues;
    }

    public float[] lowValues() {
        return lowValues;
    }

    public ObservableString<String> getHighestValue() {
        return highestValue;
    }

    public ObservableString<String> getLowerValue() {
        return lowerValue;
    }

    public ObservableString<String> getAverageValue() {
        return averageValue;
    }

    public ObservableString<String> getUnit() {
        return unit;
    }

    public ObservableString<String> getUnitText() {
        return unitText;
    }

    public ObservableString<String> getMeasureNum() {
        return measureNum;
    }

    public ObservableString<String> getComplianceRate() {
        return complianceRate;
    }

    public ObservableString<String> getComplianceValue() {
        return complianceValue;
    }

    public ObservableString<String> getHighValue() {
        return highValue;
    }

    public ObservableString<String> getNormalValue() {
        return normalValue;
    }

    public ObservableString<String> getLowValue() {
        return lowValue;
    }

    /** Loads the meter readings of the last dayRange days and analyses them. */
    public void loadAnalysisData() {
        long end = System.currentTimeMillis();
        model.loadFingerBloodRecords(1, PAGE_SIZE, end - dayRange * DAY, end, new ResultCallback2<BgmFingerBloodEntity, Object>() {
            @Override
            public void onSuccess(BgmFingerBloodEntity data, String msg) {
                analyse(data == null || data.getRecords() == null ? new ArrayList<>() : data.getRecords());
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                analyse(new ArrayList<>());
            }

            @Override
            public void onError(String msg) {
                analyse(new ArrayList<>());
            }
        });
    }

    /** Loads the finger-blood punch records of the selected scene in the range, at most ten. */
    public void loadRecordData() {
        long end = System.currentTimeMillis();
        model.request(model.apiService.getNextActionBySceneType(AppState.getCurrentUserId(), 1, PAGE_SIZE, end - dayRange * DAY, end, selectedScene),
                new ResultCallback2<LifeEventEntity, Object>() {
                    @Override
                    public void onSuccess(LifeEventEntity data, String msg) {
                        List<LifeEventEntity.RecordsDTO> list = new ArrayList<>();
                        if (data != null && data.getRecords() != null) {
                            for (LifeEventEntity.RecordsDTO record : data.getRecords()) {
                                if (record.getType() == FINGER_BLOOD_EVENT && Integer.valueOf(selectedScene).equals(record.getSceneType()) && list.size() < MAX_RECORDS) {
                                    list.add(record);
                                }
                            }
                        }
                        lifeEventRecords.setValue(list);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        lifeEventRecords.setValue(new ArrayList<>());
                    }

                    @Override
                    public void onError(String msg) {
                        lifeEventRecords.setValue(new ArrayList<>());
                    }
                });
    }

    public void selectScene(int position) {
        selectedScene = position;
        loadRecordData();
    }

    /** Sends a page event with the one key and value (the scene tapped). */
    public void trackEvent(String key, String value) {
        AnalyticsTracker.INSTANCE.logEvent(new String[]{key}, new String[]{value});
    }

    /** The time radios pick the range (7, 14, 30 or 90 days); the action and the card titles open all readings. */
    public void onViewClick(View view) {
        int id = view.getId();
        int days = id == R.id.rb_time1 ? 7 : id == R.id.rb_time2 ? 14 : id == R.id.rb_time3 ? 30 : id == R.id.rb_time4 ? 90 : 0;
        if (days > 0) {
            dayRange = days;
            loadAnalysisData();
            loadRecordData();
        } else {
            Router.getInstance().build("/all/finger/blood/log").navigation();
        }
    }

    /** The target [lower, upper] of a scene code from the health file, else the user's target range. */
    private static float[] target(HealthFileEntity file, Integer scene) {
        String lower = null;
        String upper = null;
        if (file != null && scene != null) {
            switch (scene) {
                case 0: lower = file.getNightLower(); upper = file.getNightUpper(); break;
                case 1: lower = file.getFastingLower(); upper = file.getFastingUpper(); break;
                case 2: lower = file.getAfterBreakfastLower(); upper = file.getAfterBreakfastUpper(); break;
                case 3: lower = file.getBeforeLunchLower(); upper = file.getBeforeLunchUpper(); break;
                case 4: lower = file.getAfterLunchLower(); upper = file.getAfterLunchUpper(); break;
                case 5: lower = file.getBeforeDinnerLower(); upper = file.getBeforeDinnerUpper(); break;
                case 6: lower = file.getAfterDinnerLower(); upper = file.getAfterDinnerUpper(); break;
                case 7: lower = file.getBeforeSleepLower(); upper = file.getBeforeSleepUpper(); break;
                default: break;
            }
        }
        return new float[]{number(lower, AppState.getDefaultLower()), number(upper, AppState.getDefaultUpper())};
    }

    private static float number(String text, float fallback) {
        try {
            return text == null || text.isEmpty() ? fallback : Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String one(float value) {
        return String.format(Locale.US, "%.1f", value);
    }

    private static String percent(int part, int total) {
        return total == 0 ? "0" : String.valueOf(Math.round(part * 100f / total));
    }

    /** Fills the summary, the scenes, the selected day's chart and the hourly curves from the readings. */
    public void analyse(List<BgmFingerBloodEntity.RecordsDTO> records) {
        HealthFileEntity file = AppState.getHealthFile();
        String unitName = AppState.getCurrentUnit();
        unit.set(unitName);
        unitText.set(unitName);
        long dayStart = Long.parseLong(selectedDate.get());
        float[] sceneSum = new float[8];
        int[] sceneCount = new int[8];
        int[] sceneIn = new int[8];
        float[][] hourSum = new float[3][24];
        int[][] hourCount = new int[3][24];
        Map<Integer, List<BloodGlucoseEntity>> day = new LinkedHashMap<>();
        int count = 0, high = 0, normal = 0, low = 0;
        float sum = 0f, max = 0f, min = 0f;
        Calendar calendar = Calendar.getInstance();
        for (BgmFingerBloodEntity.RecordsDTO record : records) {
            float value = number(record.getValue(), Float.NaN);
            if (Float.isNaN(value)) {
                continue;
            }
            float[] bounds = target(file, record.getSceneType());
            int band = value > bounds[1] ? 0 : value < bounds[0] ? 2 : 1;
            if (band == 0) high++; else if (band == 1) normal++; else low++;
            max = count == 0 ? value : Math.max(max, value);
            min = count == 0 ? value : Math.min(min, value);
            sum += value;
            count++;
            Integer scene = record.getSceneType();
            if (scene != null && scene >= 0 && scene < 8) {
                sceneSum[scene] += value;
                sceneCount[scene]++;
                if (band == 1) sceneIn[scene]++;
            }
            calendar.setTimeInMillis(record.getTime());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            hourSum[band][hour] += value;
            hourCount[band][hour]++;
            if (record.getTime() >= dayStart && record.getTime() < dayStart + DAY) {
                BloodGlucoseEntity entity = new BloodGlucoseEntity();
                entity.setProcessedTimeMill(record.getTime());
                entity.setGlucoseValue(value);
                Integer key = scene == null ? -1 : scene;
                List<BloodGlucoseEntity> list = day.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    day.put(key, list);
                }
                list.add(entity);
            }
        }
        measureNum.set(String.valueOf(count));
        highestValue.set(count == 0 ? "--" : one(GlucoseStats2.toDisplayUnit(max)));
        lowerValue.set(count == 0 ? "--" : one(GlucoseStats2.toDisplayUnit(min)));
        averageValue.set(count == 0 ? "--" : one(GlucoseStats2.toDisplayUnit(sum / count)));
        highValue.set(percent(high, count));
        normalValue.set(percent(normal, count));
        lowValue.set(percent(low, count));
        complianceRate.set(percent(normal, count));
        complianceValue.set(normal + "/" + count);
        for (int band = 0; band < 3; band++) {
            float[] curve = band == 0 ? highValues : band == 1 ? inRangeValues : lowValues;
            for (int hour = 0; hour < 24; hour++) {
                curve[hour] = hourCount[band][hour] == 0 ? 0f : hourSum[band][hour] / hourCount[band][hour];
            }
        }
        if (count == 0) {
            scenesAnalysis.setValue(null);
        } else {
            String[][] scenes = new String[8][];
            for (int scene = 0; scene < 8; scene++) {
                float[] bounds = target(file, scene);
                scenes[scene] = new String[]{
                        sceneCount[scene] == 0 ? "" : one(GlucoseStats2.toDisplayUnit(sceneSum[scene] / sceneCount[scene])),
                        sceneCount[scene] == 0 ? "" : percent(sceneIn[scene], sceneCount[scene]) + "%",
                        one(bounds[1]), one(bounds[0])};
            }
            FingerBloodScenesBean bean = new FingerBloodScenesBean();
            bean.setAtNightAgv(scenes[0][0]); bean.setAtNightCR(scenes[0][1]); bean.setAtNightUpper(scenes[0][2]); bean.setAtNightLower(scenes[0][3]);
            bean.setFastingAgv(scenes[1][0]); bean.setFastingCR(scenes[1][1]); bean.setFastingUpper(scenes[1][2]); bean.setFastingLower(scenes[1][3]);
            bean.setAfterBreakfastAgv(scenes[2][0]); bean.setAfterBreakfastCR(scenes[2][1]); bean.setAfterBreakfastUpper(scenes[2][2]); bean.setAfterBreakfastLower(scenes[2][3]);
            bean.setBeforeLunchAgv(scenes[3][0]); bean.setBeforeLunchCR(scenes[3][1]); bean.setBeforeLunchUpper(scenes[3][2]); bean.setBeforeLunchLower(scenes[3][3]);
            bean.setAfterLunchAgv(scenes[4][0]); bean.setAfterLunchCR(scenes[4][1]); bean.setAfterLunchUpper(scenes[4][2]); bean.setAfterLunchLower(scenes[4][3]);
            bean.setBeforeDinnerAgv(scenes[5][0]); bean.setBeforeDinnerCR(scenes[5][1]); bean.setBeforeDinnerUpper(scenes[5][2]); bean.setBeforeDinnerLower(scenes[5][3]);
            bean.setAfterDinnerAgv(scenes[6][0]); bean.setAfterDinnerCR(scenes[6][1]); bean.setAfterDinnerUpper(scenes[6][2]); bean.setAfterDinnerLower(scenes[6][3]);
            bean.setBedtimeAgv(scenes[7][0]); bean.setBedtimeCR(scenes[7][1]); bean.setBedtimeUpper(scenes[7][2]); bean.setBedtimeLower(scenes[7][3]);
            scenesAnalysis.setValue(bean);
        }
        glucoseHistory.setValue(day);
        hasFingerBloodReport.setValue(count > 0);
    }
}
