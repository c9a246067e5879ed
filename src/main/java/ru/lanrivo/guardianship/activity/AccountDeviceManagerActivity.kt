package ru.lanrivo.guardianship.activity

import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.guardianship.R
import ru.lanrivo.guardianship.viewmodel.AccountDeviceManagerViewModel

/**
 * Account and devices (the follower's "Me" page row): the terminals the account is signed in on,
 * as the server lists them (written: no source of this screen came with the project).
 */
class AccountDeviceManagerActivity : BaseActivity<ViewDataBinding, AccountDeviceManagerViewModel>() {

    override fun getLayoutId(): Int = R.layout.guardianship_activity_account_device_manager

    override fun observeLiveData() {
        viewModel.deviceList.observe(this, Observer { devices ->
            val rows = devices.orEmpty().map { listOfNotNull(it.appName, it.module).joinToString(" · ") }
            findViewById<ListView>(R.id.lv_online_devices).adapter =
                ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
        })
    }

    override fun initData() {
        viewModel.refreshDevices()
    }
}
