package unnamed;

import android.content.Context;

import java.util.List;

/**
 * A component that AppInitializer starts (androidx.startup's Initializer): made after the
 * initializers it depends on.
 */
public interface Initializer<T> {
    /** Makes the component once the application context is at hand. */
    T create(Context context);

    /** The initializers to run first. */
    List<Class<? extends Initializer<?>>> dependencies();
}
