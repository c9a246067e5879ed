/*
 * Drives the help center home screen. On creation it sets a greeting from the stored nickname and
 * loads common problems and top-level problem categories together, publishing them as one result.
 * loadData joins the two service calls with zip, runs them on the io scheduler and delivers the
 * result on the main thread. Every subscription is kept in disposables so that onDestroy can
 * dispose it. onClick maps each tappable view to a route or to the online support screen, and the
 * routes, tags and greeting prefix come from slices of ENCODED read through decode.
 */
package ru.lanrivo.personalcenter.viewmodel

import android.app.Application
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn

import ru.lanrivo.base.BaseViewModel
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity
import ru.lanrivo.personalcenter.R
import ru.lanrivo.personalcenter.entity.HelpCenterResultBean

import unnamed.ApiClient
import unnamed.ApiService
import unnamed.AppState
import unnamed.CompositeDisposable as DisposableGroup
import unnamed.AppSchedulers as IoSchedulerProvider
import unnamed.AppSchedulers as MainSchedulerProvider
import unnamed.MutableEvent
import unnamed.ObservableString
import unnamed.Observable2
import unnamed.PersonalCenterViewModel2 as PersonalCenterRepository
import unnamed.Router

class HelpCenterViewModel(application: Application) :
    BaseViewModel<PersonalCenterRepository>(application) {

    companion object {
        /**
         * decode reads fixed index slices of this array, each with its own key: 41–43, 66–101,
         * 101–145, 145–149, 149–174 and 174–177. Inserting or removing any element shifts every
         * later slice, so all the start and end values below must move with it.
         */
        private val ENCODED = shortArrayOf(
            3727, 3742, 3742, 3714, 3719, 3725, 3727, 3738, 3719, 3713, 3712, 6236, 6219, 6237,
            6238, 6209, 6208, 6237, 6219, 6175, 4803, 4820, 4802, 4801, 4830, 4831, 4802, 4820, 4739, 1574, 1594, 1595,
            1569, 1654, 1634, 570, 550, 551, 573, 618, 638, -26683, -30413, 118, 122, 120, 101, 122, 102, 124, 97, 112,
            81, 124, 102, 101, 122, 102, 116, 119, 121, 112, 1196, 1203, 1215, 1197, 5223, 5176, 5165, 5178, 5179, 5159,
            5158, 5161, 5156, 5223, 5163, 5165, 5158, 5180, 5165, 5178, 5223, 5152, 5165, 5156, 5176, 5223, 5163, 5165,
            5158, 5180, 5165, 5178, 5223, 5179, 5165, 5161, 5178, 5163, 5152, 6578, 6637, 6648, 6639, 6638, 6642, 6643,
            6652, 6641, 6578, 6654, 6648, 6643, 6633, 6648, 6639, 6578, 6645, 6648, 6641, 6637, 6578, 6654, 6648, 6643,
            6633, 6648, 6639, 6578, 6640, 6642, 6639, 6648, 6578, 6654, 6652, 6633, 6648, 6650, 6642, 6639, 6644, 6648,
            6638, 30378, 31277, 26281, 30535, 333, 274, 263, 272, 273, 269, 268, 259, 270, 333, 257, 263, 268, 278, 263,
            272, 333, 260, 263, 263, 262, 256, 259, 257, 265, 26962, 26995, -27114, -32300, -32296, -32294, -32313,
            -32296, -32316, -32290, -32317, -32302, -32269, -32290, -32316, -32313, -32296, -32316, -32298, -32299,
            -32293, -32302
        )

        // Decodes the XOR-encoded characters of ENCODED in [start, end) with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result length is end minus start, so decode(41, 43, key) gives two characters.
            // Equal bounds give an empty string, and an end below start throws.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Negative shorts widen to negative ints, but toChar keeps only the low 16 bits,
                // so each character is the 16-bit XOR of the stored value and the key.
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

    override fun createModel(): PersonalCenterRepository {
        return PersonalCenterRepository(this)
    }

    /**
     * Created in onCreate. loadData and onDestroy both use it, so calling either before onCreate
     * fails with an uninitialized property error.
     */
    private lateinit var disposables: DisposableGroup

    val result = MutableEvent<HelpCenterResultBean>()
    val nickName = ObservableString<String>("")

    fun loadData() {
        val service = ApiClient.getInstance().createService(
            ApiService::class.java
        )

        val commonProblems = service.getCommonProblems(7)
        val bigProblemClassifies = service.getBigProblemClassifies()
        showLoading("")
        // zip emits only when both requests have produced a response. One slow call delays the
        // whole result, and an error from either one skips the success handler entirely.
        disposables.add(
            Observable2.zip(
                commonProblems,
                bigProblemClassifies
            ) { response, response1 ->
                HelpCenterResultBean(
                    response,
                    response1
                )
            }
                .subscribeOn(IoSchedulerProvider.io())
                .observeOn(MainSchedulerProvider.mainThread())
                .subscribe(
                    { bean ->
                        dismissLoading()
                        // Delivered on the main thread because of observeOn, so observers can
                        // update views directly.
                        result.publish(bean)
                    },
                    { error ->
                        dismissLoading()
                        // Only the error message reaches LogUtils.dTag, and the loading dialog is
                        // dismissed on both paths.
                        LogUtils.dTag(decode(41, 43, 732), error.message)
                    }
                )
        )
    }


    /**
     * Branches on the tapped view's id, and views with any other id do nothing. Each route path is
     * a decoded slice of ENCODED.
     */
    fun onClick(view: View) {
        val id = view.id
        if (id == R.id.tv_search) {
            Router.getInstance()
                .build(decode(66, 101, 5192)).navigation()
        } else if (id == R.id.tv_more_categories) {
            Router.getInstance()
                .build(decode(101, 145, 6557))
                .navigation()
        } else if (id == R.id.tv_contact_online_support) {
            // Only the middle argument is filled, from slice 145–149. The title for the support
            // screen comes from a string resource.
            val consultSource = ConsultSource(null, decode(145, 149, 10372), null)
            Unicorn.openServiceActivity(
                view.context,
                getAppContext().getString(R.string.common_sibionics_custom_service),
                consultSource
            )
        } else if (id == R.id.tv_submit_feedback) {
            Router.getInstance().build(decode(149, 174, 354))
                .navigation()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Must be created before loadData below, because loadData adds its subscription to this
        // group.
        disposables = DisposableGroup()
        val info: PersonalInfoEntity? = AppState.getPersonalInfo()
        val name = info?.nickName ?: ""
        // When there is no personal info record or no nickname, only the three-character prefix
        // from slice 174–177 is set.
        nickName.set(decode(174, 177, 26906) + name)
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing drops a pending zip subscription, so a reply that arrives after destruction
        // publishes nothing and does not dismiss the loading indicator.
        disposables.dispose()
    }

}
