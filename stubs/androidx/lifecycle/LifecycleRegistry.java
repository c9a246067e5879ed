// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime is an AAR): keeps the state
// and tells each observer every event (also its @OnLifecycleEvent methods), bringing late observers
// up to the current state.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry extends e {
    private final unnamed.LifecycleOwner owner;
    private final List<LifecycleObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(unnamed.LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void a(LifecycleObserver observer) {
        if (observers.contains(observer)) return;
        observers.add(observer);
        for (Event event : new Event[]{Event.ON_CREATE, Event.ON_START, Event.ON_RESUME}) {
            if (event.getTargetState().compareTo(state) > 0 || !observers.contains(observer)) break;
            dispatch(observer, event);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        State next = event.getTargetState();
        if (next == state) return;
        state = next;
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            if (observers.contains(observer)) dispatch(observer, event);
        }
        if (state == State.DESTROYED) observers.clear();
    }

    private void dispatch(LifecycleObserver observer, Event event) {
        for (java.lang.reflect.Method m : observer.getClass().getMethods()) {
            OnLifecycleEvent on = m.getAnnotation(OnLifecycleEvent.class);
            Event wanted = on != null ? on.value() : null;
            if (wanted == null || (wanted != event && wanted != Event.ON_ANY) || m.getParameterCount() != 0) continue;
            try {
                m.invoke(observer);
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException(ex);
            }
        }
        if (observer instanceof f) ((f) observer).n(owner, e.b.values()[event.ordinal()]);
        if (observer instanceof LifecycleEventObserver) ((LifecycleEventObserver) observer).onStateChanged(owner, event);
        if (observer instanceof DefaultLifecycleObserver) {
            DefaultLifecycleObserver o = (DefaultLifecycleObserver) observer;
            switch (event) {
                case ON_CREATE: o.onCreate(owner); break;
                case ON_START: o.onStart(owner); break;
                case ON_RESUME: o.onResume(owner); break;
                case ON_PAUSE: o.onPause(owner); break;
                case ON_STOP: o.onStop(owner); break;
                case ON_DESTROY: o.onDestroy(owner); break;
                default: break;
            }
        }
    }
}
