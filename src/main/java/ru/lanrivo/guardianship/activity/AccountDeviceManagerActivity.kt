package ru.lanrivo.guardianship.activity

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.guardianship.R
import ru.lanrivo.guardianship.viewmodel.AccountDeviceManagerViewModel
import unnamed.DeviceListAdapter4

/**
 * Account and devices (the follower's "Me" page row): the terminals the account is signed in on,
 * as the server lists them in the original DeviceListAdapter4 (written: no source of this screen
 * came with the project).
 */
class AccountDeviceManagerActivity : BaseActivity<ViewDataBinding, AccountDeviceManagerViewModel>() {

    override fun getLayoutId(): Int = R.layout.guardianship_activity_account_device_manager

    private val adapter = DeviceListAdapter4(R.layout.guardianship_item_online_device, emptyList())

    override fun observeLiveData() {
        findViewById<RecyclerView>(R.id.rv_online_devices).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AccountDeviceManagerActivity.adapter
        }
        viewModel.deviceList.observe(this, Observer { devices -> adapter.setList(devices.orEmpty()) })
    }

    override fun initData() {
        viewModel.refreshDevices()
    }
}
