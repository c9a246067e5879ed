// Stand-in for androidx.work's SystemJobService (work-runtime AAR, not served): the JobService the
// scheduler's jobs name. Here it takes no job.
package androidx.work.impl.background.systemjob;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class SystemJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
