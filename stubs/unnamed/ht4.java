// Stand-in for androidx.lifecycle.LifecycleObserver under its obfuscated name ht4.
package unnamed;

public interface ht4 extends androidx.lifecycle.LifecycleObserver {
}
