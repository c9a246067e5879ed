/*
 * List adapter for event records that shows each record's title in the row's tv_func_name view.
 * The row layout id and the initial data list, which may be null, come from the constructor.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.common.entity.EventsEntity;
import ru.lanrivo.personalcenter.R;

/**
 * 记录适配器
 */
public class RecordsAdapter extends BaseQuickAdapter<EventsEntity.RecordsDTO, BaseViewHolder> {
    public RecordsAdapter(int layoutResId, @Nullable List<EventsEntity.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, EventsEntity.RecordsDTO item) {
        helper.setText(R.id.tv_func_name, item.getTitle());
    }
}
