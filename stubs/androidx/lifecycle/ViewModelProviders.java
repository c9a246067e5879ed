// Stand-in for androidx.lifecycle.ViewModelProviders (deprecated helper).
package androidx.lifecycle;

public class ViewModelProviders {
    public static ViewModelProvider of(androidx.fragment.app.Fragment fragment) {
        return new ViewModelProvider(fragment);
    }

    public static ViewModelProvider of(androidx.fragment.app.FragmentActivity activity) {
        return new ViewModelProvider(activity);
    }
}
