/*
 * Shows a followed user's glucose readings as a chart and their clock-in records in a progress
 * view. bindFollowDetail turns the received detail into glucoseEntities, which refreshChart draws
 * for the current time range. A change to rangeOption redraws the chart and sends an analytics
 * event, and a change to sortedRecords resets the progress view's window. Only setupClockInPopup
 * assigns progressView, during init, so the records observer relies on init having run first.
 * Constant strings are kept XOR-encoded in STRING_DATA and produced by decodeString.
 */
package unnamed;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.personalcenter.FollowDetailEntity;
import ru.lanrivo.common.view.EventRecordProgressView;
import ru.lanrivo.common.view.popup.ActionClockInPop;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.FriendsRealTimeBsViewModel;

public class FriendsRealTimeBsFragment extends BaseMvvmFragment<FriendsRealTimeBsBinding, FriendsRealTimeBsViewModel> {

    // Encoded string data, decoded with decodeString
    private static short[] STRING_DATA = {2373, 2373, 2373, 2373, 2321, 2417, 2417, 2321, 2392, 2392, 8767, 9747, 9730, 9730,
            9791, 9757, 9750, 9751, 9758, 9773, 9732, 9747, 9728, 3033, 3021, 3030, 3034, 3025, 3035, 3062, 3035, 3040,
            3017, 3038, 3021, 2335, 2316, 2327, 2330, 2317, 2320, 2326, 2327, 2356, 2326, 2333, 2316, 2325, 2332, 2359,
            2328, 2324, 2332, 2342, 2319, 2328, 2315, 5958, 5969, 5968, 5968, 5963, 5962, 5994, 5957, 5961, 5953, 6011,
            5970, 5957, 5974, 3277, 3200, 3217, 3215, 3277, 3201, 3210, 3203, 3216, 3222, 3277, 3207, 3226, 3222, 3207,
            3212, 3206, 3988, 3987, 3977, 3982, 8360, 8377, 8334, 8363, 8382, 8363, 8326, 8355, 8377, 8382};

    public String userId;
    public EventRecordProgressView progressView;
    /**
     * Readings last built by bindFollowDetail; they are kept between calls and reused by
     * refreshChart and openGlucoseList.
     */
    public ArrayList<BloodGlucoseEntity> glucoseEntities = new ArrayList<>();

    /**
     * Each result character is the table entry at start plus its offset, XOR key, so the result
     * has end - start characters taken from [start, end).
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (STRING_DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_fragment_friends_real_time_bs;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void init() {
        initStatusViews();
        setupClockInPopup();
    }

    public final void setupClockInPopup() {
        progressView = binding.eventRecordView;
        ActionClockInPop clockInPop = new ActionClockInPop(getActivity());
        // The popup is created once, anchored to progressView, and reused for every click; each
        // click only swaps the record set on it.
        BasePopupView popupView = new XPopup.Builder(getActivity()).S(false).V(true).atView(progressView).asCustom(clockInPop);
        progressView.setOnClickEventListener(actionRecordEntity -> {
            clockInPop.setActionRecordEntity(actionRecordEntity);
            popupView.W();
        });
    }

    public final void initStatusViews() {
        BloodGlucoseChartUtil.setupBasicChart(getActivity(), binding.chart, true);
        BloodGlucoseChartUtil.setupAxes(binding.chart, false);
    }

    @Override
    public void observeLiveData() {
        // 时间范围变化监听
        viewModel.rangeOption.observe(this, new Observer3<Integer>() {
            // This anonymous observer has its own table and decoder, so decodeString inside
            // onChanged reads these six entries, not the fragment's table.
            private static short[] STRING_DATA = {19272, 29361, 23174, 25838, 26602, 32679};

            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (STRING_DATA[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onChanged(Integer rangeOption) {
                refreshChart(rangeOption);
                // The chart is redrawn before the event is sent, and the event value is the new
                // option followed by a decoded suffix.
                sendEvent(decodeString(2, 6, 280), rangeOption + decodeString(0, 2, 5959));
            }
        });
        // 打卡记录变化时刷新进度视图
        viewModel.sortedRecords.observe(this, new Observer3<List<ActionRecordEntity>>() {
            @Override
            public void onChanged(List<ActionRecordEntity> records) {
                // endTime is then rounded up to the next whole UTC hour, and a time already on the
                // hour still moves a full hour ahead, since 3600000 - 0 is added: 10:20 becomes
                // 11:00 and 11:00 becomes 12:00.
                long endTime = System.currentTimeMillis();
                // 调整至下一个整点结束时间
                endTime += (3600000L - (endTime % 3600000L));
                // timeRangeMonths is multiplied by one hour in milliseconds, so here it counts
                // hours: a value of 24 puts the start 24 hours before endTime.
                long startTime = endTime - viewModel.timeRangeMonths * 60 * 60 * 1000L;
                progressView.setTimeRange(startTime, endTime, viewModel.timeRangeMonths);
                progressView.setRecords(records, viewModel.timeRangeMonths);
            }
        });
    }

    public final void sendEvent(String eventType, String eventValue) {
        // 29 and the four decoded keys are passed unchanged, and each key pairs by position with
        // the device id, userId, eventType and eventValue.
        AnalyticsTracker.INSTANCE.logSecondaryEvent(
                29,
                new String[]{decodeString(11, 23, 9842), decodeString(23, 35, 3007), decodeString(35, 57, 2425), decodeString(57, 71, 5924)},
                new String[]{DateUtils2.getDeviceId(), userId, eventType, eventValue}
        );
    }

    /**
     * 绑定新数据
     */
    public void bindFollowDetail(FollowDetailEntity detailEntity, String userId, boolean isRefresh) {
        if (detailEntity == null || binding == null || binding.chart == null){
            return;
        }
        int drType = detailEntity.getFollowedUserInfo().getDrType();
        BloodGlucoseChartUtil.setCustomYAxisRenderer(binding.chart, AppState.getLowerLimit(drType), AppState.getUpperLimit(drType));

        updateUserId(userId, isRefresh);
        // When the readings list is null or empty, glucoseEntities and the chart keep what an
        // earlier call left, and daily data is not checked.
        if (detailEntity.getFollowedDeviceGlucoseDataPO() != null && !CollectionUtils2.isEmpty(detailEntity.getFollowedDeviceGlucoseDataPO().getGlucoseInfos())) {
            List<FollowDetailEntity.FollowedDeviceGlucoseDataPODTO.GlucoseInfosDTO> glucoseInfos = detailEntity.getFollowedDeviceGlucoseDataPO().getGlucoseInfos();
            glucoseEntities.clear();
            for (FollowDetailEntity.FollowedDeviceGlucoseDataPODTO.GlucoseInfosDTO infosDTO : glucoseInfos) {
                BloodGlucoseEntity glucoseEntity = new BloodGlucoseEntity();
                glucoseEntity.setIndex(infosDTO.getI());
                glucoseEntity.setGlucoseTrend(infosDTO.getS());
                glucoseEntity.setProcessedTimeMill(infosDTO.getT());
                glucoseEntity.setAlarmStatus(infosDTO.getAst());
                // Float.parseFloat throws NumberFormatException on text that is not a number, and
                // nothing here catches it, so such a reading ends the loop with the list only
                // partly rebuilt.
                glucoseEntity.setGlucoseValue(Float.parseFloat(infosDTO.getV()));

                glucoseEntities.add(glucoseEntity);
            }
            refreshChart(viewModel.timeRangeMonths);

            if (detailEntity.getFollowedDeviceGlucoseDataPO() != null && !CollectionUtils2.isEmpty(detailEntity.getFollowedDeviceGlucoseDataPO().getDailyData())) {
                List<FollowDetailEntity.FollowedDeviceGlucoseDataPODTO.DailyDataDTO> dailyData = detailEntity.getFollowedDeviceGlucoseDataPO().getDailyData();
                // Only the last daily entry is used. Its date and today's are formatted with one
                // decoded pattern and compared as text, so the value is set only when both give
                // the same formatted day.
                FollowDetailEntity.FollowedDeviceGlucoseDataPODTO.DailyDataDTO dailyDataDTO = dailyData.get(dailyData.size() - 1);
                long dateTime = dailyDataDTO.getDateTime();
                String currentTime = TimeFormatter.formatDate(dateTime, decodeString(0, 10, 2364));
                String currentTime2 = TimeFormatter.formatDate(System.currentTimeMillis(), decodeString(0, 10, 2364));
                if (currentTime.equals(currentTime2)){
                    // friendName receives tirScale followed by a one-character decoded suffix.
                    viewModel.friendName.setValue(dailyDataDTO.getTirScale() + decodeString(10, 11, 8730));
                }
            }
        }
    }

    public final void refreshChart(int timeRangeMonths) {
        binding.chart.clear();
        if (CollectionUtils2.isNotEmpty(glucoseEntities)){
            BloodGlucoseChartUtil.showHourChart(binding.chart, timeRangeMonths, glucoseEntities);
            BloodGlucoseChartUtil.adjustYAxisRange(binding.chart, false);
        }
    }

    public void openGlucoseList(){
        if (CollectionUtils2.isEmpty(glucoseEntities)){
            return;
        }
        // Opens a routed page and passes the time range and the whole readings list as extras
        // under decoded keys.
        RouterHelper.getInstance().build(decodeString(71, 88, 3298))
                .withInt(decodeString(88, 92, 4092), viewModel.timeRangeMonths)
                .withSerializable(decodeString(92, 102, 8394), glucoseEntities)
                .navigation();
    }

    /**
     * 更新用户ID
     */
    public void updateUserId(String userId, boolean isRefresh) {
        this.userId = userId;
        // Without isRefresh only the stored id changes, and no records are loaded.
        if (isRefresh){
            viewModel.loadRealTimeRecords(userId);
        }
    }
}
