package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import com.youzan.androidsdkx5.YouzanBrowser;

import ru.lanrivo.web.viewmodel.YouZanWebViewModel;

/**
 * Binding of web_activity_youzan (the base the generated YouZanWebBinding fills in): the title bar,
 * whose centre text is the variable titleText, and the Youzan web view; the variable viewModel.
 */
public abstract class WebActivityYouzanBinding extends ViewDataBinding {
    public final TitleBar titleBar;
    public final YouzanBrowser webView;
    public String titleText;
    public YouZanWebViewModel viewModel;

    protected WebActivityYouzanBinding(Object bindingComponent, View root, int localFieldCount,
                                       TitleBar titleBar, YouzanBrowser webView) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.webView = webView;
    }

    public abstract void setTitleText(String titleText);

    public abstract void setViewModel(YouZanWebViewModel viewModel);
}
