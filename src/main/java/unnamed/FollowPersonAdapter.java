/*
 * Binds each FollowPersonBean to a list row, using the layout id passed to the constructor. Glide
 * loads the head image URL into iv_head with ImageBinder's circle options, and the row's two text
 * views get the name and the sensors status.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import org.jetbrains.annotations.NotNull;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.entity.FollowPersonBean;

@Deprecated
public class FollowPersonAdapter extends BaseQuickAdapter<FollowPersonBean, BaseViewHolder> {

    public FollowPersonAdapter(int layoutResId, @MaybeNull List<FollowPersonBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, FollowPersonBean item) {
        Glide.with(getContext()).load(item.getHeadUrl())
                .apply(ImageBinder.circleOptions())
                .into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_sensors_status, item.getSensorsStatus());
    }

}
