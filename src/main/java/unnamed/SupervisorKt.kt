package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** kotlinx-coroutines' Supervisor file: supervisorJob is SupervisorJob with its defaults mask. */
object SupervisorKt {
    @JvmStatic
    fun supervisorJob(parent: Job?, mask: Int, marker: Any?): CompletableJob =
        SupervisorJob(if (mask and 1 != 0) null else parent)
}
