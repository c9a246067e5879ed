package unnamed;

import java.util.ArrayList;

import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.personalcenter.FollowDetailEntity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.FriendsDailyBsViewModel;

/**
 * The friend detail's "daily glucose" tab: one day of the friend's glucose as a curve, with the
 * day's time in range; the full-screen button opens the day's curve on the chart screen.
 */
public class FriendsDailyBloodSugarFragment extends BaseMvvmFragment<FriendsDailyBsBinding, FriendsDailyBsViewModel> {
    public ArrayList<BloodGlucoseEntity> glucoseEntities = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_fragment_friends_daily_bs;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void init() {
        BloodGlucoseChartUtil.setupBasicChart(getActivity(), binding.chart, true);
        BloodGlucoseChartUtil.setupAxes(binding.chart, false);
    }

    @Override
    public void observeLiveData() {
        viewModel.glucoseList.observe(this, new Observer3<ArrayList<BloodGlucoseEntity>>() {
            @Override
            public void onChanged(ArrayList<BloodGlucoseEntity> list) {
                glucoseEntities = list;
                binding.chart.clear();
                if (CollectionUtils2.isNotEmpty(list)) {
                    BloodGlucoseChartUtil.showHourChart(binding.chart, 24, list);
                }
            }
        });
    }

    /** The detail loaded: its days of glucose, shown for the selected day. */
    public void setFollowData(FollowDetailEntity detailEntity, String userId, Boolean canViewActions) {
        if (detailEntity == null || binding == null) {
            return;
        }
        FollowDetailEntity.FollowedDeviceGlucoseDataPODTO glucoseData = detailEntity.getFollowedDeviceGlucoseDataPO();
        viewModel.dailyDataList = glucoseData == null ? null : glucoseData.getDailyData();
        viewModel.buildGlucoseList();
        updateUserId(userId, canViewActions);
    }

    /** Keeps the friend and, when their actions are shared, loads the day's clock-ins. */
    public void updateUserId(String userId, Boolean canViewActions) {
        if (viewModel == null) {
            return;
        }
        viewModel.friendUserId = userId;
        viewModel.hasFriendUser = Boolean.TRUE.equals(canViewActions);
        viewModel.loadPunchRecords(userId, viewModel.selectedDate);
    }

    public void openDetailList() {
        if (CollectionUtils2.isEmpty(glucoseEntities)) {
            return;
        }
        viewModel.updateDayRange();
        Router.getInstance().build("/bsm/chart/extend")
                .withInt("hour", 24)
                .withLong("startMill", Math.min(viewModel.dayStartMillis, viewModel.dayEndMillis))
                .withLong("endMill", Math.max(viewModel.dayStartMillis, viewModel.dayEndMillis))
                .withSerializable("bsDataList", glucoseEntities)
                .navigation();
    }
}
