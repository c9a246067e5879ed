package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

/**
 * Binding of personalcenter_layout1_relatives_and_friendsdetail, the head of the friend detail:
 * the avatar, the name, follow status and summary, the likes (a tap on the total likes) and the
 * report-history link, shown while the friend shares their report history.
 */
public class RelativesAndFriendsDetailHeaderBinding extends ViewDataBinding {
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView statusView;
    public final TextView summaryView;
    public final TextView likeCountView;
    public final TextView likedTodayView;
    public final TextView reportView;
    public RelativesAndFriendsDetailViewModel viewModel;
    private final View.OnClickListener click = v -> {
        if (viewModel != null) {
            viewModel.onViewClicked(v);
        }
    };
    private long dirtyFlags = -1L;

    public RelativesAndFriendsDetailHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 6);
        avatarView = root.findViewById(R.id.ifv_head);
        nameView = root.findViewById(R.id.tv_name);
        statusView = root.findViewById(R.id.tv_status);
        summaryView = root.findViewById(R.id.tv_summary);
        likeCountView = root.findViewById(R.id.tv_zan_num);
        likedTodayView = root.findViewById(R.id.tv_zan_today);
        reportView = root.findViewById(R.id.tv_look_his_report);
        invalidateAll();
    }

    public void setViewModel(RelativesAndFriendsDetailViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((RelativesAndFriendsDetailViewModel) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        RelativesAndFriendsDetailViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.displayName);
        updateRegistration(1, vm.statusText);
        updateRegistration(2, vm.summaryText);
        updateRegistration(3, vm.likesTotal);
        updateRegistration(4, vm.likesToday);
        updateRegistration(5, vm.canViewReportHistory);
        TextViewBindingAdapter.setText(nameView, vm.displayName.get());
        TextViewBindingAdapter.setText(statusView, vm.statusText.get());
        TextViewBindingAdapter.setText(summaryView, vm.summaryText.get());
        TextViewBindingAdapter.setText(likeCountView, String.valueOf(vm.likesTotal.get()));
        TextViewBindingAdapter.setText(likedTodayView, String.valueOf(vm.likesToday.get()));
        reportView.setVisibility(Boolean.TRUE.equals(vm.canViewReportHistory.get()) ? View.VISIBLE : View.GONE);
        likeCountView.setOnClickListener(click);
        reportView.setOnClickListener(click);
    }
}
