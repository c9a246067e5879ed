// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter: each page is a frame holding the
// fragment createFragment gives for its position, added to the host's fragment manager (the host
// fragment's child manager, or the activity's) when the page is bound. The pager's current page is
// let up to resumed, the others stay at started.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentStateAdapter.FragmentViewHolder> {
    public static class FragmentViewHolder extends RecyclerView.ViewHolder {
        FragmentViewHolder(FrameLayout frame) {
            super(frame);
        }
    }

    private final FragmentManager manager;
    private final Map<Integer, Fragment> fragments = new HashMap<>();

    public FragmentStateAdapter(Fragment fragment) {
        manager = fragment.getChildFragmentManager();
    }

    public FragmentStateAdapter(FragmentActivity activity) {
        manager = activity.getSupportFragmentManager();
    }

    public abstract Fragment createFragment(int position);

    @Override
    public FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setId(View.generateViewId());
        return new FragmentViewHolder(frame);
    }

    @Override
    public void onBindViewHolder(FragmentViewHolder holder, int position) {
        Fragment fragment = createFragment(position);
        fragments.put(position, fragment);
        manager.beginTransaction().add(holder.itemView.getId(), fragment, "f" + position).commit();
    }

    /** Called by the pager: the fragment at position may resume only while its page is current. */
    public void setPrimary(int position, boolean primary) {
        Fragment fragment = fragments.get(position);
        if (fragment != null) {
            manager.beginTransaction().setMaxLifecycle(fragment, primary ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED).commit();
        }
    }
}
