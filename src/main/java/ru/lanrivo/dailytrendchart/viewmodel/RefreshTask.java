/*
 * Runs on the UI thread and rebuilds the AGP chart, then signals the view, but only when the fill
 * task's flag is set.
 */
package ru.lanrivo.dailytrendchart.viewmodel;

public class RefreshTask implements Runnable {
    public final GlucoseFillTask task;

    public RefreshTask(GlucoseFillTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.useTimecodes) {
            AgpAtlasViewModel.refreshAgpChart(this.task.viewModel);
            this.task.viewModel.refreshSignal.call();
        }
    }
}
