// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter: makes the fragment of each page in
// the fragment manager of the activity (or fragment) that hosts the pager.
package androidx.viewpager2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentStateAdapter {
    private final FragmentManager fragmentManager;

    public FragmentStateAdapter(FragmentActivity activity) {
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public FragmentStateAdapter(Fragment fragment) {
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public abstract Fragment createFragment(int position);

    public abstract int getItemCount();

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
