// Stand-in for androidx.fragment.app.FragmentManager: keeps the added fragments and moves each one
// through its lifecycle, never past the host's state or the fragment's maximum (p = beginTransaction).
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity activity;
    final Fragment parent;
    final List<Fragment> added = new ArrayList<>();

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction p() {
        return new FragmentTransaction(this);
    }

    public FragmentTransaction beginTransaction() {
        return p();
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) return null;
        for (Fragment f : added) if (tag.equals(f.mTag)) return f;
        return null;
    }

    public Fragment findFragmentById(int id) {
        for (Fragment f : added) if (f.mContainerId == id) return f;
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    Lifecycle.State hostState() {
        return parent != null ? parent.getLifecycle().getCurrentState() : activity.getLifecycle().getCurrentState();
    }

    void add(int containerId, Fragment fragment, String tag) {
        if (added.contains(fragment)) return;
        fragment.mTag = tag;
        fragment.mContainerId = containerId;
        fragment.mManager = this;
        fragment.mActivity = activity;
        added.add(fragment);
        fragment.performAttach(activity);
        move(fragment, hostState());
    }

    void remove(Fragment fragment) {
        if (!added.remove(fragment)) return;
        move(fragment, Lifecycle.State.DESTROYED);
        fragment.performDetach();
    }

    void moveAll(Lifecycle.State state) {
        for (Fragment f : new ArrayList<>(added)) move(f, state);
    }

    void move(Fragment f, Lifecycle.State target) {
        if (f.mMaxState != null && target.compareTo(f.mMaxState) > 0) target = f.mMaxState;
        Lifecycle.State now = f.getLifecycle().getCurrentState();
        if (target.compareTo(now) > 0) {
            if (now.compareTo(Lifecycle.State.CREATED) < 0) {
                f.performCreate();
                createView(f);
            }
            if (target.compareTo(Lifecycle.State.STARTED) >= 0 && now.compareTo(Lifecycle.State.STARTED) < 0) f.performStart();
            if (target == Lifecycle.State.RESUMED) f.performResume();
        } else if (target.compareTo(now) < 0) {
            if (now == Lifecycle.State.RESUMED) f.performPause();
            if (target.compareTo(Lifecycle.State.CREATED) <= 0 && now.compareTo(Lifecycle.State.STARTED) >= 0) f.performStop();
            if (target == Lifecycle.State.DESTROYED) {
                if (f.mView != null && f.mView.getParent() instanceof ViewGroup) ((ViewGroup) f.mView.getParent()).removeView(f.mView);
                f.performDestroyView();
                f.performDestroy();
            }
        }
    }

    private void createView(Fragment f) {
        ViewGroup container = null;
        if (f.mContainerId != 0) {
            View root = parent != null ? parent.getView() : activity.getWindow().getDecorView();
            container = root == null ? null : (ViewGroup) root.findViewById(f.mContainerId);
        }
        View view = f.performCreateView(LayoutInflater.from(activity), container);
        if (view != null && container != null) container.addView(view);
        if (view != null) {
            view.setVisibility(f.mHidden ? View.GONE : View.VISIBLE);
            f.onViewCreated(view, null);
            f.onActivityCreated(null);
        }
    }
}
