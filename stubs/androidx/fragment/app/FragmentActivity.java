// Stand-in for androidx.fragment.app.FragmentActivity: an Activity with a lifecycle, a view-model
// store and a fragment manager whose fragments follow the activity's state.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;


public class FragmentActivity extends Activity implements unnamed.LifecycleOwner, ViewModelStoreOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private final FragmentManager fragments = new FragmentManager(this, null);

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    /** Launchers registered with registerForActivityResult, by request code. */
    private final java.util.Map<Integer, unnamed.ResultCallback<androidx.activity.result.ActivityResult>> resultCallbacks = new java.util.HashMap<>();

    public unnamed.LocationSettingsLauncher registerForActivityResult(final unnamed.ResultContracts.StartForResult contract,
            unnamed.ResultCallback<androidx.activity.result.ActivityResult> callback) {
        final int requestCode = 0xA000 + resultCallbacks.size();
        resultCallbacks.put(requestCode, callback);
        return new unnamed.LocationSettingsLauncher() {
            @Override
            public void launch(android.content.Intent input) {
                startActivityForResult(contract.createIntent(input), requestCode);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        unnamed.ResultCallback<androidx.activity.result.ActivityResult> callback = resultCallbacks.get(requestCode);
        if (callback != null) {
            callback.onResult(new unnamed.ResultContracts.StartForResult().parseResult(resultCode, data));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        fragments.moveAll(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        fragments.moveAll(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        fragments.moveAll(Lifecycle.State.STARTED);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.moveAll(Lifecycle.State.CREATED);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.moveAll(Lifecycle.State.DESTROYED);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (!isChangingConfigurations()) viewModelStore.clear();
        super.onDestroy();
    }
}
