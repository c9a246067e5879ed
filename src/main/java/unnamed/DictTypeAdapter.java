/*
 * Fills each list row with one dictionary type entry, showing its label and styling the label by
 * the entry's selection flag. Selected entries get the primary-colored background and white text,
 * unselected ones a light gray background and gray text.
 */
package unnamed;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.lanrivo.common.R;
import ru.lanrivo.common.entity.personalcenter.DictTypeEntity;

public class DictTypeAdapter extends BaseQuickAdapter<DictTypeEntity, BaseViewHolder> {

    public DictTypeAdapter(int layoutResId, @Nullable List<DictTypeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, DictTypeEntity tnbTypeEntity) {
        TextView tvName = baseViewHolder.getView(R.id.tv_tnb_type);
        tvName.setText(tnbTypeEntity.getDictLabel());
        // Both branches set background and text color because row views are recycled, and a style
        // left over from an earlier row would otherwise remain.
        if (tnbTypeEntity.isSelect()) {
            tvName.setBackgroundResource(R.drawable.bg_radius12_primary_color_solid);
            tvName.setTextColor(ColorUtils.getColor(getContext(), R.color.white));
        } else {
            tvName.setBackgroundResource(R.drawable.bg_radius22_f3f3f3_solid);
            tvName.setTextColor(ColorUtils.getColor(getContext(), R.color.color_cccccc));
        }
    }
}
