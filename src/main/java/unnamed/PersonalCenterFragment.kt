package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import unnamed.Router as ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import ru.lanrivo.common.entity.RedDotBean
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity
import ru.lanrivo.common.entity.rxbusbean.RxBusHomeBean
import ru.lanrivo.common.entity.rxbusbean.RxBusHomeType
import ru.lanrivo.common.utils.PermissionsManager
import ru.lanrivo.launcher.guide.GuideActivity
import ru.lanrivo.personalcenter.R
import ru.lanrivo.personalcenter.activity.PersonalDataEditActivity
import ru.lanrivo.personalcenter.activity.SettingActivity
import ru.lanrivo.personalcenter.entity.MyFuncBean
import ru.lanrivo.personalcenter.viewmodel.PersonalCenterViewModel

@Route(path = "/psc/Psc")
class PersonalCenterFragment : BaseMvvmFragment<PersonalCenterBinding2, PersonalCenterViewModel>() {
    companion object {
        private val encodedStrings = shortArrayOf(13, 82, 71, 80, 81, 77, 76, 67, 78, 13, 65, 71, 76, 86, 71, 80, 13, 79, 91, 13, 80, 71, 82, 77, 80, 86, 2340, 2360, 2361, 2339, 2420, 2400, 3656, 3605, 3610, 3611, 3610, 3597, 3609, 3611, 3585, 3591, 3668, 3588, 3605, 3590, 3605, 3609, 3601, 3584, 3601, 3590, 3668, 3652, 3658, 7703, 7754, 7749, 7748, 7749, 7762, 7750, 7748, 7774, 7768, 7691, 7771, 7754, 7769, 7754, 7750, 7758, 7775, 7758, 7769, 7691, 7706, 7701, 5416, 5495, 5474, 5493, 5492, 5480, 5481, 5478, 5483, 5416, 5476, 5474, 5481, 5491, 5474, 5493, 5416, 5489, 5486, 5495, 5416, 5476, 5474, 5481, 5491, 5474, 5493, 3147, 3092, 3073, 3094, 3095, 3083, 3082, 3077, 3080, 3147, 3079, 3073, 3082, 3088, 3073, 3094, 3147, 3084, 3073, 3080, 3092, 3147, 3079, 3073, 3082, 3088, 3073, 3094, 17808, 17664, 17815, 21625, 5733, 5690, 5679, 5688, 5689, 5669, 5668, 5675, 5670, 5733, 5673, 5679, 5668, 5694, 5679, 5688, 5733, 5675, 5670, 5675, 5688, 5671, 5733, 5679, 5692, 5679, 5668, 5694, 5689, 8577, 8670, 8651, 8668, 8669, 8641, 8640, 8655, 8642, 8577, 8653, 8651, 8640, 8666, 8651, 8668, 8577, 8652, 8669, 8577, 8643, 8655, 8640, 8655, 8649, 8651, 8643, 8651, 8640, 8666, 622, 561, 548, 563, 562, 558, 559, 544, 557, 622, 546, 548, 559, 565, 548, 563, 622, 515, 557, 558, 558, 549, 622, 530, 564, 550, 544, 563, 622, 530, 553, 544, 563, 552, 559, 550, 7511, 7452, 7453, 7438, 7441, 7451, 7453, 7511, 7453, 7451, 7447, 7511, 7445, 7425, 7463, 7452, 7453, 7438, 7441, 7451, 7453, 7463, 7444, 7441, 7435, 7436, 3766, 3754, 3755, 3761, 3814, 3826, 4272, 4335, 4346, 4333, 4332, 4336, 4337, 4350, 4339, 4272, 4348, 4346, 4337, 4331, 4346, 4333, 4272, 4348, 4343, 4350, 4337, 4344, 4346, 4272, 4350, 4329, 4350, 4331, 4350, 4333, 7771, 7756, 7771, 7758, 7771, 7752, 7781, 7759, 7752, 7766, -30751, -28801, 30616, 22190, 24405, 4036, 4056, 4057, 4035, 3988, 3968, -32715, -30549, 28748, -25611, 28453, 641, 669, 668, 646, 721, 709, 3279, 3283, 3282, 3272, 3231, 3211, 4368, 4852, 8866, 8894, 8895, 8869, 8946, 8934, 9653, 9641, 9640, 9650, 9701, 9713, 6014, 6012, 5997, 5962, 5997, 5995, 6000, 6007, 6014, 5937, 5963, 5943, 5994, 5997, 5995, 6000, 6007, 6014, 5943, 6010, 6006, 6004, 6004, 6006, 14143, 5993, 6012, 5995, 6004, 6000, 5994, 5994, 6000, 6006, 6007, 5958, 6012, 5985, 5993, 6005, 6008, 6000, 6007, 5958, 5997, 6000, 5997, 6005, 6012, 5936, 1171, 1169, 1152, 1191, 1152, 1158, 1181, 1178, 1171, 1244, 1190, 1242, 1159, 1152, 1158, 1181, 1178, 1171, 1242, 1175, 1179, 1177, 1177, 1179, 9426, 1158, 1177, 1181, 1159, 1159, 1181, 1179, 1178, 1195, 1169, 1164, 1156, 1176, 1173, 1181, 1178, 1195, 1175, 1179, 1178, 1152, 1169, 1178, 1152, 1245, 8377, 8366, 8376, 8356, 8382, 8377, 8360, 8366, 8376, 8421, 8356, 8361, 8383, 8362, 8354, 8357, 8351, 8370, 8379, 8366, 8367, 8330, 8377, 8377, 237, 8379, 8366, 8377, 8376, 8356, 8357, 8362, 8359, 8360, 8366, 8357, 8383, 8366, 8377, 8340, 8354, 8360, 8356, 8357, 8330, 8377, 8377, 8362, 8370, 8418, 5659, 5644, 5658, 5638, 5660, 5659, 5642, 5644, 5658, 5703, 5646, 5644, 5661, 5690, 5661, 5659, 5632, 5639, 5646, 5672, 5659, 5659, 5640, 5648, 13903, 5657, 5644, 5659, 5658, 5638, 5639, 5640, 5637, 5642, 5644, 5639, 5661, 5644, 5659, 5686, 5632, 5661, 5644, 5636, 5672, 5659, 5659, 5640, 5648, 5696, 29058, 29077, 29057, 29061, 29081, 29058, 29077, 29105, 29075, 29060, 29081, 29062, 29081, 29060, 29065, 29144, 29145)
        private val callbackStrings = shortArrayOf(7416, 7415, 7421, 7403, 7414, 7408, 7421, 7351, 7408, 7415, 7405, 7420, 7415, 7405, 7351, 7416, 7418, 7405, 7408, 7414, 7415, 7351, 7386, 7384, 7381, 7381, 1672, 1689, 1680, 1734, 1736, 1740, 1740, 1745, 1739, 1733, 1739, 1733, 1739, 1733, 1732)

        // XOR-decodes the slice [start, end) of the given table
        internal fun decode(byteArray: ShortArray, start: Int, end: Int, xorKey: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until end - start)
                result[i] = (byteArray[start + i].toInt() xor xorKey).toChar()
            return String(result)
        }

        @JvmStatic
        fun onEntryClick(view: View?) {
            ARouter.getInstance().build(decode(encodedStrings, 0, 26, 34)).navigation()
        }

        @JvmStatic
        fun onFuncItemClick(fragment: PersonalCenterFragment, adapter: mu<*, *>, view: View, position: Int) {
            // Positions follow the order of personalcenter_itemArray, so reordering that resource
            // changes which entry opens which screen. Positions outside 0..8 do nothing.
            when (position) {
                0 -> ARouter.getInstance().build(decode(encodedStrings, 166, 196, 8622)).navigation()
                1 -> ARouter.getInstance().build(decode(encodedStrings, 137, 166, 5706)).navigation()
                2 -> ActivityUtils.startActivity(GuideActivity::class.java)
                3 -> ActivityUtils.startActivity(SettingActivity::class.java)
                4 -> ARouter.getInstance().build(decode(encodedStrings, 232, 258, 7544)).navigation()
                5 -> ARouter.getInstance().build(decode(encodedStrings, 196, 232, 577)).navigation()
                6 -> ServiceHelper.getInstance().openServiceDefault(fragment.requireActivity(), decode(encodedStrings, 133, 137, 3002), fragment.getString(R.string.common_eco_customer_service))
                7 -> ARouter.getInstance().build(decode(encodedStrings, 105, 133, 3172)).navigation()
                8 -> ARouter.getInstance().build(decode(encodedStrings, 78, 105, 5383)).navigation()
            }
        }

        @JvmStatic
        fun onPersonalInfoChanged(fragment: PersonalCenterFragment, entity: PersonalInfoEntity) {
            fragment.viewModel.userName.set(entity.getNickName())
            val sex = entity.getSex()
            val photo = entity.getAvatar()
            // With no avatar, the default drawable's URI is stored in phone, so the avatar click
            // handler always forwards some image reference.
            if (NullEmptyUtils.isEmpty(photo)) {
                fragment.viewModel.phone.set(ImageBinder.resourceUri(fragment.activity, R.drawable.personalcenter_head_default))
                fragment.binding.avatarImage.setImageResource(R.drawable.personalcenter_head_default)
            } else {
                fragment.viewModel.phone.set(photo)
                Glide.with(fragment.requireActivity()).load(photo)
                        .apply(ImageBinder.defaultOptions())
                        .into(fragment.binding.avatarImage)
            }
            // A sex value matching neither code leaves the current icon unchanged.
            if (NullEmptyUtils.isNotEmpty(sex)) {
                if (sex == decode(encodedStrings, 332, 333, 4385)) {
                    fragment.binding.sexImage.setImageResource(R.drawable.personalcenter_boy)
                } else if (sex == decode(encodedStrings, 333, 334, 4806)) {
                    fragment.binding.sexImage.setImageResource(R.drawable.personalcenter_girl)
                }
            }
        }

        @JvmStatic
        fun onUnreadCountChanged(fragment: PersonalCenterFragment, unReadCount: Int?) {
            var unReadCount: Int? = unReadCount
            // A null count is treated as zero, which hides the red dot.
            if (unReadCount == null) {
                unReadCount = 0
            }
            // Index 2 must stay the message entry, matching the item refreshed below. While the
            // list is not built yet, only the event is sent.
            val messageItem = if (null != fragment.funcAdapter) fragment.funcAdapter!!.W0(2) as MyFuncBean? else null
            messageItem?.setRedDotNum(unReadCount)
            if (null != fragment.funcAdapter) {
                fragment.funcAdapter!!.notifyItemChanged(2)
            }
            // The dot is hidden only when the count is exactly zero. The event goes out even when
            // the adapter is null.
            fragment.sendRedDotEvent(unReadCount == 0)
        }

        @JvmStatic
        fun onCallServiceClick(fragment: PersonalCenterFragment, view: View?) {
            // If init() has not created the manager yet, the click is ignored.
            if (null != fragment.permissionsManager) {
                fragment.permissionsManager!!.requestSinglePermission(fragment.getString(R.string.common_call_phone_permission_explain_title),
                        fragment.getString(R.string.common_call_phone_permission_explain_content),
                        object : PermissionsManager.PermissionCallback {
                            // The call screen opens only after the permission is granted. Nothing
                            // else runs otherwise.
                            override fun onGranted() {
                                val intent = Intent(decode(callbackStrings, 0, 26, 7321))
                                val data = Uri.parse(decode(callbackStrings, 26, 41, 1788))
                                intent.data = data
                                fragment.startActivity(intent)
                            }

                        })
            }
        }

    }

    var funcAdapter: FuncAdapter? = null
    var permissionsManager: PermissionsManager? = null

    fun bindClickListeners() {
        binding.avatarImage.setOnClickListener { view ->
            ARouter.getInstance().build(decode(encodedStrings, 264, 294, 4255))
                    .withString(decode(encodedStrings, 294, 304, 7738), viewModel.phone.get())
                    .navigation()
            viewModel.submitPersonalInfo(decode(encodedStrings, 304, 307, 8087), decode(encodedStrings, 307, 309, 3994))
        }
        binding.settingView.setOnClickListener { view ->
            startActivity(Intent(activity, SettingActivity::class.java))
            viewModel.submitPersonalInfo(decode(encodedStrings, 315, 318, 6211), decode(encodedStrings, 318, 320, 4171))
        }
        binding.editProfileView.setOnClickListener { view -> startActivity(Intent(activity, PersonalDataEditActivity::class.java)) }
    }

    fun initFuncList() {
        // Four columns, so the nine handled entries fill rows of 4, 4 and 1.
        binding.funcList.layoutManager = GridLayoutManager(activity, 4)
        val drawables = resources.obtainTypedArray(R.array.personalcenter_iconArray)
        val items = resources.getStringArray(R.array.personalcenter_itemArray)
        val mList = mutableListOf<MyFuncBean>()
        for (i in 0 until items.size) {
            val bean = MyFuncBean()
            // Returns -1 when entry i of the icon array is not a resource.
            bean.setIconDrawable(drawables.getResourceId(i, -1))
            bean.setFuncName(items[i])
            mList.add(bean)
        }
        //回收
        drawables.recycle()
        // Entry order here is the position order that onFuncItemClick switches on.
        funcAdapter = FuncAdapter(R.layout.personalcenter_item_common_tools, mList)
        binding.funcList.adapter = funcAdapter
        funcAdapter?.setOnItemClickListener { adapter, v, position -> onFuncItemClick(this, adapter, v, position) }
    }

    fun sendRedDotEvent(hide: Boolean) {
        val bean = RedDotBean()
        // Type 2 marks this as the personal-center dot in the home RxBus event.
        bean.setType(2)
        bean.setHide(hide)
        val homeBean = RxBusHomeBean()
        homeBean.setRxBusType(RxBusHomeType.RED_DOT)
        homeBean.setRedDotBean(bean)
        RxBusManager.getInstance().post(homeBean)
    }

    /**
     * 订阅LiveData(注册监听)
     */
    override fun observeLiveData() {
        // Both observers are bound to this fragment, so updates stop when it is destroyed.
        viewModel.personalInfo.observe(this) { personalInfoEntity -> onPersonalInfoChanged(this, personalInfoEntity) }
        viewModel.unreadCount.observe(this) { unReadCount -> onUnreadCountChanged(this, unReadCount) }
    }


    override fun getLayoutId(): Int = R.layout.personalcenter_fragment_my

    override fun getVariableId(): Int = BR.viewModel

    override fun init() {
        super.init()
        ViewStyleHelper.applyStyle(binding.styledView)
        bindClickListeners()
        initFuncList()
        // Created after the list and listeners are set up. onCallServiceClick checks for null, so
        // an earlier click is dropped.
        permissionsManager = PermissionsManager(requireActivity())
        binding.callServiceView.setOnClickListener { view -> onCallServiceClick(this, view) }
        binding.entryView.setOnClickListener { view -> onEntryClick(view) }
    }

}
