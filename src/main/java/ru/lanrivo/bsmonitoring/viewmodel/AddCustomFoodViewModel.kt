/*
 * Backs a custom-food entry screen: observable strings hold the food's details, and each action
 * method sends a request through the ActionRecordViewModel built in createModel, passing an
 * anonymous ResultCallback2. Only the onSuccess branches change state, writing results into the
 * observables and events the screen watches, while failure and error leave everything as it was.
 * addFood stores the returned result in recordId and raises loading, loadFoodTypes fills
 * foodTypes, updateRecord posts a message, and submitCustomFood posts saveSuccess. A companion
 * decode helper rebuilds request strings from a short table by XOR.
 */
package ru.lanrivo.bsmonitoring.viewmodel

import android.app.Application
import android.view.View
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.FoodTypeList
import ru.lanrivo.common.entity.actionRecord.FoodEntity
import unnamed.ActionRecordViewModel
import unnamed.MutableEvent
import unnamed.ObservableBoolean2
import unnamed.ObservableString
import unnamed.ResultCallback2

class AddCustomFoodViewModel(application: Application) : BaseViewModel<ActionRecordViewModel>(application) {
    /**
     * Every request method below goes through the model built here, which is handed this view
     * model.
     */
    override fun createModel(): ActionRecordViewModel = ActionRecordViewModel(this)

    val customFoodName = ObservableString("")
    val customFoodCategory = ObservableString("")
    val customFoodBrand = ObservableString("")
    val customFoodUnit = ObservableString("")
    val customFoodCalories = ObservableString("")
    val customFoodProtein = ObservableString("")
    val customFoodFat = ObservableString("")
    val customFoodCarbs = ObservableString("")

    /**
     * One-shot event that carries the id of a tapped view, set by selectView.
     */
    val selectedViewId = MutableEvent<Int>()
    val saveEnabled = ObservableBoolean2(true)
    val loading = ObservableBoolean2(false)
    /**
     * Starts as an empty string; addFood overwrites it with the server result, which may be null.
     */
    val recordId = ObservableString<String?>("")
    val searchText = ObservableString("")
    val foodTypes = ObservableString<List<FoodTypeList>?>()
    val resultMessage = MutableEvent<String?>()
    val saveSuccess = MutableEvent<Boolean>()

    /**
     * On success posts true to saveSuccess and ignores the returned data and message; other
     * outcomes post nothing, so observers only ever receive true.
     */
    fun submitCustomFood(addfoodpop: String) {
        model.loadDietDetail(true, addfoodpop,object : ResultCallback2<Any?, Any?> {
            override fun onSuccess(data: Any?, msg: String?) {
                saveSuccess.post(true)
            }

            override fun onFailure(code: Int, message: String?, data: Any?) {}

            override fun onError(message: String?) {}
        })
    }
    fun loadFoodTypes() {
        // The request argument is decoded from table slots 17 through 33; the first argument is
        // false here, unlike the true passed by submitCustomFood and addFood.
        model.loadFoodTypes(false, decode(17, 34, 11523), object : ResultCallback2<List<FoodTypeList>?, Any?> {
            override fun onFailure(code: Int, message: String?, data: Any?) {}
            override fun onSuccess(data: List<FoodTypeList>?, msg: String?) {
                foodTypes.set(data)
            }

            override fun onError(message: String?) {}
        })
    }
    /**
     * Posts the clicked view's id, so observers tell buttons apart by that id.
     */
    fun selectView(v: View) {
        selectedViewId.post(v.id)
    }
    fun updateRecord(recordsDTO: FoodEntity.RecordsDTO?) {
        model.submitFoodRecord(recordsDTO, object : ResultCallback2<String?, Any?> {
            override fun onFailure(code: Int, message: String?, data: Any?) {}
            override fun onSuccess(data: String?, msg: String?) {
                resultMessage.post(data)
            }

            override fun onError(message: String?) {}
        })
    }
    fun addFood(addfoodpop: String) {
        // On success three fields change in this order: customFoodCarbs receives the input string
        // passed in, loading is set to true through update, and recordId takes the returned
        // result.
        model.uploadFile(true, addfoodpop,object : ResultCallback2<String?, Any?> {
            override fun onFailure(code: Int, message: String?, data: Any?) {}
            override fun onSuccess(result: String?, msg: String?) {
                customFoodCarbs.set(addfoodpop)
                loading.update(true)
                recordId.set(result)

            }
            override fun onError(message: String?) {}
        })
    }

    companion object {
        private val encodedStrings = shortArrayOf(3191, 3174, 3174, 3194, 3199, 3189, 3191, 3170, 3199, 3193, 3192, 4794, 4787, 4787, 4792, 4757, 4792, 11621, 11628, 11628, 11623, 11612, 11631, 11626, 11617, 11633, 11618, 11633, 11642, 11612, 11638, 11629, 11626, 11639, 3513, 3494, 3498, 3512, 5388, 5376, 5378, 5407, 5405, 5386, 5404, 5404, 5439, 5390, 5403, 5383)
        private fun decode(
            start: Int,
            end: Int,
            key: Int
        ): String {
            // Output length is end minus start; for example decode(17, 34, k) reads 17 entries,
            // indices 17 through 33, and end equal to start gives an empty result.
            val chars = CharArray(end - start)
            // Each entry is XORed with the same key, and the low 16 bits of the result become one
            // char.
            for (i in 0 until end - start) {
                // 直接对当前字符进行解密，无需切割字节数组
                chars[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
