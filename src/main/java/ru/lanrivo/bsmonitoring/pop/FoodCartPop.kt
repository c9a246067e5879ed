/*
 * Shows a drop-down list, as wide as the screen, of food records with a total of carbohydrate and
 * energy. The items list is handed to FoodRecordAdapter in onCreate, so removing from it and
 * refreshing the adapter keeps both in step. Tapping a row's iv_delete child clears that record's
 * isAdd flag, removes it, recomputes both totals from the remaining items, and reports the index
 * and record through the callback set by setOnChangeListener.
 */
package ru.lanrivo.bsmonitoring.pop

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.impl.PartShadowPopupView
import java.math.BigDecimal
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.common.entity.actionRecord.FoodEntity
import ru.lanrivo.common.view.ShowCustomItemLayoutManager
import unnamed.FoodRecordAdapter
import unnamed.ScreenUtils

class FoodCartPop(context: Context) : PartShadowPopupView(context) {

    private lateinit var adapter: FoodRecordAdapter
    private lateinit var totalView: TextView

    /**
     * This is the backing list shared with the adapter, and both totals are summed from it.
     */
    private val items = mutableListOf<FoodEntity.RecordsDTO>()
    private var changeListener: ((Int, FoodEntity.RecordsDTO) -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.bsmonitoring_pop_food_cart

    override fun getPopupWidth(): Int = ScreenUtils.getScreenWidth()

    fun setOnChangeListener(cb: (Int, FoodEntity.RecordsDTO) -> Unit) {
        changeListener = cb
    }

    override fun onCreate() {
        super.onCreate()
        totalView = findViewById(R.id.tv_total)
        val recycle = findViewById<RecyclerView>(R.id.ry_food)
        recycle.layoutManager = ShowCustomItemLayoutManager(context, 8)
        adapter = FoodRecordAdapter(R.layout.bsmonitoring_item_food_cart, items)
        recycle.adapter = adapter
        adapter.d0(R.id.iv_delete)
        // The position is the row's index before removal, and that same index is passed to the
        // change listener after the item is gone.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val element = adapter.W0(position)
            val food = element as FoodEntity.RecordsDTO
            food.isAdd = false
            items.removeAt(position)
            this.adapter.G(position)
            // Each field is parsed with BigDecimal, so a non-numeric string throws
            // NumberFormatException, while null or empty fields use the decoded default. With
            // carbohydrate values "12.5" and "3" the first argument becomes "15.5".
            totalView.text = context.getString(
                R.string.common_food_cart_total,
                items.fold(BigDecimal.ZERO) { t, f -> t.add(BigDecimal(if (f.getCarbohydrate() == null || f.getCarbohydrate().isEmpty()) decode(0, 1, 2381) else f.getCarbohydrate())) }.toString(),
                items.fold(BigDecimal.ZERO) { t, f -> t.add(BigDecimal(if (f.getEnergy() == null || f.getEnergy().isEmpty()) decode(0, 1, 2381) else f.getEnergy())) }.toString()
            )
            // An empty cart calls z() before the listener is told about the removal.
            if (items.size == 0) z()
            changeListener?.invoke(position, food)
        }
    }

    fun setData(list: List<FoodEntity.RecordsDTO>) {
        // Returns without doing anything if called before onCreate, since adapter and totalView
        // are only created there.
        if (!::adapter.isInitialized) return
        adapter.e2(list)
        totalView.text = context.getString(
            R.string.common_food_cart_total,
            items.fold(BigDecimal.ZERO) { t, f -> t.add(BigDecimal(if (f.getCarbohydrate() == null || f.getCarbohydrate().isEmpty()) decode(1, 2, 14631) else f.getCarbohydrate())) }.toString(),
            items.fold(BigDecimal.ZERO) { t, f -> t.add(BigDecimal(if (f.getEnergy() == null || f.getEnergy().isEmpty()) decode(1, 2, 14631) else f.getEnergy())) }.toString()
        )
    }

    private companion object {
        // Encoded default values for empty nutrient fields
        private val ENCODED = shortArrayOf(2429, 14615)

        /**
         * XORs each stored short from start up to end (exclusive) with key and turns the result
         * into characters, so the returned string has end - start characters.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
