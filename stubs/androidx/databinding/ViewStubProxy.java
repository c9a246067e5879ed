// Stand-in for androidx.databinding.ViewStubProxy (data-binding runtime, an AAR): holds a ViewStub of
// a binding layout; when it is inflated, binds the inflated layout and then tells the listener set here.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    private ViewStub viewStub;
    private ViewDataBinding binding;
    private View root;
    private ViewStub.OnInflateListener listener;
    private ViewDataBinding containingBinding;

    private final ViewStub.OnInflateListener proxyListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {
            root = inflated;
            binding = DataBindingUtil.bind(inflated);
            viewStub = null;
            if (listener != null) {
                listener.onInflate(stub, inflated);
                listener = null;
            }
            if (containingBinding != null) {
                containingBinding.invalidateAll();
            }
        }
    };

    public ViewStubProxy(ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener(proxyListener);
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    public boolean isInflated() {
        return root != null;
    }

    public View getRoot() {
        return root;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    /** The stub, or null once it is inflated. */
    public ViewStub getViewStub() {
        return viewStub;
    }

    public void setOnInflateListener(ViewStub.OnInflateListener listener) {
        if (viewStub != null) {
            this.listener = listener;
        }
    }
}
