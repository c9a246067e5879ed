/*
 * Supplies BaseViewModel with a ScanRepository built around this view model itself.
 */
package ru.lanrivo.scan.viewmodel

import android.app.Application
import ru.lanrivo.base.BaseViewModel
import unnamed.ScanRepository

class CommonScanViewModel(application: Application) : BaseViewModel<ScanRepository>(application) {

    override fun createRepository(): ScanRepository {
        return ScanRepository(this)
    }

}
