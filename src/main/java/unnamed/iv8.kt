package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** kotlinx-coroutines' Supervisor file under its obfuscated name: c is SupervisorJob with its defaults mask. */
object iv8 {
    @JvmStatic
    fun c(parent: Job?, mask: Int, marker: Any?): CompletableJob =
        SupervisorJob(if (mask and 1 != 0) null else parent)
}
