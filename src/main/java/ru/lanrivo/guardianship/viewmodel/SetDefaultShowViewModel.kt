/*
 * Lets the user pick which followed person is shown by default and saves that choice. Loading is
 * chained: loadDefaultUser posts the current default and only then fetches the follow list, so a
 * failed default lookup leaves followList unset. A successful save sets the home mode, closes all
 * open activities and routes to a fixed destination with a fade.
 */
package ru.lanrivo.guardianship.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.guardianship.DefaultUserEntity
import ru.lanrivo.common.entity.guardianship.SaveDefaultUserRequestBean
import ru.lanrivo.common.entity.personalcenter.MyFollowListEntity
import unnamed.DateUtils2
import unnamed.GuardianshipViewModel
import unnamed.ObservableString as ObservableField
import unnamed.ResultCallback2 as ResultCallback
import unnamed.RouterHelper

private val ENCODED_CHARS = shortArrayOf(763, 696, 693, 673, 698, 695, 700, 763, 697, 693, 701, 698)

// Decodes an XOR-obfuscated string from ENCODED_CHARS.
private fun decode(start: Int, end: Int, key: Int): String {
    // The result has end - start characters, and each one is an entry XORed with key. So decode(0,
    // 12, key) turns all twelve entries into a twelve-character string. If start exceeds end or
    // end exceeds the array size, the allocation or the indexing throws.
    val chars = CharArray(end - start)
    for (index in 0 until end - start) {
        chars[index] = (ENCODED_CHARS[start + index].toInt() xor key).toChar()
    }
    return String(chars)
}

class SetDefaultShowViewModel(application: Application) : BaseViewModel<GuardianshipViewModel>(application) {

    val searchText = ObservableField("")

    val defaultUserName = ObservableField("")
    val defaultUser = MutableLiveData<DefaultUserEntity>()
    val followList = MutableLiveData<MutableList<MyFollowListEntity.RecordsDTO>>()

    override fun createModel() = GuardianshipViewModel(this)


    fun loadDefaultUser() {
        model.getDefaultUser(false, object : ResultCallback<DefaultUserEntity, Any> {
            override fun onSuccess(entity: DefaultUserEntity?, message: String?) {
                defaultUser.postValue(entity)

                loadFollowList()
            }

            // Failure and error are both silent here, and neither one requests the follow list.
            override fun onFailure(code: Int, message: String?, data: Any?) {}

            override fun onError(message: String?) {}

        })
    }

    fun loadFollowList() {
        // Fetches the list in one request with fixed arguments; only entity.records reaches
        // observers.
        model.getFollowList(true, 1, 9999, null, 3, object : ResultCallback<MyFollowListEntity, Any> {
            override fun onSuccess(entity: MyFollowListEntity, message: String?) {
                followList.postValue(entity.records)
            }

            override fun onFailure(code: Int, message: String?, data: Any?) {
                ToastUtils.showShort(message)
            }

            override fun onError(message: String?) {}
        })
    }

    fun saveDefaultUser(requestBean: SaveDefaultUserRequestBean?) {
        model.saveDefaultUser(requestBean, object : ResultCallback<Any, Any> {
            override fun onSuccess(result: Any?, message: String?) {
                DateUtils2.setHomeMode(2)
                // Activities are closed before the navigation below, so none of the old stack
                // remains under the new destination.
                ActivityUtils.finishAllActivities()

                RouterHelper.getInstance().build(decode(0, 12, 724))
                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    .navigation()

                finish()

            }

            override fun onFailure(code: Int, message: String?, data: Any?) {
                ToastUtils.showShort(message)
            }

            override fun onError(message: String?) {}
        })
    }
}
