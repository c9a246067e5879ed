package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.elderly.dailybs.ElderlyDailyBsViewModel;

/**
 * Binding of elderly_fragment_dailybs as the original ElderlyDailyBsBinding2 builds it: the title
 * bar (status-bar spacer, title, day before, date, the next day shown only when the date is not
 * today) and, in the scroll view, the stats card (child 1) and the chart card (child 2).
 */
public abstract class ElderlyDailyBsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout cstTitle;
    @NonNull
    public final IncludedChild1Binding includeChild1;
    @NonNull
    public final IncludedChild2Binding includeChild2;
    @NonNull
    public final LinearLayout llDate;
    @NonNull
    public final NestedScrollView nested;
    @NonNull
    public final TextView tvChosenDate;
    @NonNull
    public final TextView tvDayBefore;
    @NonNull
    public final TextView tvNotToday;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewTop;
    @Bindable
    public ElderlyDailyBsViewModel mViewModel;

    public ElderlyDailyBsBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout cstTitle,
                                 IncludedChild1Binding includeChild1, IncludedChild2Binding includeChild2,
                                 LinearLayout llDate, NestedScrollView nested, TextView tvChosenDate,
                                 TextView tvDayBefore, TextView tvNotToday, TextView tvTitle, View viewTop) {
        super(bindingComponent, root, localFieldCount);
        this.cstTitle = cstTitle;
        this.includeChild1 = includeChild1;
        this.includeChild2 = includeChild2;
        this.llDate = llDate;
        this.nested = nested;
        this.tvChosenDate = tvChosenDate;
        this.tvDayBefore = tvDayBefore;
        this.tvNotToday = tvNotToday;
        this.tvTitle = tvTitle;
        this.viewTop = viewTop;
    }

    public abstract void setViewModel(@Nullable ElderlyDailyBsViewModel viewModel);
}
