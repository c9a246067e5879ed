// Stand-in for androidx.fragment.app.Fragment: lifecycle callbacks driven by FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;


public class Fragment implements unnamed.LifecycleOwner, ViewModelStoreOwner {
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private Bundle arguments;
    private FragmentManager childManager;
    String mTag;
    int mContainerId;
    FragmentManager mManager;
    FragmentActivity mActivity;
    View mView;
    boolean mHidden;
    boolean mDetached;
    Lifecycle.State mMaxState;

    public Fragment() {
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycle;
    }

    public unnamed.LifecycleOwner getViewLifecycleOwner() {
        return this;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public final Bundle requireArguments() {
        if (arguments == null) throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        return arguments;
    }

    public final FragmentActivity getActivity() {
        return mActivity;
    }

    public final FragmentActivity requireActivity() {
        if (mActivity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return mActivity;
    }

    public android.view.LayoutInflater getLayoutInflater() {
        return android.view.LayoutInflater.from(requireActivity());
    }

    public Context getContext() {
        return mActivity;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final String getTag() {
        return mTag;
    }

    public final FragmentManager getChildFragmentManager() {
        if (childManager == null) childManager = new FragmentManager(mActivity, this);
        return childManager;
    }

    public final FragmentManager getParentFragmentManager() {
        return mManager;
    }

    public View getView() {
        return mView;
    }

    public final View requireView() {
        if (mView == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        return mView;
    }

    public final boolean isAdded() {
        return mActivity != null && mManager != null && mManager.added.contains(this);
    }

    public final boolean isDetached() {
        return mDetached;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public final boolean isResumed() {
        return lifecycle.getCurrentState() == Lifecycle.State.RESUMED;
    }

    public final boolean isVisible() {
        return isAdded() && !mHidden && mView != null && mView.getVisibility() == View.VISIBLE;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityForResult(intent, requestCode);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        requireActivity().requestPermissions(permissions, requestCode);
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    void performAttach(FragmentActivity activity) {
        mActivity = activity;
        mDetached = false;
        onAttach(activity);
    }

    void performCreate() {
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) lifecycle = new LifecycleRegistry(this);
        onCreate(null);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    View performCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = onCreateView(inflater, container, null);
        return mView;
    }

    void performStart() {
        onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (childManager != null) childManager.moveAll(Lifecycle.State.STARTED);
    }

    void performResume() {
        onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (childManager != null) childManager.moveAll(Lifecycle.State.RESUMED);
    }

    void performPause() {
        if (childManager != null) childManager.moveAll(Lifecycle.State.STARTED);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        onPause();
    }

    void performStop() {
        if (childManager != null) childManager.moveAll(Lifecycle.State.CREATED);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onStop();
    }

    void performDestroyView() {
        onDestroyView();
        mView = null;
    }

    void performDestroy() {
        if (childManager != null) childManager.moveAll(Lifecycle.State.DESTROYED);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        viewModelStore.clear();
        onDestroy();
    }

    void performDetach() {
        onDetach();
        mDetached = true;
        mActivity = null;
    }
}
