/*
 * Shows a selectable list of countries and regions. The view model's countryList feeds the adapter
 * after sorting. Tapping a row returns that entry's code to the calling activity as a result, then
 * closes the screen. init builds the list and the adapter, and the observer depends on that
 * adapter having been assigned.
 */
package ru.lanrivo.personalcenter.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.personalcenter.CountryRegionRequestEntity
import ru.lanrivo.personalcenter.R
import ru.lanrivo.personalcenter.viewmodel.CountryAndRegionSelectionViewModel
import unnamed.ActivityCountryRegionSelectionBinding
import unnamed.CountryRegionAdapter
import unnamed.PinyinSorter

@Route(path = "/personal/center/country/and/region/selection")
class CountryAndRegionSelectionActivity :
    BaseActivity<ActivityCountryRegionSelectionBinding, CountryAndRegionSelectionViewModel>() {
    /**
     * Assigned in init. Because it is lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: CountryRegionAdapter

    override fun getLayoutId(): Int {
        return R.layout.personalcenter_activity_country_and_region_selection
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun observeViewModel() {
        viewModel.countryList.observe(this) { entities ->
            if (entities == null || entities.isEmpty()) {
                // A null or empty list leaves the current rows in place rather than clearing them.
                return@observe
            }
            for (entity in entities) {
                // The name is copied into pinyin so that the sorter orders entries by name.
                entity.pinyin = entity.name
            }
            PinyinSorter.sort(entities)
            adapter.setList(entities)
        }
    }

    override fun init() {
        super.init()
        binding.titleBar.setOnTitleBarClickListener { view, action, title ->
            if (action == 2) {
                // Only title-bar action 2 closes the screen, and other actions are ignored.
                finish()
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = CountryRegionAdapter(
            R.layout.personalcenter_item_country_and_region_selection,
            ArrayList()
        )
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val entity = adapter.getItem(position) as CountryRegionRequestEntity
            val intent = Intent()

            // The extra holds the entity code under a fixed decoded key, and RESULT_OK tells the
            // caller a selection was made.
            intent.putExtra(
                decode(shortArrayOf(5617, 5602, 5621, 5617, 5587, 5631, 5620, 5621), 5520),
                entity.code
            )
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}

// Restores a string stored XOR-encoded with the given key
private fun decode(encoded: ShortArray, key: Int): String {
    val chars = CharArray(encoded.size)
    for (i in encoded.indices) {
        // Uses the same XOR scheme as the login decoder: each short is XORed with the key to give
        // one character.
        chars[i] = (encoded[i].toInt() xor key).toChar()
    }
    return String(chars)
}
