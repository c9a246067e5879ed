/*
 * Fills each list row from a BehaviorEntity. It sets the card background color, the title text and
 * its color, and the icon resource, looking each view up by id in the row's BaseViewHolder.
 */
package unnamed;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.entity.BehaviorEntity;

public class BehaviorAdapter extends BaseQuickAdapter<BehaviorEntity, BaseViewHolder> {

    /**
     * The layout behind layoutResId must contain cd_bg, tv_behavior_event and iv_icon, since
     * convert looks all three up; data is passed on as given, null included.
     */
    public BehaviorAdapter(int layoutResId, @Nullable List<BehaviorEntity> data) {
        super(layoutResId, data);
    }

    /**
     * getBgColor and getTitleTextColor are used as color ints, and getIcon as a drawable resource
     * id.
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, BehaviorEntity item) {
        CardView cd = holder.getView(R.id.cd_bg);
        cd.setCardBackgroundColor(item.getBgColor());

        TextView titleView = holder.getView(R.id.tv_behavior_event);
        titleView.setText(item.getTitle());
        titleView.setTextColor(item.getTitleTextColor());

        holder.setImageResource(R.id.iv_icon, item.getIcon());
    }
}
