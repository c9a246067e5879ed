/*
 * Holds the food picker's state and fetches food lists through the model. Every successful
 * response, whichever call made it, is posted into the single records event, so the last response
 * to arrive replaces what observers see. loadFoodTypes fills typeOptions and makes the first type
 * current. It then chains into loadFoodPage with that type's value, which pages by currentPage and
 * pageSize. loadAllFoods and searchFoods ask for page 1 with size 9999, and loadRecentFoods
 * receives a ready list.
 */
package ru.lanrivo.bsmonitoring.viewmodel

import android.app.Application
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.FoodTypeList
import ru.lanrivo.common.entity.actionRecord.FoodEntity
import unnamed.ActionRecordViewModel
import unnamed.MutableEvent
import unnamed.ObservableString
import unnamed.ResultCallback2

/** 饮食 */
class FoodViewModel(application: Application) : BaseViewModel<ActionRecordViewModel>(application) {
    var totalRecords = 0
    var pageTotal = 0
    // 当前页码
    var currentPage = 1
    // 页面大小
    val pageSize = 10
    // 食物记录列表
    val records: MutableEvent<List<FoodEntity.RecordsDTO>?> = MutableEvent()
    // 当前食物类别名称
    val typeLabel = ObservableString("")
    val foodTypes: MutableList<FoodTypeList> = ArrayList()
    var filterKeyword = ""
    // 食物类别列表
    val typeOptions: MutableList<FoodTypeList> = ArrayList()
    // 当前食物类别值
    var selectedTypeValue = ""
    val keywordState = ObservableString("")

    /**
     * Table read only by decodeString; each short becomes one char after XOR with the call's key,
     * so a slice's start and end pick which entries form a string.
     */
    private val encodedStrings = shortArrayOf(1852, 1837, 1837, 1841, 1844, 1854, 1852, 1833, 1844, 1842, 1843, 3877, 3884, 3884, 3879, 3863, 3898, 3891, 3878, 3850, 3879, 982, 991, 991, 980, 1007, 988, 985, 978, 962, 977, 962, 969, 1007, 982, 991, 991, 980, 1007, 964, 969, 960, 981, 2181, 2250, 2268, 2253, 2196, 2182, 2183, 3723, 3780, 3794, 3779, 3738, 3720, 3721)

    // 解码 encodedStrings 中 [start, end) 的字符串
    private fun decodeString(start: Int, end: Int, key: Int): String {
        // The result length is end minus start; for decodeString(21, 43, 944) that is 22 chars. An
        // end beyond the table throws, and start above end gives a negative array size and throws.
        val decoded = CharArray(end - start)
        for (i in 0 until (end - start)) {
            // Each entry is widened to Int, XORed with the key, then narrowed to a Char.
            decoded[i] = (encodedStrings[start + i].toInt() xor key).toChar()
        }
        return String(decoded)
    }

    /**
     * Builds the ActionRecordViewModel used as the request model, handing it this view model.
     */
    override fun createModel(): ActionRecordViewModel = ActionRecordViewModel(this)

    /**
     * A getter, not a stored field, so each call reads model afresh.
     */
    private val api get() = model

    // ===== load all foods =====
    fun loadAllFoods() {
        // Page 1 with size 9999 asks for the whole list in one request, unlike loadFoodPage, which
        // pages by 10.
        api.loadFoodByIndex(
            false, 1, 9999,
            object : ResultCallback2<FoodEntity?, Any?> {
                // Failure and error post nothing, so records keeps its previous value.
                override fun onFailure(code: Int, msg: String?, data: Any?) {}
                override fun onSuccess(data: FoodEntity?, msg: String?) {
                    // data may be null, so observers of records must accept a null list.
                    records.post(data?.records)
                }
                override fun onError(msg: String?) {}
            }
        )
    }

    // ===== load food page =====
    fun loadFoodPage(keyword: String) {
        // Reads currentPage as it stands at call time; when chained from loadFoodTypes, keyword is
        // a type's dict value.
        api.loadFoodDetail(
            false, currentPage, pageSize, keyword,
            object : ResultCallback2<FoodEntity?, Any?> {
                override fun onFailure(code: Int, msg: String?, data: Any?) {}
                override fun onSuccess(data: FoodEntity?, msg: String?) {
                    // Advanced only on success, so the next call fetches the following page while
                    // a failed page is asked for again under the same number.
                    currentPage++
                    records.post(data?.records)
                }
                override fun onError(msg: String?) {}
            }
        )
    }

    // ===== load food types =====
    fun loadFoodTypes() {
        api.loadFoodTypes(
            false, decodeString(21, 43, 944),
            object : ResultCallback2<List<FoodTypeList>?, Any?> {
                override fun onFailure(code: Int, msg: String?, data: Any?) {}
                override fun onSuccess(data: List<FoodTypeList>?, msg: String?) {
                    // A null or empty list leaves typeOptions, typeLabel and selectedTypeValue
                    // untouched and loads no page.
                    if (data != null) {
                        if (data.isNotEmpty()) {
                            // Clearing before addAll makes a repeat load replace the options
                            // instead of appending duplicates.
                            typeOptions.clear()
                            typeOptions.addAll(data)
                            typeLabel.set(data[0].getDictLabel())
                            // Requires the first entry's dict value to be non-null; !! throws
                            // otherwise.
                            selectedTypeValue = data[0].getDictValue()!!
                            // Chains the first food page for the default type, so one
                            // loadFoodTypes call fills both the type list and the foods.
                            loadFoodPage(data[0].getDictValue()!!)
                            return
                        }
                    }
                }
                override fun onError(msg: String?) {}
            }
        )
    }

    // ===== load recent foods =====
    fun loadRecentFoods() {
        // This call returns the record list directly, not a FoodEntity, so it is posted without
        // unwrapping.
        api.loadFoodRecords(
            true,
            object : ResultCallback2<List<FoodEntity.RecordsDTO>?, Any?> {
                override fun onFailure(code: Int, msg: String?, data: Any?) {}
                override fun onSuccess(data: List<FoodEntity.RecordsDTO>?, msg: String?) {
                    records.post(data)
                }
                override fun onError(msg: String?) {}
            }
        )
    }

    // ===== search foods =====
    fun searchFoods(keyword: String?) {
        // Same page 1 and size 9999 as loadAllFoods, narrowed by a keyword that may be null; the
        // result replaces records like every other loader.
        api.loadFoodDetailWithTag(
            false, 1, 9999, keyword,
            object : ResultCallback2<FoodEntity?, Any?> {
                override fun onFailure(code: Int, msg: String?, data: Any?) {}
                override fun onSuccess(data: FoodEntity?, msg: String?) {
                    records.post(data?.records)
                }
                override fun onError(msg: String?) {}
            }
        )
    }
}
