/*
 * BaseRxDialogFragment pushes a FragmentEvent into a shared BehaviorSubject from each lifecycle
 * callback, so Rx streams can be tied to the dialog fragment's lifecycle. createEmpty and createOf
 * build LifecycleTransformers from that subject, and asStream exposes it read-only. ATTACH,
 * CREATE, CREATE_VIEW, START and RESUME are emitted after the super call; PAUSE, STOP,
 * DESTROY_VIEW, DESTROY and DETACH are emitted before it, so subscribers react to teardown while
 * the fragment is still in its earlier state. Subclasses overriding a callback must call super, or
 * that event is never emitted.
 */
package unnamed;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.annotation.CheckReturnValue;

public abstract class BaseRxDialogFragment extends DialogFragment implements StreamFactory<FragmentEvent> {

    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a stream bound late
     * still learns the current lifecycle state.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @NonNull
    @Override
    @CheckReturnValue
    public final <T> LifecycleTransformer<T> createEmpty() {
        return RxLifecycleUtils.bindFragment(lifecycleSubject);
    }

    @NonNull
    @Override
    @CheckReturnValue
    public final <T> LifecycleTransformer<T> createOf(@NonNull FragmentEvent event) {
        // The returned transformer ends the upstream once the subject emits the given event.
        return RxLifecycleOperators.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @Override
    @CheckReturnValue
    public final Observable2<FragmentEvent> asStream() {
        // hide() returns a view without the Subject type, so callers can observe events but cannot
        // push their own.
        return lifecycleSubject.hide();
    }

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @CallSuper
    @Override
    public void onPause() {
        // Emitted before super.onPause so streams bound to PAUSE stop before the platform pauses
        // the fragment.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
