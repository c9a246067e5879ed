package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.HelpCenterViewModel;

/**
 * Binding of personalcenter_activity_help_center: back button, the refresh container, the category
 * and question lists; the greeting follows the view model's nickName, and the search, more
 * categories, online service and feedback entries send their clicks to the view model's onClick.
 */
public class HelpCenterBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.iv_back, 1);
        VIEWS_WITH_IDS.put(R.id.refresh_layout, 2);
        VIEWS_WITH_IDS.put(R.id.rv_faq, 3);
        VIEWS_WITH_IDS.put(R.id.rv_category, 4);
        VIEWS_WITH_IDS.put(R.id.tv_nick_name, 5);
        VIEWS_WITH_IDS.put(R.id.tv_search, 6);
        VIEWS_WITH_IDS.put(R.id.tv_more_categories, 7);
        VIEWS_WITH_IDS.put(R.id.tv_contact_online_support, 8);
        VIEWS_WITH_IDS.put(R.id.tv_submit_feedback, 9);
    }

    public final ImageView backView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView faqRecyclerView;
    public final RecyclerView categoryRecyclerView;
    public final TextView tvNickName;
    public final TextView tvSearch;
    public final TextView tvMoreCategories;
    public final TextView tvContactOnlineSupport;
    public final TextView tvSubmitFeedback;
    public HelpCenterViewModel viewModel;

    public HelpCenterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEWS_WITH_IDS));
    }

    private HelpCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.backView = (ImageView) bindings[1];
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.faqRecyclerView = (RecyclerView) bindings[3];
        this.categoryRecyclerView = (RecyclerView) bindings[4];
        this.tvNickName = (TextView) bindings[5];
        this.tvSearch = (TextView) bindings[6];
        this.tvMoreCategories = (TextView) bindings[7];
        this.tvContactOnlineSupport = (TextView) bindings[8];
        this.tvSubmitFeedback = (TextView) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    public void setViewModel(HelpCenterViewModel viewModel) {
        this.viewModel = viewModel;
        executeBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.helpCenterViewModel) {
            setViewModel((HelpCenterViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        HelpCenterViewModel vm = viewModel;
        updateRegistration(0, vm == null ? null : vm.getNickName());
        TextViewBindingAdapter.setText(tvNickName, vm == null ? null : vm.getNickName().get());
        View.OnClickListener click = vm == null ? null : vm::onClick;
        tvSearch.setOnClickListener(click);
        tvMoreCategories.setOnClickListener(click);
        tvContactOnlineSupport.setOnClickListener(click);
        tvSubmitFeedback.setOnClickListener(click);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        executeBindings();
        return false;
    }
}
