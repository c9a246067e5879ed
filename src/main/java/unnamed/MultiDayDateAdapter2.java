/*
 * A list adapter that binds MultiDayDateBean items. For each item it tints the row's background
 * with the bean's color and shows a shortened form of its date string.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import ru.lanrivo.common.entity.BloodGlucoseEntity.MultiDayDateBean;

public class MultiDayDateAdapter2
extends BaseQuickAdapter<MultiDayDateBean, BaseViewHolder> {
    private static short[] encodedStrings = {7233};

    private static String decodeString(int n, int n2, int n3) {
        char[] cArray = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            int n5 = n4++;
            int n6 = encodedStrings[n + n5];
            int n7 = n3;
            char c = (char)(n6 ^ n7);
            cArray[n5] = c;
        }
        return new String(cArray);
    }

    public MultiDayDateAdapter2(int n, @Nullable List<MultiDayDateBean> list) {
        super(n, list);
    }

    @Override
    public void convert(@NotNull BaseViewHolder object, MultiDayDateBean multiDayDateBean) {
        int n = ru.lanrivo.dailytrendchart.R.id.view;
        // The cast requires this view's background to be a GradientDrawable, otherwise a
        // ClassCastException is thrown.
        GradientDrawable background = (GradientDrawable)object.getView(n).getBackground();
        int n2 = multiDayDateBean.getBgColor();
        background.setColor(n2);
        String string = multiDayDateBean.getDate();
        String string2 = MultiDayDateAdapter2.decodeString(0, 1, 7276);
        // split treats the separator as a regular expression.
        String[] parts = string.split(string2);
        int n3 = ru.lanrivo.dailytrendchart.R.id.tv_date;
        // With three or more parts, only parts 1 and 2 are shown, joined by the separator. For
        // example, a·b·c·d shows b·c. Fewer parts show the date string unchanged.
        String string3 = parts.length >= 3 ? parts[1] + string2 + parts[2] : string;
        object.setText(n3, string3);
    }
}
