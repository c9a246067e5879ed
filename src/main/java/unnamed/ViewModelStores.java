/*
 * Deprecated static shortcuts that return the ViewModelStore a Fragment or FragmentActivity
 * already owns; each overload only delegates to that object's getViewModelStore and is marked for
 * main-thread use.
 */
package unnamed;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

@Deprecated
public class ViewModelStores {

    @Deprecated
    @MainThread
    @NonNull
    public static ViewModelStore of(@NonNull Fragment fragment) {
        return fragment.getViewModelStore();
    }

    @Deprecated
    @MainThread
    @NonNull
    public static ViewModelStore of(@NonNull FragmentActivity activity) {
        return activity.getViewModelStore();
    }
}
