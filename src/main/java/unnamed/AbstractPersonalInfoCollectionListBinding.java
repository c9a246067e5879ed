package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.viewmodel.PersonalInfoCollectionListViewModel;

/**
 * Binding of personalcenter_activity_personal_info_collection_list: the title bar, the revoke text
 * and the web view, in the order PersonalInfoCollectionListBinding passes them.
 */
public abstract class AbstractPersonalInfoCollectionListBinding extends ViewDataBinding {
    public final TitleBar titleBar;
    public final TextView revokeText;
    public final WebView webView;
    public PersonalInfoCollectionListViewModel viewModel;

    public AbstractPersonalInfoCollectionListBinding(Object bindingComponent, View root, int localFieldCount,
            TitleBar titleBar, TextView revokeText, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.revokeText = revokeText;
        this.webView = webView;
    }

    public abstract void setViewModel(PersonalInfoCollectionListViewModel viewModel);
}
