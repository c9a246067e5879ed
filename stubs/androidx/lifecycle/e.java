// Stand-in for androidx.lifecycle.Lifecycle under its obfuscated name e: b = Event, a = addObserver,
// c_2 = State (a..e = DESTROYED..RESUMED, its a = isAtLeast), b() = the current state as c_2.
package androidx.lifecycle;

public abstract class e extends Lifecycle {

    public enum b { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

    public enum c_2 {
        a, b, c, d, e;

        public boolean a(c_2 state) {
            return compareTo(state) >= 0;
        }
    }

    public abstract void a(LifecycleObserver observer);

    public c_2 b() {
        return c_2.values()[getCurrentState().ordinal()];
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        a(observer);
    }
}
