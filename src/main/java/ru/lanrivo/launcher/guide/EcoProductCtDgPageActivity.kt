/*
 * Shows a fixed two-column grid of five product parts on a screen registered with the router. Each
 * part is an icon, a title and an optional subtitle. init wires the title bar's close action,
 * builds the item list once and passes it to ProductComponentAdapter along with the item layout.
 * No view model data is read.
 */
package ru.lanrivo.launcher.guide

import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.base.BaseKtViewModel
import ru.lanrivo.launcher.R
import unnamed.ImageTextItem
import unnamed.LauncherActivityEcoproductCtDgPageBinding
import unnamed.ProductComponentAdapter

@Route(path = "/launch/eco/product/composition")
class EcoProductCtDgPageActivity : BaseActivity<LauncherActivityEcoproductCtDgPageBinding, BaseKtViewModel>() {

    override fun getLayoutId(): Int = R.layout.launcher_activity_ecoproduct_ct_dg_page
    override fun getToolbarResId(): Int = 0

    override fun init() {
        super.init()

        // Title bar action 2 closes the page
        binding.titleBar.setOnTitleBarClickListener { _, i, _ ->
            if (i == 2) {
                finish()
            }
        }

        // The loop index picks each entry, so the order is fixed. Index 3 is the only entry with a
        // second text; every other entry passes an empty string.
        val items: MutableList<ImageTextItem> = ArrayList()
        for (i in 0..4) {
            when (i) {
                0 -> items.add(ImageTextItem(R.drawable.ic_pd_fsq, getString(R.string.common_transmitter), ""))
                1 -> items.add(ImageTextItem(R.drawable.ic_pd_fsq_dc, getString(R.string.common_transmitter_battery), ""))
                2 -> items.add(ImageTextItem(R.drawable.ic_pd_cgq, getString(R.string.common_disposable_probe), ""))
                3 -> items.add(ImageTextItem(R.drawable.ic_pd_ftq, getString(R.string.common_adhesive_patch_components_pack), getString(R.string.common_with_sensor)))
                else -> items.add(ImageTextItem(R.drawable.ic_pd_jjmp, getString(R.string.common_alcohol_swab), ""))
            }
        }

        // A span count of 2 lays the five items out in three rows, with the last row holding a
        // single cell.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        val adapter = ProductComponentAdapter(R.layout.launcher_item_ecoproduct_ct_dg, items)
        binding.recyclerView.adapter = adapter
    }
}
