/*
 * Copies each entity's glucose value and its processed time in seconds into the view model's
 * preallocated arrays, then queues a RefreshTask that carries the same flag. The work runs on the
 * thread loadGlucoseData starts; the arrays belong to the view model.
 */
package ru.lanrivo.dailytrendchart.viewmodel;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.List;

import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

/**
 * Fills the view model's arrays on a worker thread, then hands RefreshTask to
 * ThreadUtils.runOnUiThread.
 */
public class GlucoseFillTask implements Runnable {
    public final AgpAtlasViewModel viewModel;
    public final List list;
    /**
     * Set by loadGlucoseData only when the readings span more than five days.
     */
    public final boolean useTimecodes;

    public GlucoseFillTask(AgpAtlasViewModel agpAtlasViewModel, List list, boolean z) {
        this.viewModel = agpAtlasViewModel;
        this.list = list;
        this.useTimecodes = z;
    }

    @Override
    public void run() {
        int i = 0;
        for (BloodGlucoseEntity bloodGlucoseEntity : (List<BloodGlucoseEntity>) this.list) {
            // When the flag is false, no slot is written and the arrays stay zero.
            if (this.useTimecodes) {
                this.viewModel.glucoseValues[i] = bloodGlucoseEntity.getGlucoseValue();
                // Integer division truncates milliseconds to whole seconds, so 1500 becomes 1.
                this.viewModel.timecodes[i] = bloodGlucoseEntity.getProcessedTimeMill() / 1000;
                i++;
            }
        }

        ThreadUtils.runOnUiThread(new RefreshTask(this));
    }
}
