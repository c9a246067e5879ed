package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Wraps a {@link View} returned by a static method of a class that is looked up through
 * reflection.
 */
@RequiresApi(21)
public class ReflectiveViewWrapper implements WrappedViewApi {

    public final View view;

    public static Class<?> targetClass;

    public static boolean targetClassLoaded;

    public static Method wrapMethod;

    public static boolean wrapMethodLoaded;

    public static Method viewOnlyMethod;

    public static boolean viewOnlyMethodLoaded;

    private static short[] encodedTable = {7015, 7010, 7010, 6977, 7022, 7017, 7029, 7026, 1848, 1847, 1853, 1835, 1846, 1840, 1853, 1911, 1839, 1840, 1852, 1838, 1911, 1822, 1841, 1846, 1834, 1837, 1807, 1840, 1852, 1838, 6921, 6942, 6934, 6932, 6925, 6942, 6972, 6931, 6932, 6920, 6927, 9068, 9027, 9028, 9048, 9055, 9085, 9026, 9038, 9052, 9066, 9051, 9026, 8985, 8986};
    /**
     * Decoded from the last 14 table entries, indices 41 to 54.
     */
    public static String textValue = decodeString(41, 55, 9003);

    private static String decodeString(int i, int i4, int i5) {
        char[] chars = new char[i4 - i];
        for (int i6 = 0; i6 < i4 - i; i6++) {
            char k = (char) (encodedTable[i + i6] ^ i5);
            chars[i6] = k;
        }
        return new String(chars);
    }

    public ReflectiveViewWrapper(@NonNull View view) {
        this.view = view;
    }

    /**
     * Invokes the reflected method with the given arguments and wraps the returned view.
     *
     * @param view      The view passed to the reflected method.
     * @param viewGroup The ViewGroup passed to the reflected method.
     * @param matrix    The Matrix passed to the reflected method.
     * @return The wrapped view, or null if the method is not available or not accessible.
     */
    public static WrappedViewApi invokeAndWrap(View view, ViewGroup viewGroup, Matrix matrix) {
        loadWrapMethod();
        if (wrapMethod != null) {
            try {
                // The method is invoked as static, with a null receiver.
                Object wrappedObject = wrapMethod.invoke(null, view, viewGroup, matrix);
                WrappedViewApi wrappedView = new ReflectiveViewWrapper((View) wrappedObject);
                return wrappedView;
            } catch (IllegalAccessException e) {
                // Do nothing
            } catch (InvocationTargetException e) {
                // The cause is unwrapped, so callers see the target's own exception wrapped in a
                // RuntimeException.
                throw new RuntimeException(e.getCause());
            }
        }
        return null;
    }

    /**
     * Invokes the reflected single-view method with the given view.
     *
     * @param view The view passed to the reflected method.
     */
    public static void invokeViewOnly(View view) {
        loadViewOnlyMethod();
        if (viewOnlyMethod != null) {
            try {
                viewOnlyMethod.invoke(null, view);
            } catch (IllegalAccessException e) {
                // Do nothing
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    /**
     * Intentionally does nothing.
     */
    @Override
    public void reserveLayout(ViewGroup viewGroup, View view) {
    }

    @Override
    public void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }


    /**
     * The loaded flag is set even when lookup fails, so a missing method is looked up only once
     * and stays null. The flags are static and unsynchronized.
     */
    public static void loadWrapMethod() {
        if (!wrapMethodLoaded) {
            try {
                loadTargetClass();
                // The parameter types must match the declared method exactly: View, ViewGroup,
                // Matrix, in that order.
                wrapMethod = targetClass.getDeclaredMethod(decodeString(0, 8, 6918),
                        View.class, ViewGroup.class, Matrix.class);
                wrapMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // Do nothing
            }
            wrapMethodLoaded = true;
        }
    }

    public static void loadTargetClass() {
        if (!targetClassLoaded) {
            try {
                // A ClassNotFoundException leaves targetClass null but still marks it loaded, so
                // the lookup is never retried.
                targetClass = Class.forName(decodeString(8, 30, 1881));
            } catch (ClassNotFoundException e) {
                // Do nothing
            }
            targetClassLoaded = true;
        }
    }

    public static void loadViewOnlyMethod() {
        if (!viewOnlyMethodLoaded) {
            try {
                loadTargetClass();
                viewOnlyMethod = targetClass.getDeclaredMethod(
                        decodeString(30, 41, 7035), View.class);
                viewOnlyMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // Do nothing
            }
            viewOnlyMethodLoaded = true;
        }
    }
}
