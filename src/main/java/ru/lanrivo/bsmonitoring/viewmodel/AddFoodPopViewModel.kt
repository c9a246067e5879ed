/*
 * Drives a food pop-up: observable strings and flags hold the dialog's text and state, and request
 * methods go through the ActionRecordViewModel from createModel with ResultCallback2 listeners
 * whose only active branch is onSuccess. submitNotes shows the server message in a toast and posts
 * null to savedPosition, loadFoodTypes posts the loaded list, and saveColorTag passes a
 * SaveColorTagCallback that pairs the result with a row position. Several starting texts come from
 * the companion decode, which XORs slices of a short table with a key.
 */
package ru.lanrivo.bsmonitoring.viewmodel

import android.app.Application
import android.text.SpannableString
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.FoodTypeList
import ru.lanrivo.common.entity.SaveFoodColorTagBean
import unnamed.ActionRecordViewModel
import unnamed.MutableEvent
import unnamed.ObservableBoolean2
import unnamed.ObservableString
import unnamed.ResultCallback2

class AddFoodPopViewModel(application: Application) : BaseViewModel<ActionRecordViewModel>(application) {
    override fun createModel(): ActionRecordViewModel = ActionRecordViewModel(this)

    /**
     * Decoded from the single slot at index 11, so the title starts as one character.
     */
    val defaultTitle = ObservableString(decode(11, 12, 5997))
    val highlightedText = ObservableString<SpannableString>()
    /**
     * One character from slot 12, shared as the starting value of the title, subtitle, hint and
     * notes fields.
     */
    private val placeholder = decode(12, 13, 3213)
    val titleText = ObservableString(placeholder)
    val subtitleText = ObservableString(placeholder)
    val hintText = ObservableString(placeholder)

    val selectedViewId = MutableEvent<Int>()
    val nameInput = ObservableString("")
    val unitInput = ObservableString("")
    val brandInput = ObservableString("")
    val notesText = ObservableString(placeholder)
    val foodTypes = MutableEvent<List<FoodTypeList>?>()
    val tagText = ObservableString("")
    val busy = ObservableBoolean2(false)
    val colorTag = ObservableBoolean2<Int>()
    val resultList = MutableEvent<List<String>>()
    val savedPosition = MutableEvent<Int?>()
    val editable = ObservableBoolean2(false)
    val visible = ObservableBoolean2(true)
    val checked = ObservableBoolean2(false)

    fun submitNotes(addfoodpop: String?) {
        model.loadDietInfo(true, addfoodpop,object : ResultCallback2<Any?, Any?> {
            override fun onFailure(code: Int, message: String?, data: Any?) {}

            override fun onSuccess(data: Any?, msg: String?) {
                ToastUtils.showShort(msg);
                // Null is posted, not a position, so observers of savedPosition must accept null;
                // row-specific results go to resultList through SaveColorTagCallback instead.
                savedPosition.post(null); //直接通知 UI
            }

            override fun onError(message: String?) {}
        })
    }
    fun loadFoodTypes() {
        // Request argument decoded from table slots 13 through 39, with false as the first
        // argument.
        model.loadFoodTypes(false, decode(13, 40, 3665), object : ResultCallback2<List<FoodTypeList>?, Any?> {
            override fun onFailure(code: Int, message: String?, data: Any?) {}
            override fun onSuccess(data: List<FoodTypeList>?, msg: String?) {
                foodTypes.post(data)
            }

            override fun onError(message: String?) {}
        })
    }
    fun selectView(v: View) {
        selectedViewId.post(v.id)
    }

    /**
     * 保存食物记录的颜色标签
     */
    fun saveColorTag(bean: SaveFoodColorTagBean, position: Int) {
        // A named callback class is used so the row position travels with the request and comes
        // back on success.
        model.saveFoodColorTag(true, bean, SaveColorTagCallback(position, this))
    }
    /**
     * Keeps the row position and the owning view model, and on success posts to that view model's
     * resultList.
     */
    class SaveColorTagCallback
        (private val position: Int, private val model: AddFoodPopViewModel) :
        ResultCallback2<String?, Any?> {

        override fun onFailure(code: Int, message: String?, data: Any?) {
        }

        override fun onSuccess(result: String?, msg: String?) {
            ToastUtils.showShort(msg)
            // The list always has two strings, the server result first and the position as text
            // second; result "x" at position 3 gives ["x", "3"]. The result is forced non-null, so
            // a null result throws here.
            val list = listOf(
                result!!,
                position.toString()
            )
            model.resultList.post(list)
        }

        override fun onError(message: String?) {
        }
    }

    companion object {
        private val encodedStrings = shortArrayOf(3951, 3966, 3966, 3938, 3943, 3949, 3951, 3962, 3943, 3937, 3936, 5981, 3232, 3639, 3646, 3646, 3637, 3598, 3645, 3640, 3635, 3619, 3632, 3619, 3624, 3598, 3639, 3646, 3646, 3637, 3598, 3640, 3647, 3637, 3640, 3634, 3632, 3621, 3646, 3619, 1312, 1343, 1331, 1313, 5135, 5128, 5132, 5123)
        private fun decode(
            start: Int,
            end: Int,
            key: Int
        ): String {
            // Same XOR scheme as the other view model: one char per entry from start up to, but
            // not including, end.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // 直接对当前字符进行解密，无需切割字节数组
                chars[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
