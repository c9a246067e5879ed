package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.web.R;

/**
 * Binding of activity_webview: the title bar (its centre text is the variable title), the
 * progress bar and the web view.
 */
public class ActivityWebviewBinding extends NoVariableBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.progress_bar, 2);
        VIEWS_WITH_IDS.put(R.id.web_view, 3);
    }

    public final TitleBar titleBar;
    public final ProgressBar progressBar;
    public final WebView webView;
    public String title;

    public ActivityWebviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private ActivityWebviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.titleBar = (TitleBar) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        this.webView = (WebView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    public void setTitle(String title) {
        this.title = title;
        titleBar.setCenterText(title);
    }
}
