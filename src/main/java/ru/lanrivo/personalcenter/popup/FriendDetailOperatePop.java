/*
 * Bottom popup showing a three-column grid of operations built from a name array and a parallel
 * icon array; it reports the tapped position to a listener. followType and the listener must be
 * set through their setters before the popup is created. onCreate reads followType once when it
 * builds the list, and item clicks call the listener unchecked.
 */
package ru.lanrivo.personalcenter.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.entity.FriendDetailOperateBean;
import ru.lanrivo.personalcenter.R;

import unnamed.FriendOperateAdapter;
import unnamed.mu;
import unnamed.OnAdapterItemClickListener;

public class FriendDetailOperatePop extends BottomPopupView {

    public OnOperateListener listener;
    public int followType;

    public FriendDetailOperatePop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.personalcenter_pop_friend_detail_operate;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ImageView close = findViewById(R.id.iv_close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                z();
            }
        });

        RecyclerView ryNotice = findViewById(R.id.ry_operate);
        ryNotice.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Names and icons pair by index, and the loop count comes from the names alone.
        String[] android2Names = getContext().getResources().getStringArray(R.array.personalcenter_friend_detail_operate);
        TypedArray icons = getContext().getResources().obtainTypedArray(R.array.common_friend_operate_iconArray);
        List<FriendDetailOperateBean> list = new ArrayList<FriendDetailOperateBean>();
        for (int i = 0; i < android2Names.length; i++) {
            FriendDetailOperateBean bean = new FriendDetailOperateBean();
            // Only position 1 depends on followType: 1 keeps the array's name and icon, and any
            // other value swaps in the cancel text and drawable.
            if (i == 1) {
                bean.setName(followType == 1 ?android2Names[i] : getContext().getString(R.string.personalcenter_cancel_super_concerned));
                bean.setResourceID(followType == 1 ? icons.getResourceId(i, -1) : R.drawable.personalcenter_cancel_super_concerned);
            } else {
                bean.setName(android2Names[i]);
                // getResourceId returns -1 when the entry has no resource.
                bean.setResourceID(icons.getResourceId(i, -1));
            }

            list.add(bean);
        }
        // Recycled once the loop is done, as TypedArray requires; the array must not be read after
        // this.
        icons.recycle();
        mu<FriendDetailOperateBean, BaseViewHolder> mAdapter = new FriendOperateAdapter(R.layout.personalcenter_item_friend_operate, list);
        ryNotice.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int i) {
                z();
                // Reports the adapter position, which matches the array index the item came from.
                listener.onOperateSelected(i);
            }
        });
    }

    public void setListener(OnOperateListener listener) {
        this.listener = listener;
    }

    /**
     * Has no effect on a popup already created, because the list is built in onCreate.
     */
    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public interface OnOperateListener {
        void onOperateSelected(int position);
    }
}
