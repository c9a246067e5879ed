/*
 * Wraps another RecyclerView adapter and forwards each overridden adapter call to it, adding
 * entrance animations when an item is bound through I. On each bind the wrapped adapter binds
 * first, then the subclass's createAnimators supplies animators for the item view, which get the
 * shared duration. lastPosition records the last animated position, so with onlyOnce set, a rebind
 * at an earlier or equal position resets the view instead of replaying animations. Most lifecycle
 * hooks call the base implementation before the wrapped one, and P uses the reverse order.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AnimatingAdapterWrapper extends RecyclerView.h<RecyclerView.f0> {
    /**
     * Adapter that receives every forwarded call. It is set in the constructor and returned by
     * getWrappedAdapter.
     */
    public RecyclerView.h<RecyclerView.f0> wrapped;
    /**
     * Length in milliseconds given to every animator started in I, 250 by default.
     */
    public int duration = 250;
    public Interpolator interpolator = new LinearInterpolator();
    /**
     * Starts at -1 so the first bound position, which is 0 or more, counts as new and animates.
     */
    public int lastPosition = -1;
    public boolean onlyOnce = true;

    public AnimatingAdapterWrapper(RecyclerView.h<RecyclerView.f0> wrappedAdapter) {
        this.wrapped = wrappedAdapter;
    }

    @Override
    public int r() {
        return wrapped.r();
    }

    @Override
    public long s(int position) {
        return wrapped.s(position);
    }


    @Override
    public int t(int position) {
        return wrapped.t(position);
    }

    @Override
    public RecyclerView.f0 K(ViewGroup parent, int viewType) {
        return wrapped.K(parent, viewType);
    }

    @Override
    public void H(RecyclerView recyclerView) {
        super.H(recyclerView);
        wrapped.H(recyclerView);
    }

    @Override
    public void L(RecyclerView recyclerView) {
        super.L(recyclerView);
        wrapped.L(recyclerView);
    }

    @Override
    public void I(RecyclerView.f0 holder, int position) {
        wrapped.I(holder, position);
        // The position is read from the holder after the wrapped bind rather than taken from the
        // position argument.
        int adapterPosition = holder.getAdapterPosition();
        // With onlyOnce set, positions already animated are only reset instead of animated again.
        if (!onlyOnce || adapterPosition > lastPosition) {
            // createAnimators is called anew for every animated bind with the holder's item view,
            // and each returned animator gets the current duration.
            for (Animator anim : createAnimators(holder.itemView)) {
                anim.setDuration(duration).start();
                anim.setInterpolator(interpolator);
            }
            // Example with onlyOnce true: binds at 0, 1 and 2 each animate and leave lastPosition
            // at 2. A later bind at 1 fails 1 > 2 and takes the clearing branch.
            lastPosition = adapterPosition;
        } else {
            AnimationViewHelper.clear(holder.itemView);
        }
    }

    @Override
    public void N(RecyclerView.f0 holder) {
        super.N(holder);
        wrapped.N(holder);
    }

    @Override
    public void O(RecyclerView.f0 holder) {
        super.O(holder);
        wrapped.O(holder);
    }

    @Override
    public void P(RecyclerView.f0 recyclerView) {
        // The wrapped adapter runs before the base implementation here, unlike the other lifecycle
        // hooks.
        wrapped.P(recyclerView);
        super.P(recyclerView);
    }

    @Override
    public void Q(RecyclerView.j_2 observer) {
        super.Q(observer);
        wrapped.Q(observer);
    }

    @Override
    public void T(RecyclerView.j_2 observer) {
        super.T(observer);
        wrapped.T(observer);
    }

    public abstract Animator[] createAnimators(View view);

    public RecyclerView.h<RecyclerView.f0> getWrappedAdapter() {
        return wrapped;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Setting -1 again makes every position count as new while onlyOnce is on.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * With false, every bind animates whatever lastPosition holds, and lastPosition simply follows
     * the latest bind.
     */
    public void setOnlyOnce(boolean onlyOnce) {
        this.onlyOnce = onlyOnce;
    }
}
