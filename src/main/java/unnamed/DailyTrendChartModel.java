package unnamed;

import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.BgmFingerBloodEntity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.ReportBean;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

/**
 * Data source of the daily-trend module's screens: the current device's stored readings (the same
 * days as the multi-day overlay), the device's report, and the meter (finger-blood) readings with
 * the life event made from one of them, from the server.
 */
public class DailyTrendChartModel extends MultiDayStackModel {
    public ApiService apiService = ApiClient.getInstance().createService(ApiService.class);
    public DeviceApi deviceApi = ApiClient.getInstance().createService(DeviceApi.class);

    public DailyTrendChartModel(BaseViewModel<?> viewModel) {
        super(viewModel);
    }

    public void loadGlucoseList(ResponseCallback<List<BloodGlucoseEntity>> callback) {
        loadGlucoseData(callback);
    }

    public void requestReport(String deviceId, boolean showLoading, ResultCallback2<ReportBean, Object> callback) {
        requestCached(deviceApi.getReport(deviceId), showLoading, callback);
    }

    public void requestResult(long reportId, ResultCallback2<String, Object> callback) {
        request(deviceApi.getReportPdf(reportId), callback);
    }

    public void loadFingerBloodRecords(int pageNum, int pageSize, long startTime, long endTime,
            ResultCallback2<BgmFingerBloodEntity, Object> callback) {
        request(apiService.getBgmDeviceData(pageNum, pageSize, startTime, endTime), callback);
    }

    public void loadLifeEventByBgmDataId(String bgmDataId, ResultCallback2<LifeEventEntity.RecordsDTO, Object> callback) {
        request(apiService.getActionDetailByBgmDataId(bgmDataId), callback);
    }
}
