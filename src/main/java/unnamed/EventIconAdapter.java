/*
 * Fills each list row held by a BaseViewHolder with its String item as text and an icon. The icon
 * is picked by the row's layout position, not by the item, so the rows show a fixed sequence of
 * icons whatever the list contains.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import ru.lanrivo.personalcenter.R;

public class EventIconAdapter extends mu<String, BaseViewHolder> {
    public EventIconAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        ImageView iv_icon=helper.getView(R.id.iv_icon);

        // Positions 0 to 4 each get their own icon; any later position, for example 7, falls to
        // the default body icon.
        switch (helper.getLayoutPosition()) {

            case 0:
                iv_icon.setImageResource(R.drawable.icon_bs_food_small);
                break;
            case 1:
                iv_icon.setImageResource(R.drawable.icon_bs_sport_small);
                break;
            case 2:
                iv_icon.setImageResource(R.drawable.icon_bs_medication_small);
                break;
            case 3:
                iv_icon.setImageResource(R.drawable.icon_bs_insulin_small);
                break;
            case 4:
                iv_icon.setImageResource(R.drawable.icon_bs_sleep_small);
                break;
            default:
                iv_icon.setImageResource(R.drawable.icon_bs_body_small);
                break;
        }

        helper.setText(R.id.tv_event,item);
    }
}
