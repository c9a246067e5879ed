/*
 * Bottom sheet that shows a four-column grid of relative operations and reports the tapped
 * position to an OperateListener. onCreate pairs each name from a string array with an icon from a
 * typed array into FriendDetailOperateBean items for FriendOperateAdapter. Item clicks and cancel
 * go through static handlers that call z(), and item clicks then notify the listener.
 */
package ru.lanrivo.guardianship.pop

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.BottomPopupView

import ru.lanrivo.common.entity.FriendDetailOperateBean
import ru.lanrivo.guardianship.R

import unnamed.FriendOperateAdapter
import unnamed.mu

class RelativesOperatePop(context: Context) : BottomPopupView(context) {

    /**
     * The public field and setListener both write this value. When it is null, item taps only call
     * z().
     */
    @JvmField
    var listener: OperateListener? = null

    public override fun getImplLayoutId(): Int {
        return R.layout.guardianship_pop_relatives_operate
    }

    public override fun onCreate() {
        super.onCreate()
        val pop = this
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { view ->
            onCancelClicked(pop, view)
        }
        val mRvOperate = findViewById<RecyclerView>(R.id.ry_operate)
        mRvOperate.layoutManager = GridLayoutManager(context, 4)


        val operateName =
            context.resources.getStringArray(R.array.guardianship_relatives_operate)
        val operateIcon = context.resources
            .obtainTypedArray(R.array.common_friend_operate_iconArray)
        val mFriendDetailOperateBeans = ArrayList<FriendDetailOperateBean>()

        for (i in operateName.indices) {
            val baseBean = FriendDetailOperateBean()
            baseBean.name = operateName[i]
            // The icon array's index 1 is skipped: name 0 takes icon 0, name 1 takes icon 2, and
            // name 2 takes icon 3. The icon array therefore needs one more entry than the name
            // array, or the default -1 is returned.
            baseBean.resourceID =
                if (i == 0) operateIcon.getResourceId(i, -1) else operateIcon.getResourceId(i + 1,
                    -1)
            mFriendDetailOperateBeans.add(baseBean)
        }
        // Recycle runs only after every resource ID has been copied into the beans as a plain int,
        // so the beans never hold the TypedArray.
        operateIcon.recycle()
        val mFriendOperateAdapter =
            FriendOperateAdapter(R.layout.personalcenter_item_friend_operate,
                mFriendDetailOperateBeans)
        mRvOperate.adapter = mFriendOperateAdapter

        mFriendOperateAdapter.setOnItemClickListener { adapter, view, position ->
            onOperateItemClicked(pop, adapter, view, position)
        }
    }

    fun setListener(listener: OperateListener?) {
        this.listener = listener
    }

    interface OperateListener {
        fun onOperate(position: Int)
    }

    companion object {
        @JvmStatic
        fun onCancelClicked(pop: RelativesOperatePop, view: View) {
            pop.z()
        }

        @JvmStatic
        fun onOperateItemClicked(
            pop: RelativesOperatePop,
            adapter: mu<*, *>,
            view: View,
            position: Int,
        ) {
            // z() runs first, then the listener receives the adapter position. That position is
            // the same index that was used into operateName when the beans were built.
            pop.z()
            pop.listener?.onOperate(position)
        }
    }
}
