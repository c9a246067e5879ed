package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import ru.lanrivo.bsmonitoring.R;

public class TreeNodeProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bsmonitoring_item_tree_node_first;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull TreeNode2 data) {
        FirstLevelNode t = (FirstLevelNode) data;
        helper.setText(R.id.title, t.getTitle());
        helper.setImageResource(R.id.iv, R.drawable.arrow_right);
        // Sets the rotation without animation, so a freshly bound view shows the current state
        // immediately.
        updateArrow(helper, data, false);
    }

    /**
     * Animates the arrow when the payload 110 is delivered.
     * @param helper A fully initialized helper.
     * @param data The data object.
     * @param payloads The payloads of the change.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull TreeNode2 data, @NotNull List<?> payloads) {
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                int t = (int) payload;
                // 110 is the payload sent by the click handler. Other payloads do not touch the
                // arrow.
                if (t == 110)
                    updateArrow(helper, data, true);
            }
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, TreeNode2 data, int position) {
        // The payload 110 here must match the value checked in convert, or the click will not animate
        // the arrow.
        getAdapter().expandOrCollapse(position, true,true,110);
    }

    public final void updateArrow(BaseViewHolder helper, TreeNode2 data, boolean animate) {
        BaseExpandNode node = (FirstLevelNode) data;
        ImageView iv = helper.getView(R.id.iv);
        // The rotation is 0 when node.isExpanded() is true and 90 otherwise. The animated branches reach
        // the same angles over 200.
        if (node.isExpanded()) {
            if (animate) {
                ViewCompat.animate(iv)
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator())
                    .rotation(0)
                    .start();
            } else {
                iv.setRotation(0f);
            }
        } else {
            if (animate) {
                ViewCompat.animate(iv)
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator())
                    .rotation(90)
                    .start();
            } else {
                iv.setRotation(90f);
            }
        }
    }
}
