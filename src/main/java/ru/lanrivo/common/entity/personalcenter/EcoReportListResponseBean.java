package ru.lanrivo.common.entity.personalcenter;

import java.util.List;
import ru.lanrivo.common.entity.Device.ReportBean;

/**
 * One page of the user's CGM reports.
 */
public class EcoReportListResponseBean {
    private List<ReportBean> records;

    public List<ReportBean> getRecords() {
        return records;
    }
}
