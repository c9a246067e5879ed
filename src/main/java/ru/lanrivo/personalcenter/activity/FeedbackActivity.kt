/*
 * Runs a feedback form: a text body, an optional contact field and a grid of up to four attached
 * images, then submits them as a FeedbackBean. The grid is backed by imagePaths, which holds the
 * chosen images followed by at most one "add picture" placeholder tile, while imageUrls holds the
 * upload URLs for the same images at the same indices. Tapping the placeholder asks for camera or
 * album permission and opens a picker. The first picked path goes to the view model, and each
 * categoryList emission then adds one image to both lists. The submit click joins imageUrls into
 * one field.
 */
package ru.lanrivo.personalcenter.activity

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.PictureSelector
import ru.lanrivo.common.R as CommonR
import ru.lanrivo.common.base.BaseActivity
import ru.lanrivo.common.utils.PermissionsManager
import ru.lanrivo.common.view.popup.CommonBottomPop
import ru.lanrivo.personalcenter.R
import ru.lanrivo.personalcenter.entity.FeedbackBean
import ru.lanrivo.personalcenter.viewmodel.FeedbackViewModel
import unnamed.BR
import unnamed.FeedbackBinding
import unnamed.FoodPicAdapter2
import unnamed.PictureHelper as ImagePicker
import unnamed.NullEmptyUtils
import unnamed.PopupBuilder as Popup
import unnamed.ImageBinder
import unnamed.Router
import unnamed.AppState

@Route(path = "/personal/center/feedback")
class FeedbackActivity : BaseActivity<FeedbackBinding, FeedbackViewModel>() {


    /**
     * Built in init over imagePaths, so init must run before either observer refreshes it.
     */
    private lateinit var adapter: FoodPicAdapter2

    /**
     * Created in init; the picker callbacks reach it through safe calls, so they do nothing if it
     * is still null.
     */
    private var permissionsManager: PermissionsManager? = null

    /**
     * Grid entries: image paths, newest first, then the placeholder URI if there is room for more.
     * Kept at no more than four entries.
     */
    private val imagePaths = mutableListOf<String>()

    /**
     * Upload URLs aligned by index with the image entries of imagePaths. It never holds the
     * placeholder, so its size is the number of attached images.
     */
    private val imageUrls = mutableListOf<String>()

    /**
     * Empty until init resolves the upload icon URI. Entries are compared against it to tell the
     * placeholder tile from real images.
     */
    private var addPicIcon = ""

    override fun getLayoutId() = R.layout.personalcenter_activity_feedback

    override fun getVariableId() = BR.viewModel

    /**
     * Handles two view-model streams: submit clicks, and each image result arriving after a pick.
     */
    override fun observeViewModel() {
        with(viewModel) {
            clickedId.observe(this@FeedbackActivity) {
                if (it == R.id.tv_submit_feedback) {
                    // A null or empty body cancels the submit silently; the contact field may be
                    // null.
                    val content: String = contentText.value ?: return@observe
                    if (content.isEmpty()) return@observe
                    val feedbackBean = FeedbackBean()
                    feedbackBean.contactInformation = inputText.value
                    feedbackBean.questionOpinions = content
                    feedbackBean.userAccount = AppState.getUserAccount()
                    // With no images the field is null rather than an empty joined string.
                    if (imageUrls.isEmpty()) {
                        feedbackBean.imageUrl = null
                    } else {
                        feedbackBean.imageUrl = imageUrls.joinToString(decode(444, 445, 6720))
                    }
                    submitFeedback(feedbackBean)
                }
            }

            // Each emission is a pair: index 0 is the path shown in the grid and index 1 is the
            // URL sent on submit.
            categoryList.observe(this@FeedbackActivity) {
                //it[0]加入展示列表，it[1]加入提交列表
                imagePaths.add(0, it[0])
                // Inserting both at index 0 keeps them aligned and leaves the placeholder last in
                // imagePaths.
                imageUrls.add(0, it[1])
                //最大只能选择四张，所以需要删除最后一张
                if (imagePaths.size == 5) {
                    // Example: three images plus the placeholder make four entries; a fourth image
                    // makes five, and the trailing placeholder is dropped, leaving four images and
                    // no add tile.
                    imagePaths.removeAt(imagePaths.size - 1)
                }
                // Counts only real images, so the placeholder never adds to the number shown.
                hintText.value = "${imagePaths.count { it != addPicIcon }}" + decode(451, 453, 1521)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun init() {
        super.init()
        // Title-bar action 2 closes the screen.
        binding.titleBar.setOnTitleBarClickListener { _, action, _ ->
            if (action == 2) finish()
        }
        permissionsManager = PermissionsManager(this)
        // Must be set before addPlaceholder, otherwise the placeholder entry would not match later
        // comparisons.
        addPicIcon = ImageBinder.resourceUri(this, R.drawable.ic_upload_pic)
        addPlaceholder()
        // Four columns matches the four-image limit, so the grid fits on one row.
        binding.imageList.layoutManager = GridLayoutManager(this, 4)
        adapter = FoodPicAdapter2(R.layout.personalcenter_item_feedback_pic, imagePaths)
        binding.imageList.adapter = adapter
        // Taps on the delete button go to the child-click listener below, not to the item-click
        // listener.
        adapter.addChildClickViewIds(R.id.ib_delete)
        // The placeholder opens the source chooser; any other tile opens a preview of that image.
        adapter.setOnItemClickListener { _, _, position ->
            val url = adapter.getItem(position)
            //图片为占位图
            if (url == addPicIcon) {
                val itemList =
                    listOf(getString(R.string.common_take_photo_upload), getString(R.string.common_local_gallery))
                Popup.Builder(this@FeedbackActivity).run {
                    val dialog = CommonBottomPop(
                        this@FeedbackActivity,
                        getString(R.string.common_choose_image_add_method),
                        itemList
                    ) { which, _ ->

                        if (which == 0) {//拍照上传
                            // The picker opens only from onGranted, so a denied permission leaves
                            // the grid unchanged.
                            permissionsManager?.requestPermissionsWithFlag(
                                false, getString(CommonR.string.common_camera_permission_explain_title),
                                getString(R.string.common_camera_permission_explain_content3),
                                object : PermissionsManager.PermissionCallback {
                                    override fun onGranted() {
                                        ImagePicker.openCamera(this@FeedbackActivity, null, false, 1, 1)
                                    }
                                })
                        } else {//从图库选取
                            permissionsManager?.requestPermissionsWithFlag(
                                true, getString(R.string.common_album_permission_explain_title),
                                getString(R.string.common_album_permission_explain_content2),
                                object : PermissionsManager.PermissionCallback {
                                    override fun onGranted() {
                                        ImagePicker.openAlbum(this@FeedbackActivity, null, false, 1, 1)
                                    }
                                })
                        }
                    }
                    // Shows the bottom sheet; the choice is handled in the lambda above, where
                    // index 0 is the camera.
                    asCustom(dialog).show()
                }
            } else {//预览图片
                // Opens a route with the tapped image URL as a string extra.
                Router.getInstance().build(decode(126, 153, 1980))
                    .withString(decode(153, 161, 6055), url)
                    .navigation()
            }
        }
        // Removes one image and restores the placeholder if the grid no longer has one.
        adapter.setOnItemChildClickListener { _, _, position ->
            var contain = false
            // Checked before removing, so the placeholder is added back only when it was absent;
            // this stops a second one from appearing.
            for (element in imagePaths) {
                if ((NullEmptyUtils.isNotEmpty(element) && element == addPicIcon)) {
                    contain = true
                    break
                }
            }
            // The same position is removed from both lists to keep them aligned by index.
            imagePaths.removeAt(position)
            imageUrls.removeAt(position)
            // Uses imageUrls.size, which after removal equals the number of remaining images.
            viewModel.hintText.value = imageUrls.size.toString() + decode(418, 420, 6769)
            //当宫格里没有占位图的时候，添加占位图并刷新
            if (imagePaths.size < 4 && !contain) {
                // Example: four images and no placeholder; deleting one leaves three, contain is
                // false, and the add tile is appended as the fourth entry.
                addPlaceholder()
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Appends at the end so new images, which are inserted at index 0, stay ahead of it.
     */
    private fun addPlaceholder() {
        imagePaths.add(addPicIcon)
    }


    /**
     * Handles the picker result; the camera and the album both return here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //188、909为图片选择的请求码
        if (resultCode == RESULT_OK && (requestCode == 188 || requestCode == 909)) {
            // 图片选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            // Returns when nothing was selected.
            if (NullEmptyUtils.isEmpty5(selectList)) return
            val path = selectList[0].g()
            // Only the first selection is used. The grid changes only when categoryList later
            // emits for it.
            viewModel.fetchSummary(path)
        }
    }

    companion object {
        /**
         * Character table read by decode; each call uses its own slice and key.
         */
        private val ENCODED = shortArrayOf(
            4266, 4278, 4279, 4269, 4346, 4334, 11635, 11631, 11630, 11636, 11555, 11575, 12030,
            11939, 11948, 11949, 11948, 11963, 11951, 11949, 11959, 11953, 12002, 11954, 11939, 11952, 11939, 11951,
            11943, 11958, 11943, 11952, 12002, 12018, 12028, 10616, 10533, 10538, 10539, 10538, 10557, 10537, 10539,
            10545, 10551, 10596, 10548, 10533, 10550, 10533, 10537, 10529, 10544, 10529, 10550, 10596, 10613, 10618,
            4319, 4316, 4316, 4317, 4315, 4312, 4314, 4306, 4329, 4304, 4314, 4344, 4317, 4312, 4297, 4301, 4316, 4299,
            6036, 6038, 6023, 6048, 6023, 6017, 6042, 6045, 6036, 6107, 6049, 6109, 6016, 6023, 6017, 6042, 6045, 6036,
            6109, 6032, 6044, 6046, 6046, 6044, 6045, 6060, 6032, 6043, 6044, 6044, 6016, 6038, 6060, 6042, 6046, 6034,
            6036, 6038, 6060, 6034, 6039, 6039, 6060, 6046, 6038, 6023, 6043, 6044, 6039, 6106, 1939, 1996, 2009, 1998,
            1999, 2003, 2002, 2013, 2000, 1939, 2015, 2009, 2002, 1992, 2009, 1998, 1939, 1994, 2005, 2009, 1995, 1939,
            2005, 2001, 2013, 2011, 2009, 6094, 6090, 6086, 6080, 6082, 6130, 6101, 6091, 689, 685, 684, 694, 737, 757,
            10567, 10565, 10580, 10611, 10580, 10578, 10569, 10574, 10567, 10504, 10578, 10581, 10510, 10579, 10569,
            10562, 10569, 10579, 10576, 10572, 10569, 10580, 10510, 2310, 10576, 10565, 10578, 10573, 10569, 10579,
            10579, 10569, 10575, 10574, 10623, 10565, 10584, 10576, 10572, 10561, 10569, 10574, 10623, 10580, 10569,
            10580, 10572, 10565, 10505, 4250, 4248, 4233, 4270, 4233, 4239, 4244, 4243, 4250, 4309, 4271, 4307, 4238,
            4233, 4239, 4244, 4243, 4250, 4307, 4254, 4242, 4240, 4240, 4242, 12507, 4240, 4244, 4238, 4238, 4244, 4242,
            4243, 4258, 4248, 4229, 4237, 4241, 4252, 4244, 4243, 4258, 4254, 4242, 4243, 4233, 4248, 4243, 4233, 4302,
            4308, 11420, 11422, 11407, 11432, 11407, 11401, 11410, 11413, 11420, 11475, 11505, 11483, 11483, 11483,
            11483, 11483, 11483, 11483, 11483, 11483, 11483, 11483, 11483, 11483, 3293, 11483, 11483, 11483, 11483,
            11483, 11483, 11483, 11483, 11483, 11483, 11483, 11483, 11483, 11483, 11483, 11483, 11483, 11483, 11483,
            11483, 11483, 11483, 11483, 11483, 11474, 1818, 1816, 1801, 1838, 1801, 1807, 1812, 1811, 1818, 1877, 1839,
            1875, 1806, 1801, 1807, 1812, 1811, 1818, 1875, 1822, 1810, 1808, 1808, 1810, 10075, 1808, 1812, 1806, 1806,
            1812, 1810, 1811, 1826, 1816, 1797, 1805, 1809, 1820, 1812, 1811, 1826, 1822, 1810, 1811, 1801, 1816, 1811,
            1801, 1871, 1876, 455, 475, 474, 448, 407, 387, 3242, 3319, 3320, 3321, 3320, 3311, 3323, 3321, 3299, 3301,
            3254, 3302, 3319, 3300, 3319, 3323, 3315, 3298, 3315, 3300, 3254, 3238, 3240, 10370, 10463, 10448, 10449,
            10448, 10439, 10451, 10449, 10443, 10445, 10398, 10446, 10463, 10444, 10463, 10451, 10459, 10442, 10459,
            10444, 10398, 10383, 10368, 6750, 6725, 3864, 3867, 3867, 3866, 3868, 3871, 3869, 3861, 3886, 3863, 3869,
            3903, 3866, 3871, 3854, 3850, 3867, 3852, 11018, 11030, 11031, 11021, 11098, 11086, 6764, 466, 462, 463,
            469, 386, 406, 1502, 1477, 3563, 3560, 3560, 3561, 3567, 3564, 3566, 3558, 3549, 3556, 3566, 3532, 3561,
            3564, 3581, 3577, 3560, 3583, 26157, 26159, 26174, 26136, 26159, 26169, 26149, 26175, 26168, 26153, 26159,
            26169, 26143, 26168, 26147, 26210, 26174, 26146, 26147, 26169, 26214, 26218, 26136, 26212, 26151, 26147,
            26170, 26151, 26155, 26170, 26212, 26147, 26153, 26133, 26175, 26170, 26150, 26149, 26155, 26158, 26133,
            26170, 26147, 26153, 26211, 16699, 16696, 16696, 16697, 16703, 16700, 16702, 16694, 16653, 16692, 16702,
            16668, 16697, 16700, 16685, 16681, 16696, 16687, -25377, -25389, -25391, -25396, -25394, -25383, -25393,
            -25393, -25364, -25379, -25400, -25388
        )

        //按区间和密钥还原字符串
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result has end - start characters, taken from that slice of ENCODED.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each entry is XORed with key and the low 16 bits become one char.
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
