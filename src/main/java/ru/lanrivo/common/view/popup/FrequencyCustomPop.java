/*
 * Shows a bottom sheet that lists FrequencyCustomBean rows, each with a check mark shown only when
 * the row is selected. Tapping a row flips that bean's select flag in place. Finish calls z() and
 * passes the list to OnFrequencyConfirmListener, while cancel only calls z(). Because the toggles
 * change the beans the caller supplied, they remain changed after cancel as well.
 */
package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import ru.lanrivo.common.R;
import ru.lanrivo.common.entity.clcok.FrequencyCustomBean;

import unnamed.BaseQuickAdapter;
import unnamed.mu;
import unnamed.OnAdapterItemClickListener;

/**
 * 频率自定义弹窗
 * 
 */
public class FrequencyCustomPop extends BottomPopupView {
    /**
     * This same reference is handed to the adapter in onCreate and to onConfirm, so the rows, the
     * toggles and the confirmed result all refer to one list.
     */
    public List<FrequencyCustomBean> datas;
    public OnFrequencyConfirmListener listener;
    public interface OnFrequencyConfirmListener {
        void onConfirm(List<FrequencyCustomBean> dataList);
    }

    public FrequencyCustomPop(@NonNull Context context, List<FrequencyCustomBean> datas, OnFrequencyConfirmListener listener) {
        super(context);
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        // 返回自定义弹窗的布局
        return R.layout.common_pop_frequency_custom;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView finishView = findViewById(R.id.tv_finish);
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor must receive a
                // non-null listener.
                z(); // 关闭弹窗
                listener.onConfirm(datas);
            }
        });
        TextView cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                z(); // 关闭弹窗
            }
        });
        TextView titleView = findViewById(R.id.tv_title);
        // 配置 RecyclerView
        RecyclerView recyclerView = findViewById(R.id.ry_week);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        RouterHelper routerHelper = new RouterHelper(R.layout.common_item_frequency_custom, datas);
        recyclerView.setAdapter(routerHelper);
        routerHelper.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
                // Each tap inverts the flag: a selected row becomes unselected and the reverse, so
                // tapping a row twice restores it. Positions index datas directly and follow the
                // adapter's row order.
                FrequencyCustomBean frequencyCustomBean = datas.get(position);
                if (frequencyCustomBean.isSelect()) {
                    frequencyCustomBean.setSelect(false);
                } else {
                    frequencyCustomBean.setSelect(true);
                }
                routerHelper.x();
            }
        });

    }

    /**
     * Binds each bean's text to tv_text. iv_select is VISIBLE only when the bean is selected and
     * GONE otherwise, so it takes no space on unselected rows.
     */
    public class RouterHelper extends BaseQuickAdapter<FrequencyCustomBean, BaseViewHolder> {
        public RouterHelper(@LayoutRes int layoutResId, List<FrequencyCustomBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, FrequencyCustomBean data) {
            holder.setText(R.id.tv_text, data.getText());
            ImageView ivSelect = holder.getView(R.id.iv_select);
            if (data.isSelect()) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.GONE);
            }
        }
    }
}
