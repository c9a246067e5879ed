/*
 * Builds a bottom-sheet card that summarises the user's time-in-range glucose figures and offers a
 * row of share targets for an image of that card. onCreate binds the views, builds the target list
 * from two parallel resource arrays, wires the click handler, creates the PermissionsManager and
 * then calls populateContent. A click checks that the target app is present, renders centerLayout
 * into a bitmap, and then saves it to the album, sends it through a chooser intent, or posts a
 * BS_SHARE RxBus event. populateContent fills the avatar, name, date and a random quote from an
 * asset file, and starts a database subscription whose results are grouped by day and written to
 * the TIR views on the UI thread. Any bitmap passed to setBitmap must arrive before
 * populateContent runs, or it is not shown.
 */
package ru.lanrivo.bsmonitoring.pop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import kotlin.math.abs
import ru.lanrivo.bsmonitoring.R
import ru.lanrivo.bsmonitoring.entity.BsShareTextEntity
import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity
import ru.lanrivo.common.entity.BsShareContentEntity
import ru.lanrivo.common.entity.BsShareWayEntity
import ru.lanrivo.common.entity.Device.DeviceManager
import ru.lanrivo.common.entity.rxbusbean.RxBusHomeBean
import ru.lanrivo.common.entity.rxbusbean.RxBusHomeType
import ru.lanrivo.common.utils.PermissionsManager
import ru.lanrivo.common.adapter.ShareWayAdapter
import kotlin.random.Random as AbstractRandom
import unnamed.AppState
import unnamed.BitmapUtils
import unnamed.Callbacks
import unnamed.CollectionUtils2
import unnamed.DecimalMath
import unnamed.GlucoseMetrics
import unnamed.GlucoseStats
import unnamed.GsonUtils2
import unnamed.ImageBinder
import unnamed.RxBusManager
import unnamed.TimeFormatter

/**
 * Description : VBS 分享新版
 */
class BsShareNewPop(context: Context) : BottomPopupView(context) {
    private lateinit var closeButton: ImageView
    private lateinit var avatarImage: ShapeableImageView
    private lateinit var nameText: TextView
    private lateinit var dateText: TextView
    private lateinit var tirText: TextView
    private lateinit var arrowImage: ImageView
    private lateinit var statementText: TextView
    private lateinit var tirRankingExplainText: TextView
    private lateinit var tirRankingText: TextView
    private lateinit var averageTirText: TextView
    private lateinit var centerLayout: ConstraintLayout
    private lateinit var curveImage: ImageView
    /**
     * Curve image supplied from outside through setBitmap and read only by populateContent; it
     * stays null if setBitmap is never called.
     */
    private var bitmap: Bitmap? = null
    private lateinit var authorText: TextView
    /**
     * Created at the end of onCreate and used only through a safe call in saveBitmapToAlbum, so an
     * album save before onCreate does nothing.
     */
    private var permissionsManager: PermissionsManager? = null

    override fun getImplLayoutId(): Int {
        return R.layout.bsmonitoring_pop_share_new
    }

    override fun onCreate() {
        super.onCreate()
        closeButton = findViewById(R.id.iv_close)
        avatarImage = findViewById(R.id.siv_head)
        nameText = findViewById(R.id.tv_name)
        dateText = findViewById(R.id.tv_date)
        tirText = findViewById(R.id.tv_tir)
        arrowImage = findViewById(R.id.iv_arrow)
        statementText = findViewById(R.id.tv_statement)
        tirRankingExplainText = findViewById(R.id.tv_tir_ranking_explain)
        tirRankingText = findViewById(R.id.tv_tir_ranking)
        averageTirText = findViewById(R.id.tv_average_tir)
        centerLayout = findViewById(R.id.cst_center)
        curveImage = findViewById(R.id.iv_bs_curve)
        authorText = findViewById(R.id.tv_text_author)

        closeButton.setOnClickListener { z() }

        val shareRecyclerView = findViewById<RecyclerView>(R.id.ry_share)
        shareRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val shareEntities = mutableListOf<BsShareWayEntity>()
        // Entry i of the text array is paired with entry i of the icon array, so the two arrays
        // must be kept in the same order; getResourceId yields -1 for an entry that is not a
        // resource.
        val itemTextArr = resources.getStringArray(R.array.common_bs_share_way)
        val typedArray = resources.obtainTypedArray(R.array.common_bs_share_icon)
        for (index in itemTextArr.indices) {
            val entity = BsShareWayEntity()
            entity.shareIcon = typedArray.getResourceId(index, -1)
            entity.shareName = itemTextArr[index]
            shareEntities.add(entity)
        }
        // A TypedArray from obtainTypedArray must be recycled once its values have been copied
        // out.
        typedArray.recycle()

        val adapter = ShareWayAdapter(R.layout.common_item_share, shareEntities)
        shareRecyclerView.adapter = adapter
        // The click position doubles as the share type, so the order of the resource arrays
        // decides which branch each item takes.
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0 || position == 1) {
                if (!UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.WEIXIN)) {
                    z()
                    ToastUtils.showShort(context.getString(R.string.common_share_not_install_wechat))
                    return@setOnItemClickListener
                }
            }
            if (position == 2) {
                if (!UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.SINA)) {
                    z()
                    ToastUtils.showShort(context.getString(R.string.common_share_not_install_sina))
                    return@setOnItemClickListener
                }
            }
            if (position == 3) {
                // Position 3 is checked with AppUtils instead of UMShareAPI, using a package name
                // rebuilt by decodeString.
                if (!com.blankj.utilcode.util.AppUtils.isAppInstalled(decodeString(198, 212, 10719))) {
                    z()
                    ToastUtils.showShort(context.getString(R.string.common_share_not_install_xhs))
                    return@setOnItemClickListener
                }
            }
            if (position == 4) {
                if (!UMShareAPI.get(context).isInstall(context as Activity, SHARE_MEDIA.QQ)) {
                    z()
                    ToastUtils.showShort(context.getString(R.string.common_share_not_install_qq))
                    return@setOnItemClickListener
                }
            }
            // The card is rendered only after every install check has passed, so a rejected click
            // never creates a bitmap.
            val bitmap = BitmapUtils.viewToBitmap(centerLayout)
            // Routing example: position 3 goes to shareBitmapToApps, positions 5 and up are saved
            // to the album, and 0, 1, 2 and 4 are posted as an event.
            if (position >= 5 || position == 3) {
                if (position == 3) {
                    shareBitmapToApps(bitmap)
                } else {
                    saveBitmapToAlbum(bitmap)
                }
            } else {
                z()
                val shareContentEntity = BsShareContentEntity()
                // The receiver of the BS_SHARE event gets the raw list position, so it must use
                // the same index order as the resource arrays.
                shareContentEntity.type = position
                shareContentEntity.bitmap = bitmap
                RxBusManager.getInstance().post(
                    RxBusHomeBean().apply {
                        rxBusType = RxBusHomeType.BS_SHARE
                        bsShareContentEntity = shareContentEntity
                    }
                )
            }
        }

        // The popup's context must be a FragmentActivity; the Activity casts in the click handler
        // rely on this too, and any other context throws ClassCastException.
        permissionsManager = PermissionsManager(context as FragmentActivity)
        // Called last so that every lateinit view is already bound when content is written into
        // it.
        populateContent()
    }

    private fun saveBitmapToAlbum(bitmap: Bitmap) {
        // All three outcomes call z(), but only onGranted writes the JPEG and shows the success
        // toast.
        permissionsManager?.requestPermissionWithPopup(
            context.getString(R.string.common_album_permission_explain_title),
            context.getString(R.string.common_album_permission_explain_content4),
            object : PermissionsManager.PermissionCallback {
                override fun onGranted() {
                    z()
                    BitmapUtils.saveToAlbum(bitmap, Bitmap.CompressFormat.JPEG)
                    ToastUtils.showShort(resources.getString(R.string.common_bs_share_long_pictures_save_success))
                }

                override fun onDenied() {
                    z()
                }

                override fun onRationale() {
                    z()
                }
            },
        )
    }

    private fun shareBitmapToApps(bitmap: Bitmap) {
        // z() is called before the file is written and the chooser is opened.
        z()
        // The target path is the external cache directory plus a fixed name from decodeString, so
        // each share writes to the same file.
        val file = File(context.externalCacheDir.toString() + decodeString(899, 913, 2382))
        BitmapUtils.saveToFile(bitmap, file, Bitmap.CompressFormat.JPEG)
        // The authority string must match a FileProvider declared in the manifest, and the file
        // must lie inside that provider's configured paths, or getUriForFile throws.
        val contentUri = FileProvider.getUriForFile(context, decodeString(913, 945, 11050), file)
        // The action, extra key, MIME type and target package are all rebuilt by decodeString;
        // setting `package` limits the chooser to that one app.
        val shareIntent = Intent().apply {
            action = decodeString(945, 971, 6739)
            putExtra(decodeString(971, 998, 4962), contentUri)
            type = decodeString(998, 1005, 838)
            `package` = decodeString(1005, 1019, 5146)
        }
        context.startActivity(Intent.createChooser(shareIntent, decodeString(1019, 1023, 3638)))
    }

    /**
     * Only stores the bitmap and does not refresh curveImage; to show it, call this before the
     * popup is created or call populateContent again afterwards.
     */
    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
    }

    /**
     * 填充内容
     */
    fun populateContent() {
        // With no bitmap, curveImage keeps whatever the layout defines.
        bitmap?.let {
            curveImage.setImageBitmap(it)
        }
        val personalInfoEntity = AppState.getPersonalInfo()
        personalInfoEntity?.let {
            nameText.text = it.nickName
        }
        // The current time is formatted with a pattern rebuilt by decodeString.
        dateText.text = TimeFormatter.format(System.currentTimeMillis(), decodeString(1087, 1097, 11467))
        //加载头像
        val defaultRequestOptions = ImageBinder.defaultOptions()
        // A missing profile or avatar becomes an empty string, so Glide still runs with the
        // default options.
        Glide.with(context).load(personalInfoEntity?.avatar.orEmpty()).apply(defaultRequestOptions).into(avatarImage)

        // TIR 相关文案
        loadGlucoseData()

        //加载文案
        val json = readAssetText(context, decodeString(1112, 1123, 5648))
        // The TypeToken keeps the element type List<BsShareTextEntity> at runtime so that the
        // parser can build typed entries.
        val textDataType = object : TypeToken<List<BsShareTextEntity>>() {}.type
        val textList = GsonUtils2.parseJsonStringType<MutableList<BsShareTextEntity>>(json, textDataType)
        textList?.let {
            // random throws on an empty list, so this check also covers an asset that parsed to no
            // entries.
            if (textList.isNotEmpty()) {
                val textEntity = textList.random(AbstractRandom.Default)
                statementText.text = textEntity.context
                // The author line is a decoded prefix followed directly by the entry's userName.
                authorText.text = decodeString(1152, 1159, 11401) + textEntity.userName
            }
        }
    }

    /**
     * 加载血糖数据
     */
    private fun loadGlucoseData() {
        // Without a current device, or without a device name, the method returns and the TIR views
        // keep their layout text.
        val currentDeviceEntity = DeviceManager.getInstance().deviceEntity
        if (currentDeviceEntity == null) {
            return
        }
        val deviceName = currentDeviceEntity.deviceName ?: return

        // The set and the map are created once per call and captured by the subscription, so later
        // emissions add to the same day set and overwrite entries in the same map.
        val glucoseInfoMap = mutableMapOf<String, List<BloodGlucoseEntity>>()
        val dayList = linkedSetOf<String>()

        val bloodGlucoseLiveData = AppDatabase.getInstance().bloodGlucoseDao().getAllValidBloodGlucose(
            AppState.getUserId(),
            deviceName
        )
        // The observed query is filtered by the current user id and device name; each emission is
        // passed on to handleGlucoseList.
        Callbacks.subscribe(bloodGlucoseLiveData) { glucoseEntityList ->
            handleGlucoseList(dayList, glucoseInfoMap, glucoseEntityList)
        }
    }

    /**
     * 处理血糖数据列表
     */
    private fun handleGlucoseList(
        dayList: LinkedHashSet<String>,
        glucoseInfoMap: MutableMap<String, List<BloodGlucoseEntity>>,
        glucoseEntityList: MutableList<BloodGlucoseEntity>?,
    ) {
        // The view updates are posted to the UI thread because the subscription callback is not
        // guaranteed to run there.
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread {
            updateGlucoseSummary(glucoseEntityList, dayList, glucoseInfoMap)
        }
    }

    /**
     * 更新血糖总结信息
     */
    private fun updateGlucoseSummary(
        glucoseEntityList: MutableList<BloodGlucoseEntity>?,
        dayList: LinkedHashSet<String>,
        glucoseInfoMap: MutableMap<String, List<BloodGlucoseEntity>>,
    ) {
        // A null or empty emission leaves the previous figures on screen.
        if (glucoseEntityList.isNullOrEmpty()) {
            return
        }
        // Only the entries returned by GlucoseStats.clampAndFilterEntities are used from here on;
        // an empty result also returns early.
        val filtered = GlucoseStats.clampAndFilterEntities(glucoseEntityList)
        if (filtered.isNullOrEmpty()) {
            return
        }

        var todayTirValue = 0f
        var yesterdayTirValue = 0f
        var tirSum = 0f

        // The same day pattern is used for grouping and for the today and yesterday keys, so plain
        // string equality matches them.
        val dayPattern = decodeString(43, 53, 4351)
        // dayList is a LinkedHashSet, so readings at 08:00 and 20:00 on one day plus one reading
        // on the next day give two entries, in first-seen order.
        filtered.forEach {
            dayList.add(TimeFormatter.format(it.processedTimeMill, dayPattern))
        }

        // Every reading is formatted again for each day, so the cost grows with days times
        // readings.
        dayList.forEach { day ->
            val glucoseList = mutableListOf<BloodGlucoseEntity>()
            filtered.forEach {
                if (day == TimeFormatter.format(it.processedTimeMill, dayPattern)
                ) {
                    glucoseList.add(it)
                }
            }
            glucoseInfoMap[day] = glucoseList
        }

        val todayStr = TimeFormatter.format(System.currentTimeMillis(), dayPattern)
        // Yesterday is now minus 86,400,000 ms (24·60·60·1000), which fits in an Int before it is
        // widened for the Long subtraction.
        val yesterdayStr = TimeFormatter.format(System.currentTimeMillis() - (24 * 60 * 60 * 1000), dayPattern)

        // tirSum adds every day's value, while today and yesterday are set only if those keys
        // exist; otherwise they stay 0.
        glucoseInfoMap.forEach { (key, glucoseEntities) ->
            val tir = computeTirPercent(glucoseEntities)
            tirSum += tir
            if (key == todayStr) {
                todayTirValue = DecimalMath.divideFloat(tir, 0)
            }
            if (key == yesterdayStr) {
                yesterdayTirValue = DecimalMath.divideFloat(tir, 0)
            }
        }

        // Example: today 72 and yesterday 65 give 7 and take the increase branch; today 60 gives
        // -5, and abs turns that into 5; if neither day has data, 0 takes the unchanged branch.
        val tirDiff = todayTirValue - yesterdayTirValue
        when {
            tirDiff == 0f -> {
                tirRankingExplainText.text = context.getString(R.string.bsmonitoring_unchanged_from_the_previous_day)
                arrowImage.setImageResource(R.mipmap.arrow_bs_stable)
            }

            tirDiff > 0f -> {
                tirRankingExplainText.text = context.getString(R.string.bsmonitoring_increased_from_the_previous_day)
                arrowImage.setImageResource(R.mipmap.arrow_bs_rr)
                tirRankingText.text = DecimalMath.divideFloat(tirDiff, 1).toString()
            }

            else -> {
                tirRankingExplainText.text = context.getString(R.string.bsmonitoring_down_from_the_previous_day)
                arrowImage.setImageResource(R.mipmap.arrow_bs_rd)
                tirRankingText.text = DecimalMath.divideFloat(abs(tirDiff), 1).toString()
            }
        }

        // When today's value is 0, whether because there is no reading today or because the
        // computed TIR is 0, a decoded placeholder is shown instead of the number.
        tirText.text = if (todayTirValue == 0f) decodeString(102, 105, 549) else todayTirValue.toString()
        // dayList cannot be empty here because of the earlier returns, so the division is defined;
        // days at 70, 80 and 90 give 240 / 3 = 80 before divideFloat.
        averageTirText.text = DecimalMath.divideFloat(tirSum / dayList.size, 1).toString()
    }

    /**
     * 计算 TIR 百分比
     */
    private fun computeTirPercent(glucoseEntities: List<BloodGlucoseEntity>): Float {
        // Readings are copied into a FloatArray in list order so they can be passed to
        // GlucoseMetrics.fillTirArrays, which fills the five-slot count and time arrays.
        val glucoseValues = FloatArray(glucoseEntities.size)
        val countArray = FloatArray(5)
        val timeArray = LongArray(5)
        glucoseEntities.forEachIndexed { index, bloodGlucoseEntity ->
            glucoseValues[index] = bloodGlucoseEntity.glucoseValue
        }
        GlucoseMetrics.fillTirArrays(glucoseValues, countArray, timeArray)
        // The result comes from the third count slot multiplied by 100, so a slot value of 0.5
        // yields 50 before divideFloat with argument 1.
        return DecimalMath.divideFloat(countArray[2] * 100, 1)
    }

    /**
     * 读取 assets 文本
     */
    private fun readAssetText(context: Context, assetsPath: String): String {
        // Lines are joined without separators, and an IOException leaves whatever was read so far,
        // which may be an empty string.
        val stringBuilder = StringBuilder()
        try {
            val reader = BufferedReader(InputStreamReader(context.assets.open(assetsPath)))
            // forEachLine closes the reader once every line has been read.
            reader.forEachLine { stringBuilder.append(it) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    companion object {
        /**
         * Shared table for every decodeString call; each call site passes its own start, end and
         * key, so entries are only meaningful within the slice and key they are used with.
         */
        private val encodedStrings = shortArrayOf(121, 117, 116, 110, 127, 98, 110, 5612, 5548, 5545, 5564, 5549, 5531, 5549, 5564, 1937,
            2008, 2004, 1989, 2541, 2545, 2544, 2538, 2493, 2473, 527, 591, 586, 607, 590, 632, 590, 607, 11196, 11253,
            11257, 11240, 6181, 6201, 6200, 6178, 6261, 6241, 4230, 4230, 4230, 4230, 4304, 4274, 4274, 4304, 4251,
            4251, 11606, 11595, 11610, 11602, 1173, 1168, 1157, 1172, 554, 526, 561, 518, 565, 565, 552, 560, 889, 832,
            866, 838, 885, 890, 895, 893, 890, 883, 849, 876, 868, 888, 885, 893, 890, 2684, 2629, 2663, 2627, 2672,
            2687, 2682, 2680, 2687, 2678, 7388, 7397, 7367, 7397, 7384, 7363, 520, 523, 520, 4521, 4496, 4530, 4485,
            4530, 4513, 4534, 4517, 4515, 4513, 4496, 4525, 4534, 6807, 6795, 6794, 6800, 6855, 6867, 7389, 7361, 7360,
            7386, 7309, 7321, 7057, 7060, 7057, 7040, 7044, 7061, 7042, 3061, 3050, 3046, 3060, 6365, 6342, 6367, 6367,
            6291, 6352, 6354, 6365, 6365, 6364, 6343, 6291, 6353, 6358, 6291, 6352, 6354, 6336, 6343, 6291, 6343, 6364,
            6291, 6365, 6364, 6365, 6302, 6365, 6342, 6367, 6367, 6291, 6343, 6346, 6339, 6358, 6291, 6354, 6365, 6359,
            6337, 6364, 6362, 6359, 6301, 6354, 6339, 6339, 6301, 6386, 6352, 6343, 6362, 6341, 6362, 6343, 6346, 10684,
            10672, 10674, 10737, 10663, 10678, 10673, 10680, 10678, 10673, 10737, 10663, 10679, 10668, 11909, 11947,
            11931, 11932, 11947, 11917, 11910, 11932, 11917, 11930, 3411, 3416, 3397, 3420, 3408, 3393, 30931, 30940,
            30939, 30929, 30947, 30940, 30928, 30914, 30967, 30924, 30972, 30929, 30877, 30951, 30875, 30940, 30929,
            30875, 30940, 30915, 30954, 30934, 30937, 30938, 30918, 30928, 30876, 31133, 31122, 31125, 31135, 31149,
            31122, 31134, 31116, 31161, 31106, 31154, 31135, 31187, 31145, 31189, 31122, 31135, 31189, 31112, 31122,
            31117, 31140, 31123, 31134, 31130, 31135, 31186, 22253, 22242, 22245, 22255, 22237, 22242, 22254, 22268,
            22217, 22258, 22210, 22255, 22179, 22233, 22181, 22242, 22255, 22181, 22271, 22269, 22228, 22245, 22250,
            22246, 22254, 22178, 30551, 30552, 30559, 30549, 30567, 30552, 30548, 30534, 30579, 30536, 30584, 30549,
            30489, 30563, 30495, 30552, 30549, 30495, 30533, 30535, 30574, 30549, 30544, 30533, 30548, 30488, 21449,
            21446, 21441, 21451, 21497, 21446, 21450, 21464, 21485, 21462, 21478, 21451, 21383, 21501, 21377, 21446,
            21451, 21377, 21467, 21465, 21488, 21467, 21446, 21469, 21382, 22450, 22461, 22458, 22448, 22402, 22461,
            22449, 22435, 22422, 22445, 22429, 22448, 22524, 22406, 22522, 22461, 22448, 22522, 22461, 22434, 22411,
            22453, 22438, 22438, 22459, 22435, 22525, 32057, 32054, 32049, 32059, 32009, 32054, 32058, 32040, 32029,
            32038, 32022, 32059, 32119, 32013, 32113, 32054, 32059, 32113, 32043, 32041, 32000, 32044, 32043, 32062,
            32043, 32058, 32050, 32058, 32049, 32043, 32118, 27542, 27545, 27550, 27540, 27558, 27545, 27541, 27527,
            27570, 27529, 27577, 27540, 27608, 27554, 27614, 27545, 27540, 27614, 27524, 27526, 27567, 27524, 27545,
            27522, 27567, 27522, 27537, 27550, 27547, 27545, 27550, 27543, 27567, 27541, 27528, 27520, 27548, 27537,
            27545, 27550, 27609, 25261, 25250, 25253, 25263, 25245, 25250, 25262, 25276, 25225, 25266, 25218, 25263,
            25315, 25241, 25317, 25250, 25263, 25317, 25279, 25277, 25236, 25279, 25250, 25273, 25236, 25273, 25258,
            25253, 25248, 25250, 25253, 25260, 25314, 21638, 21641, 21646, 21636, 21686, 21641, 21637, 21655, 21666,
            21657, 21673, 21636, 21704, 21682, 21710, 21641, 21636, 21710, 21652, 21654, 21695, 21633, 21654, 21637,
            21650, 21633, 21639, 21637, 21695, 21652, 21641, 21650, 21705, 32243, 32252, 32251, 32241, 32195, 32252,
            32240, 32226, 32215, 32236, 32220, 32241, 32189, 32199, 32187, 32252, 32241, 32187, 32246, 32230, 32225,
            32202, 32246, 32240, 32251, 32225, 32240, 32231, 32188, 25228, 25219, 25220, 25230, 25276, 25219, 25231,
            25245, 25256, 25235, 25251, 25230, 25282, 25272, 25284, 25219, 25230, 25284, 25219, 25244, 25269, 25224,
            25241, 25269, 25225, 25247, 25240, 25244, 25231, 25283, 31958, 31961, 31966, 31956, 31974, 31961, 31957,
            31943, 31986, 31945, 31993, 31956, 31896, 31970, 31902, 31961, 31956, 31902, 31940, 31942, 31983, 31940,
            31957, 31944, 31940, 31983, 31953, 31941, 31940, 31960, 31967, 31938, 31897, 22360, 22396, 22339, 22390,
            22361, 22362, 22342, 22352, 25440, 25463, 25441, 25469, 25447, 25440, 25457, 25463, 25441, 25404, 25461,
            25463, 25446, 25409, 25446, 25440, 25467, 25468, 25461, 25427, 25440, 25440, 25459, 25451, 17204, 25440,
            25440, 25459, 25451, 25404, 25457, 25469, 25471, 25471, 25469, 25468, 25421, 25456, 25441, 25421, 25441,
            25466, 25459, 25440, 25463, 25421, 25445, 25459, 25451, 25403, 30250, 30269, 30251, 30263, 30253, 30250,
            30267, 30269, 30251, 30326, 30263, 30266, 30252, 30265, 30257, 30262, 30220, 30241, 30248, 30269, 30268,
            30233, 30250, 30250, 22142, 30250, 30265, 30241, 30326, 30267, 30263, 30261, 30261, 30263, 30262, 30215,
            30266, 30251, 30215, 30251, 30256, 30265, 30250, 30269, 30215, 30257, 30267, 30263, 30262, 30321, 29920,
            29947, 29922, 29922, 29870, 29933, 29935, 29920, 29920, 29921, 29946, 29870, 29932, 29931, 29870, 29933,
            29935, 29949, 29946, 29870, 29946, 29921, 29870, 29920, 29921, 29920, 29859, 29920, 29947, 29922, 29922,
            29870, 29946, 29943, 29950, 29931, 29870, 29935, 29920, 29930, 29948, 29921, 29927, 29930, 29942, 29856,
            29928, 29948, 29935, 29929, 29923, 29931, 29920, 29946, 29856, 29935, 29950, 29950, 29856, 29896, 29948,
            29935, 29929, 29923, 29931, 29920, 29946, 29903, 29933, 29946, 29927, 29944, 29927, 29946, 29943, 5260,
            5248, 5249, 5275, 5258, 5271, 5275, 5313, 5256, 5258, 5275, 5308, 5275, 5277, 5254, 5249, 5256, 5319, 5309,
            5313, 5276, 5275, 5277, 5254, 13513, 5279, 5258, 5277, 5250, 5254, 5276, 5276, 5254, 5248, 5249, 5296, 5258,
            5271, 5279, 5251, 5262, 5254, 5249, 5296, 5275, 5254, 5275, 5251, 5258, 5318, 1138, 1150, 1151, 1125, 1140,
            1129, 1125, 1087, 1142, 1140, 1125, 1090, 1125, 1123, 1144, 1151, 1142, 1081, 1091, 1087, 1122, 1125, 1123,
            1144, 9271, 1148, 1144, 1122, 1122, 1144, 1150, 1151, 1102, 1140, 1129, 1121, 1149, 1136, 1144, 1151, 1102,
            1138, 1150, 1151, 1125, 1140, 1151, 1125, 1061, 1080, 2401, 2348, 2365, 2333, 2342, 2351, 2364, 2343, 2336,
            2345, 2400, 2340, 2366, 2345, 11096, 11103, 11012, 11097, 11075, 11080, 11075, 11097, 11098, 11078, 11075,
            11102, 11012, 11087, 11081, 11077, 11083, 11098, 11098, 11012, 11078, 11103, 11081, 11073, 11130, 11096,
            11077, 11100, 11075, 11086, 11087, 11096, 6706, 6717, 6711, 6689, 6716, 6714, 6711, 6781, 6714, 6717, 6695,
            6710, 6717, 6695, 6781, 6706, 6704, 6695, 6714, 6716, 6717, 6781, 6656, 6678, 6685, 6679, 4867, 4876, 4870,
            4880, 4877, 4875, 4870, 4940, 4875, 4876, 4886, 4871, 4876, 4886, 4940, 4871, 4890, 4886, 4880, 4867, 4940,
            4913, 4918, 4912, 4903, 4899, 4911, 815, 811, 807, 801, 803, 873, 876, 5241, 5237, 5239, 5172, 5218, 5235,
            5236, 5245, 5235, 5236, 5172, 5218, 5234, 5225, -31114, 29408, 23600, 16541, 7185, 7168, 7191, 7187, 7174,
            7191, 7217, 7194, 7197, 7197, 7169, 7191, 7168, 7258, 7169, 7194, 7187, 7168, 7191, 7227, 7196, 7174, 7191,
            7196, 7174, 7262, 7250, 7248, -27598, 24740, 20084, 21209, 7248, 7259, 18940, 18935, 18922, 18931, 18943,
            18926, 4873, 4909, 4882, 4902, 4887, 4903, 4881, 4886, 4882, 4865, 4965, 4956, 4990, 4934, 4969, 4965, 4973,
            1816, 1825, 1795, 1841, 1812, 1793, 1808, 11442, 11442, 11442, 11442, 11492, 11398, 11398, 11492, 11439,
            11439, 599, 617, 595, 588, 626, 607, 603, 606, 6621, 6609, 6608, 6602, 6619, 6598, 6602, 5746, 5731, 5699,
            5752, 5745, 5730, 5749, 5716, 5749, 5731, 5747, 2700, 2697, 2716, 2697, 3172, 3165, 3199, 3162, 3197, 3176,
            3197, 3180, 3172, 3180, 3175, 3197, 4002, 3995, 4025, 3995, 4010, 4023, 4027, 3982, 4026, 4027, 4007, 4000,
            4029, 19436, -21149, 11433, 11433, 3229, 3229, 11433)

        /**
         * Rebuilds a string from the slice [start, end) of the encoded table, XOR-ing each entry with the key.
         */
        private fun decodeString(start: Int, end: Int, key: Int): String {
            // end must not be smaller than start, and end must not exceed the table size, or this
            // allocation or the indexing below throws.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // toInt sign-extends negative entries and toChar keeps the low 16 bits; for
                // example, entry 0x40 with key 1 gives 0x41, which is 'A'.
                chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
