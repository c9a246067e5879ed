// Stand-in for androidx.lifecycle.Lifecycle under its obfuscated name e: b = Event, a = addObserver.
package androidx.lifecycle;

public abstract class e extends Lifecycle {

    public enum b { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

    public abstract void a(LifecycleObserver observer);

    @Override
    public void addObserver(LifecycleObserver observer) {
        a(observer);
    }
}
