package unnamed;

import androidx.annotation.NonNull;
import java.lang.reflect.InvocationTargetException;

/** An interface that creates some type of object; creating it may fail with reflection exceptions. */
public interface ThrowingFactory<T> {

    /**
     * Call to make the new object.
     */
    @NonNull
    T make() throws
            IllegalAccessException,
            InstantiationException,
            NoSuchMethodException,
            InvocationTargetException;
}
