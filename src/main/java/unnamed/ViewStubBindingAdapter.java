/*
 * Data-binding glue for ViewStub: the BindingMethod maps android:layout to setLayoutResource, and
 * an adapter routes android:onInflate listeners to the ViewStubProxy.
 */
package unnamed;

import android.view.ViewStub;

import androidx.databinding.BindingAdapter;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.databinding.ViewStubProxy;

@Keep2(Keep2.KeepTarget.CLASS)
@TargetClass("android.view.ViewStub")
@BindingMethods ({
        @BindingMethod(type = ViewStub.class,attribute = "android:layout",method = "setLayoutResource")
})     
public class ViewStubBindingAdapter
{
    @BindingAdapter({"android:onInflate"})
    public static void bindOnInflateListener(ViewStubProxy viewStubProxy, ViewStub.OnInflateListener listener)
    {
        // Sets the listener on the proxy rather than on the stub itself.
        viewStubProxy.setOnInflateListener(listener);
    }

}
