/*
 * Fills each row of a liked-by list from one record: a display name, an avatar loaded with Glide
 * into the round image view, and the record's creation time formatted as text.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import ru.lanrivo.common.entity.personalcenter.MyLikeListEntity;
import ru.lanrivo.personalcenter.R;

public class MyLikeListAdapter extends BaseQuickAdapter<MyLikeListEntity.RecordsDTO, BaseViewHolder> {
    private static short[] encodedChars = {3901, 3901, 3933, 3860, 3860, 3920, 3896, 3896, 3914, 3869, 3869};

    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            cs[k] = (char) (encodedChars[start + k] ^ key);
        }
        return new String(cs);
    }

    public MyLikeListAdapter(int layoutResId, @Nullable List<MyLikeListEntity.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MyLikeListEntity.RecordsDTO item) {
        // The remark takes priority, then the like name, then an empty string. Example: with an
        // empty remark and a non-empty like name, the like name is shown.
        String name = item.getFollowedRemark();
        String likeName = item.getLikeName();
        // fall back to the like name when there is no remark
        if (!NullEmptyUtils.isNotEmpty(name)) {
            if (!NullEmptyUtils.isNotEmpty(likeName)) {
                name = "";
            } else {
                name = likeName;
            }
        }

        // The same default head image is used as placeholder and as error image, so a slow,
        // missing or failed avatar always shows it.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.personalcenter_head_default);
        options.error(R.drawable.personalcenter_head_default);
        Glide.with(this.getContext()).load(item.getAvatar()).apply(options).into((ShapeableImageView)holder.getView(R.id.siv_head));
        holder.setText(R.id.tv_name, name);
        // The creation time is formatted with a pattern taken from the decoded string.
        holder.setText(R.id.tv_like_you_bs_time, TimeFormatter.format(item.getCreateTime(), decodeString(0, 11, 3952)));
    }
}
