/*
 * Binds each MultiDayDateBean to a list row. The date text is shortened to its last two
 * separator-delimited parts when it has exactly three. The text view's background is tinted with
 * the bean's colour when the bean is selected, or with a fixed decoded colour otherwise.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import ru.lanrivo.common.entity.BloodGlucoseEntity.MultiDayDateBean;
import ru.lanrivo.dailytrendchart.R;

public class MultiDayDateAdapter extends mu<MultiDayDateBean, BaseViewHolder> {
    /**
     * XOR table: index 0, read with one key, gives the date separator, and indices 1 to 7, read
     * with another key, give the string passed to Color.parseColor.
     */
    private static short[] encodedChars = {3297, 12015, 11912, 12024, 11912, 12025, 11912, 12021};

    private static String decodeChars(int start, int length, int key) {
        char[] result = new char[length - start];
        for (int i = 0; i < length - start; i++) {
            result[i] = (char)(encodedChars[start + i] ^ key);
        }
        return new String(result);
    }

    public MultiDayDateAdapter(int layoutResId, @Nullable List<MultiDayDateBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void u0(@NotNull BaseViewHolder holder, MultiDayDateBean item) {
        // The full date is shown first and is only replaced when the split yields three parts.
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        tvDate.setText(item.getDate());
        String content = item.getDate();
        // For example, a date with parts a, b and c is shown as b and c joined by the same
        // separator; any other part count keeps the full text.
        String[] splits = content.split(decodeChars(0, 1, 3276));
        if (splits != null && splits.length == 3) {
            content = splits[1] + decodeChars(0, 1, 3276) + splits[2];
            tvDate.setText(content);
        }

        // The cast requires the row layout to give tv_date a GradientDrawable background.
        GradientDrawable bgd = (GradientDrawable) tvDate.getBackground();
        if (item.isSelect()) {
            bgd.setColor(item.getBgColor());
        } else {
            bgd.setColor(Color.parseColor(decodeChars(1, 8, 11980)));
        }
    }
}
