/*
 * List adapter that binds each PageInfo to a row with an icon, a name and a red-dot badge. The
 * icon comes from getPageNumber, the name from getTitle, and the badge count from getPageSize. The
 * badge is hidden for zero and capped at a fixed text above 99.
 */
package unnamed;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ru.lanrivo.elderly.R;

public class IconBadgeAdapter extends mu<PageInfo, BaseViewHolder> {
    private static short[] encodedChars = {3145, 3145, 3163};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; ++index) {
            chars[index] = (char)(encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public IconBadgeAdapter(int layoutId) {
        super(layoutId);
    }

    public IconBadgeAdapter(int layoutId, @Nullable List<PageInfo> data) {
        super(layoutId, data);
    }

    @Override
    public void u0(@NonNull BaseViewHolder holder, PageInfo item) {
        // The page number is used directly as a drawable resource id for the icon's background.
        holder.setBackgroundResource(R.id.iv_icon, item.getPageNumber());
        holder.setText(R.id.tv_name, item.getTitle());
        TextView badgeView = (TextView)holder.getView(R.id.bdg_red_dot);
        int count = item.getPageSize();
        // 8 is View.GONE, so a zero count removes the badge from layout entirely.
        if (count == 0) {
            badgeView.setVisibility(8);
        }else {
            String badgeText;
            // counts above 99 show a fixed text
            if (count > 99) {
                badgeText = decode(0, 3, 3184);
            }else {
                badgeText = String.valueOf(count);
            }
            // 0 is View.VISIBLE; this is set on every non-zero bind, so a badge hidden earlier in
            // a reused view reappears. For example, a count of 42 shows "42".
            badgeView.setVisibility(0);
            badgeView.setText(badgeText);
        }
    }
}
