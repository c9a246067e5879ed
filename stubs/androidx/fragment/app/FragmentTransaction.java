// Stand-in for androidx.fragment.app.FragmentTransaction under its obfuscated member names:
// g = add, T = show, y = hide, R = setTransition, A = isEmpty, t = commit.
package androidx.fragment.app;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction g(int containerViewId, Fragment fragment, String tag) {
        ops.add(() -> manager.add(containerViewId, fragment, tag));
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return g(containerViewId, fragment, tag);
    }

    public FragmentTransaction T(Fragment fragment) {
        ops.add(() -> {
            boolean changed = fragment.mHidden;
            fragment.mHidden = false;
            if (fragment.mView != null) fragment.mView.setVisibility(View.VISIBLE);
            if (changed) fragment.onHiddenChanged(false);
        });
        return this;
    }

    public FragmentTransaction y(Fragment fragment) {
        ops.add(() -> {
            boolean changed = !fragment.mHidden;
            fragment.mHidden = true;
            if (fragment.mView != null) fragment.mView.setVisibility(View.GONE);
            if (changed) fragment.onHiddenChanged(true);
        });
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(() -> manager.remove(fragment));
        return this;
    }

    public FragmentTransaction setMaxLifecycle(Fragment fragment, Lifecycle.State state) {
        ops.add(() -> {
            fragment.mMaxState = state;
            if (fragment.isAdded()) manager.move(fragment, manager.hostState());
        });
        return this;
    }

    public FragmentTransaction R(int transition) {
        return this;
    }

    public boolean A() {
        return ops.isEmpty();
    }

    /** Commits at once: the operations run in order on the calling (main) thread. */
    public int t() {
        if (committed) throw new IllegalStateException("commit already called");
        committed = true;
        for (Runnable op : ops) op.run();
        return 0;
    }

    public int commit() {
        return t();
    }
}
