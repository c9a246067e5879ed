/*
 * Runs the main screen shown after launch. It picks a tab layout from the stored user type, swaps
 * fragments by route tag, and connects push, sharing, analytics and an in-app APK update. init
 * sets everything up in a fixed order: SDKs, view-model loads, tabs, RxBus and JPush
 * subscriptions, the update check, then the download receiver. onDestroy releases the
 * subscriptions and the receiver. LiveData from the view model drives the privacy and update
 * popups, and RxBus home events drive sharing, navigation and red dots. Route paths, fragment tags
 * and analytics keys are built at runtime from the short arrays in the companion.
 */
package ru.lanrivo.launcher

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.qiyukf.unicorn.api.Unicorn
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.entity.rxbusbean.RxBusHomeBean
import ru.lanrivo.common.entity.rxbusbean.RxBusHomeType
import ru.lanrivo.common.view.popup.AppUpdatePop
import ru.lanrivo.common.view.popup.PrivacyPop
import ru.lanrivo.ecoapp.AppWindowActivity.WindowHelper
import ru.lanrivo.ecoapp.FSLibreActivity
import ru.lanrivo.launcher.pop.NewPrivacyCancelConfirmPop
import ru.lanrivo.launcher.pop.PunchBottomPop
import ru.lanrivo.launcher.viewmodel.MainViewModel
import unnamed.ActivityMainBinding
import unnamed.AnalyticsTracker
import unnamed.AppModel
import unnamed.AppState
import unnamed.BR4
import unnamed.BatteryOptimizationHelper
import unnamed.DateUtils2
import unnamed.EventBusManager
import unnamed.LocationHelper
import unnamed.PopupBuilder
import unnamed.Router
import unnamed.RxBusManager
import unnamed.StringTable
import unnamed.ViewClickHelper

@Route(path = "/launch/main")
class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>() {
    private val viewModelHolder = LocationHelper.registerSettingsLauncher(this)
    /**
     * User type read from AppState in init. It selects the layout in setupTabs: 0 and 1 use the
     * normal tab bar, 2 uses a single fragment, 3 uses the wechat tab bar. It also chooses which
     * red dot to toggle and which type name analytics logs.
     */
    private var tabType: Int = 0
    private var punchPopup: PunchBottomPop? = null
    private var privacyPop: PrivacyPop? = null
    /**
     * Assigned near the end of init. The update popup's start callback reads it, so that callback
     * must not run before init has finished.
     */
    private lateinit var downloadManager: DownloadManager
    /**
     * Set only when the user starts an update download. The receiver installs nothing while it is
     * still null.
     */
    private var apkFile: File? = null
    private lateinit var downloadReceiver: BroadcastReceiver
    /**
     * Starts at -1 and is replaced by the id enqueue returns. The receiver compares the completed
     * download's id against this value.
     */
    private var downloadId: Long = -1

    override fun getLayoutId(): Int = R.layout.launcher_activity_main

    override fun getVariableId(): Int = BR4.viewModel

    override fun observeViewModel() {
        // Checking the monitoring button later in the app's life fires the tab listener set in
        // setupTabs, which navigates back to the monitoring route.
        viewModel.logoutEvent.observe(this) { logout ->
            binding.normalTabBar.rbBsMonitoring.setChecked(true)
        }
        viewModel.accountDeleteResult.observe(this) {
            // Only an explicit false shows the privacy popup; true and null are ignored.
            if (it == false) {
                showPrivacyPop()
            }
        }
        viewModel.feedbackSubmitResult.observe(this) {
            // This completes the agree path: onAgree calls submitFeedback, and a true result here
            // calls z() on the privacy popup.
            if (it == true) privacyPop?.z()
        }
        viewModel.appUpdateEvent.observe(this) { entity ->
            val updatePop = AppUpdatePop(this)
            updatePop.setAppUpdateEntity(entity)
            updatePop.setCallBack { isStart ->
                if (isStart) {
                    // The APK goes in the app's external files directory, named from two decoded
                    // pieces with the version name between them.
                    apkFile = File(getExternalFilesDir(null), decodeUpdateString(0, 3, 2896) + entity.versionName + decodeUpdateString(3, 7, 7136))
                    val request = DownloadManager.Request(Uri.parse(entity.downloadUrl))
                    // A null versionName becomes an empty title here, but it is concatenated into
                    // the file name above as it stands.
                    val name = entity.versionName ?: ""
                    request.setTitle(name)
                    request.setDescription(getString(R.string.common_downloading))
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    request.setDestinationUri(Uri.fromFile(apkFile))
                    // The returned id is kept so the receiver installs only this download and
                    // ignores other completions.
                    downloadId = downloadManager.enqueue(request)
                }
            }
            // Back press and outside taps are both disabled, so the update popup closes only
            // through its own controls.
            PopupBuilder.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(updatePop)
                .W()
        }
    }

    override fun commitTransaction(tag: String) {
        super.commitTransaction(tag)
        // currentFragmentTag lives in the companion, so selectTab compares against this value
        // across every instance.
        currentFragmentTag = tag
    }

    override fun init() {
        super.init()
        Unicorn.initSdk()
        // Removes the launch screen from the back stack once the main screen exists.
        ActivityUtils.finishActivity(LauncherActivity::class.java)
        tabType = AppState.getUserType()
        // Passes the same user type to the view model before fetchPersonalInfo uses it.
        viewModel.userType.setValue(tabType)
        viewModel.initCrashReport()
        viewModel.fetchPersonalInfo(tabType)
        val appModel = obtainModel(AppModel::class.java) as AppModel
        appModel.load()
        setupTabs()
        observeRxBus()
        setupJPush()
        EventBusManager.getInstance().register(this)
        viewModel.checkAppUpdate(AppUtils.getAppVersionCode())
        com.blankj.utilcode.util.DeviceUtils.isTablet()
        // The flag is cleared before the request is made, so later inits skip the prompt whatever
        // the user chooses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AppState.shouldRequestBatteryOptimization()) {
            AppState.setShouldRequestBatteryOptimization(false)
            BatteryOptimizationHelper.ensureBatteryOptimizationIgnored(this)
        }
        // The cast fails unless the service looked up by this decoded name is a DownloadManager.
        downloadManager = getSystemService(decode(239, 247, 30337)) as DownloadManager
        downloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The extra defaults to -1, matching downloadId's initial value. If nothing was
                // enqueued, apkFile is still null and the null check stops an install.
                val id = intent.getLongExtra(decodeReceiverString(13, 30, 28914), -1)
                if (id == downloadId && apkFile != null) {
                    AppUtils.installApp(apkFile)
                }
            }
        }
        val filter = IntentFilter(decode(311, 350, 26476))
        // The receiver stays registered until onDestroy, including when the large-font branch
        // below finishes this activity.
        registerReceiver(downloadReceiver, filter)
        // The care edition, once its toggle set it, has its own home.
        if (DateUtils2.isLargeFont()) {
            // Runs after all setup above, so every subscription made in init is still released in
            // onDestroy.
            Router.getInstance().build("/elderly/main").navigation()
            finish()
        }
    }

    private fun setupJPush() {
        // Resumes push if it was stopped, so the alias call below has a running service.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this)
        }
        lifecycleScope.launch {
            // The alias is set 8000 ms later inside lifecycleScope. If the activity is destroyed
            // first, the coroutine is cancelled and no alias is set.
            delay(8000)
            // 10011 is the sequence number passed with the alias request, and the user id read
            // from AppState becomes the alias.
            JPushInterface.setAlias(this@MainActivity, 10011, AppState.getUserId())
        }
    }

    private fun observeRxBus() {
        RxBusManager.getInstance().subscribeHome { eventBus: RxBusHomeBean? ->
            if (eventBus == null) return@subscribeHome
            if (eventBus.getRxBusType() == RxBusHomeType.BS_SHARE) {
                val shareContent = eventBus.getBsShareContentEntity() ?: return@subscribeHome
                // Types 0, 1 and 2 map to WeChat moments, WeChat and Sina. Every other value, for
                // example 5 or -1, falls through to QQ.
                when (shareContent.type) {
                    0 -> shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, shareContent.getBitmap(), 105)
                    1 -> shareToPlatform(SHARE_MEDIA.WEIXIN, shareContent.getBitmap(), 106)
                    2 -> shareToPlatform(SHARE_MEDIA.SINA, shareContent.getBitmap(), 107)
                    else -> shareToPlatform(SHARE_MEDIA.QQ, shareContent.getBitmap(), 109)
                }
            } else if (eventBus.getRxBusType() == RxBusHomeType.PING_AN_SKU) {
                // No action for this event.
            } else if (eventBus.getRxBusType() == RxBusHomeType.DISMISS_FULL_POP) {
                // Acts only when punchPopup is non-null and its P() returns true.
                if (punchPopup != null && punchPopup!!.P()) {
                    punchPopup?.z()
                }
            } else if (eventBus.getRxBusType() == RxBusHomeType.WECHAT_LINK_LAUNCH_APP) {
                // The route gets a single string extra taken from StringTable.
                Router.getInstance().build(decode(92, 101, 4128))
                    .withString(decode(101, 104, 1047), StringTable.getStringBlockD())
                    .navigation()
            } else if (eventBus.getRxBusType() == RxBusHomeType.RED_DOT) {
                val red = eventBus.getRedDotBean() ?: return@subscribeHome
                when (red.getType()) {
                    // Type 1 always toggles the trend dot on the normal tab bar, even when tabType
                    // is 3. In that case the normal bar may not be the one in use.
                    1 -> if (red.isHide) binding.normalTabBar.trendRedDot.hide() else binding.normalTabBar.trendRedDot.show()
                    // Type 2 toggles the personal dot on the wechat bar when tabType is 3, and on
                    // the normal bar otherwise. For example, isHide with tabType 1 hides the
                    // normal bar's dot. Types other than 1 and 2 are ignored.
                    2 -> if (red.isHide) if (tabType == 3) binding.wechatTabBar.personalRedDot.hide() else binding.normalTabBar.personalRedDot.hide() else if (tabType == 3) binding.wechatTabBar.personalRedDot.show() else binding.normalTabBar.personalRedDot.show()
                }
            }
        }
    }

    private fun setupTabs() {
        when (tabType) {
            0, 1 -> {
                // Type 1 and type 0 load different start fragments into the same container.
                switchFragment(
                    R.id.fr_container,
                    if (tabType == 1) decode(424, 440, 7543) else decode(440, 452, 11372)
                )
                // Checked before the listener is attached, so startup does not trigger navigateTo
                // or analytics. The first fragment comes only from switchFragment above.
                binding.normalTabBar.rbBsMonitoring.setChecked(true)
                binding.normalTabBar.rbBsMonitoring.setText(getString(if (tabType == 1) R.string.launcher_finger_blood_monitor else R.string.launcher_blood_sugar_monitoring))
                binding.normalTabBar.radioGroup.setOnCheckedChangeListener { radioGroup: RadioGroup?, i ->
                    val bsDataId: String
                    // Captures tabType once per click. The monitoring button's route and analytics
                    // id depend on whether it equals 1.
                    val routeType: Int = tabType
                    val routePath: String
                    if (i == R.id.rb_bs_monitoring) {
                        routePath = if (routeType == 1) decode(110, 126, 12218) else decode(126, 138, 7273)
                        bsDataId = if (routeType == 1) decode(138, 142, 7740) else decode(142, 146, 3138)
                        navigateTo(routePath, bsDataId)
                    } else if (i == R.id.rb_daily_blood_sugar) {
                        routePath = decode(146, 154, 11205)
                        bsDataId = decode(154, 158, 2309)
                        navigateTo(routePath, bsDataId)
                    } else if (i == R.id.rb_daily_trend_chart) {
                        routePath = decode(158, 170, 7824)
                        bsDataId = decode(170, 174, 1442)
                        navigateTo(routePath, bsDataId)
                    } else if (i == R.id.rb_personal_center) {
                        routePath = decode(174, 182, 2631)
                        bsDataId = decode(182, 186, 336)
                        navigateTo(routePath, bsDataId)
                    }
                }
                // Opens FSLibreActivity, with the click helper filtering out repeated taps.
                ViewClickHelper.setOnSingleClickListener(binding.normalTabBar.btnLibre, View.OnClickListener { v: View? ->
                    startActivity(
                        Intent(
                            this,
                            FSLibreActivity::class.java
                        )
                    )
                })
            }

            // Type 2 shows one fragment and attaches no tab listener.
            2 -> switchFragment(R.id.fr_container, decode(402, 424, 1117))
            3 -> {
                switchFragment(R.id.fr_container, decode(390, 402, 833))
                // As with the normal bar, the button is checked before its listener exists, so the
                // initial selection triggers no navigation.
                binding.wechatTabBar.rbBsMonitoring.setChecked(true)
                // The wechat bar handles three buttons; any other checked id does nothing.
                binding.wechatTabBar.radioGroup.setOnCheckedChangeListener { radioGroup: RadioGroup?, i ->
                    val bsDataId: String
                    val routePath: String
                    if (i == R.id.rb_bs_monitoring) {
                        routePath = decode(6, 18, 5283)
                        bsDataId = decode(18, 22, 10823)
                        navigateTo(routePath, bsDataId)
                    } else if (i == R.id.rb_daily_blood_sugar) {
                        routePath = decode(22, 34, 2953)
                        bsDataId = decode(34, 38, 7137)
                        navigateTo(routePath, bsDataId)
                    } else if (i == R.id.rb_personal_center) {
                        routePath = decode(38, 50, 6074)
                        bsDataId = decode(50, 54, 2779)
                        navigateTo(routePath, bsDataId)
                    }
                }
            }
        }
    }

    fun selectTab(tag: String) {
        // Reselecting the current tag returns early, with no hide, switch or commit.
        if (TextUtils.equals(tag, currentFragmentTag)) {
            return
        }
        // The hide is skipped while the tag is still the initial empty string.
        if (!TextUtils.isEmpty(currentFragmentTag)) {
            hideFragment(currentFragmentTag)
        }
        switchFragment(R.id.fr_container, tag)
        // Records tag as current through the override above, so the next call knows which fragment
        // to hide.
        commitTransaction(tag)
    }

    private fun navigateTo(routePath: String, bsDataId: String) {
        selectTab(routePath)
        // Analytics is logged on every tab change that reaches here, after the fragment switch.
        trackPageEvent(bsDataId)
    }

    private fun trackPageEvent(bsDataId: String) {
        // Logs event 33 with two parallel arrays: the first key pairs with the user type name for
        // tabType, the second with bsDataId. The arrays must keep the same length and order.
        AnalyticsTracker.logEvent(
            33,
            arrayOf(
                decode(189, 201, 6632),
                decode(201, 213, 506)
            ),
            arrayOf(
                AppState.getUserTypeName(tabType),
                bsDataId
            )
        )
    }

    override fun onBackPressed() {
        // Sends the task to the background instead of finishing this activity, so the main screen
        // survives a back press.
        moveTaskToBack(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the share SDK so it can finish share flows that return here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // z() is called on each popup only when that popup is non-null and its P() returns true,
        // before the base class is destroyed.
        if (punchPopup != null && punchPopup!!.P()) {
            punchPopup?.z()
        }
        if (privacyPop != null && privacyPop!!.P()) {
            privacyPop?.z()
        }
        super.onDestroy()
        // Releases the share SDK, the home RxBus subscription, the EventBus registration and the
        // download receiver. These mirror the setup in init, and unregistering requires init to
        // have assigned downloadReceiver.
        UMShareAPI.get(this).release()
        RxBusManager.getInstance().disposeHome()
        EventBusManager.getInstance().unregister(this)
        unregisterReceiver(downloadReceiver)
    }

    override fun onStart() {
        super.onStart()
        // WindowHelper.Call runs on every start, not only the first.
        WindowHelper.Call(this)
    }

    private fun showPrivacyPop() {
        // Agreeing sends feedback, whose result is observed in observeViewModel. Refusing opens a
        // confirmation popup whose second callback calls z() on this popup and then hands the
        // decline to AppState.
        privacyPop = PrivacyPop(this, object : PrivacyPop.PrivacyListener {
            override fun onAgree() {
                viewModel.submitFeedback()
            }

            override fun onRefuse() {
                val cancelPop = NewPrivacyCancelConfirmPop(
                    this@MainActivity,
                    {},
                    {
                        privacyPop?.z()
                        AppState.onPrivacyDeclined(this@MainActivity, true)
                    })
                // Neither popup closes on back press, so the user has to answer them.
                PopupBuilder.Builder(this@MainActivity)
                    .dismissOnBackPressed(false)
                    .asCustom(cancelPop)
                    .W() }
        })
        privacyPop?.let {
            PopupBuilder.Builder(this)
                .dismissOnBackPressed(false)
                .asCustom(it)
                .W()
        }
    }

    private fun shareToPlatform(media: SHARE_MEDIA, bitmap: Bitmap, id: Int) {
        // Shares only the bitmap, wrapped as a UMImage, to the chosen platform.
        ShareAction(this)
            .setPlatform(media)
            .withMedia(UMImage(this, bitmap))
            .share()
    }

    // Does not call super, so no instance state is saved.
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    companion object {
        /**
         * Shared by every instance and starts empty. selectTab skips the hide step while it is
         * empty.
         */
        var currentFragmentTag: String = ""

        /**
         * Each call site reads its own [start, end) slice with its own key. For example, routes
         * for the wechat bar use 6 to 54 and analytics keys use 189 to 213. A wrong range or key
         * yields a different string.
         */
        private val encodedChars = shortArrayOf(
            4812, 4816, 4817, 4811, 4764, 4744, 5260, 5318, 5327, 5319, 5318, 5329, 5327, 5338,
            5260, 5313, 5328, 5326, 29145, 20401, 23702, 18188, 2982, 3052, 3045, 3053, 3052, 3067, 3045, 3056, 2982,
            3053, 3051, 3066, 28718, 32260, -27743, 26423, 6037, 6111, 6102, 6110, 6111, 6088, 6102, 6083, 6037, 6090,
            6089, 6105, 17649, 17505, 17654, 21784, 7017, 7029, 7028, 7022, 6969, 6957, 7182, 7186, 7187, 7177, 7262,
            7242, 1134, 1138, 1139, 1129, 1086, 1066, 6276, 6296, 6297, 6275, 6356, 6336, 4511, 4482, 2184, 2196, 2197,
            2191, 2264, 2252, 7839, 7828, 7817, 7824, 7836, 7821, 4111, 4183, 4165, 4162, 4111, 4173, 4161, 4169, 4174,
            1122, 1125, 1147, 10957, 10961, 10960, 10954, 10909, 10889, 12181, 12252, 12243, 12244, 12253, 12255, 12232,
            12181, 12248, 12246, 12245, 12245, 12254, 12181, 12252, 12248, 7238, 7179, 7194, 7172, 7238, 7211, 7194,
            7172, 7238, 7180, 7178, 7174, 32059, -27012, 26861, 29559, 22492, 27060, 31379, 24841, 11242, 11169, 11185,
            11174, 11242, 11137, 11185, 11174, -32443, 30163, 23299, 28309, 7871, 7925, 7932, 7924, 7925, 7906, 7932,
            7913, 7871, 7924, 7922, 7907, 26609, 22211, -29166, 23287, 2664, 2615, 2612, 2596, 2664, 2583, 2612, 2596,
            20346, 20458, 20349, 24211, 2670, 2683, 2685, 6537, 6552, 6552, 6565, 6535, 6540, 6541, 6532, 6583, 6558,
            6537, 6554, 407, 415, 404, 399, 436, 411, 407, 415, 421, 396, 411, 392, 7727, 7725, 7740, 7689, 7736, 7736,
            7685, 7719, 7724, 7725, 7686, 7721, 7717, 7725, 7776, 7721, 7736, 7736, 7685, 7719, 7724, 7725, 7777, 442,
            431, 425, 30437, 30446, 30454, 30447, 30445, 30446, 30432, 30437, 17263, 17268, 17261, 17261, 17185, 17250,
            17248, 17263, 17263, 17262, 17269, 17185, 17251, 17252, 17185, 17250, 17248, 17266, 17269, 17185, 17269,
            17262, 17185, 17263, 17262, 17263, 17196, 17263, 17268, 17261, 17261, 17185, 17269, 17272, 17265, 17252,
            17185, 17248, 17263, 17253, 17267, 17262, 17256, 17253, 17199, 17248, 17265, 17265, 17199, 17221, 17262,
            17270, 17263, 17261, 17262, 17248, 17253, 17228, 17248, 17263, 17248, 17254, 17252, 17267, 26381, 26370,
            26376, 26398, 26371, 26373, 26376, 26434, 26373, 26370, 26392, 26377, 26370, 26392, 26434, 26381, 26383,
            26392, 26373, 26371, 26370, 26434, 26408, 26403, 26427, 26402, 26400, 26403, 26413, 26408, 26419, 26415,
            26403, 26401, 26428, 26400, 26409, 26424, 26409, 28267, 28256, 28280, 28257, 28259, 28256, 28270, 28267,
            28253, 28266, 28268, 28266, 28262, 28281, 28266, 28285, -16990, -16983, -16975, -16984, -16982, -16983,
            -16985, -16990, -17004, -16989, -16987, -16989, -16977, -16976, -16989, -16972, 12467, 12457, 12456, 12431,
            12456, 12477, 12456, 12473, 878, 804, 813, 805, 804, 819, 813, 824, 878, 803, 818, 812, 1138, 1082, 1064,
            1084, 1071, 1081, 1076, 1084, 1075, 1070, 1077, 1076, 1069, 1138, 1080, 1086, 1074, 1138, 1077, 1074, 1072,
            1080, 7512, 7441, 7454, 7449, 7440, 7442, 7429, 7512, 7445, 7451, 7448, 7448, 7443, 7512, 7441, 7445, 11331,
            11278, 11295, 11265, 11331, 11310, 11295, 11265, 11331, 11273, 11279, 11267
        )

        /**
         * Holds the two pieces that surround the version name in the downloaded APK's file name:
         * indices 0 to 3 and 3 to 7.
         */
        private val updateChars = shortArrayOf(
            2867, 2877, 2871, 7118, 7041, 7056, 7051, 1337, 1316, 1406, 1318, 1333, 1314,
            1315, 1337, 1343, 1342, 1310, 1329, 1341, 1333, 1391, 1386, 1394, 1394, 9881, 9874, 9866, 9875,
            9873, 9874, 9884, 9881, 9904, 9884, 9875, 9884, 9882, 9880, 9871
        )

        /**
         * Slice 13 to 30 gives the extra key the download receiver reads the completed id from.
         */
        private val receiverChars = shortArrayOf(
            24660, 24664, 24665, 24643, 24658, 24655, 24643, 28133, 28130, 28152, 28137,
            28130, 28152, 28823, 28810, 28806, 28800, 28819, 28845, 28822, 28829, 28805, 28828, 28830, 28829,
            28819, 28822, 28845, 28827, 28822
        )

        // Strings are stored XOR-encoded; decodes the range [start, end) of the source with the given key.
        private fun decodeChars(source: ShortArray, start: Int, end: Int, key: Int): String {
            // The result has end - start chars; for example, decode(101, 104, 1047) reads the
            // three shorts at 101, 102 and 103. If end is less than start, the array size is
            // negative and CharArray throws. A range past the array's end throws on access.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // toInt sign-extends negative shorts before the xor, and toChar keeps only the low
                // 16 bits. Negative entries therefore still map to a single char.
                chars[index] = (source[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }

        /**
         * Every route, tag, analytics key and system name in this class except the update and
         * receiver strings comes from encodedChars.
         */
        private fun decode(start: Int, end: Int, key: Int): String = decodeChars(encodedChars, start, end, key)

        private fun decodeUpdateString(start: Int, end: Int, key: Int): String = decodeChars(updateChars, start, end, key)

        private fun decodeReceiverString(start: Int, end: Int, key: Int): String = decodeChars(receiverChars, start, end, key)
    }
}
