/*
 * installFactory looks up a declared field of LayoutInflater by reflection on the first call,
 * caches the result in the static factoryField alongside a resolved flag, and then writes the
 * given Factory2 straight into that field on the given inflater. Lookup and write failures are
 * caught and do not propagate. The other entry points use the public setFactory2 instead.
 * FactoryDelegateWrapper adapts a LayoutInflaterFactory to Factory2, and getFactoryDelegate
 * unwraps it again from the inflater's current factory.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import java.lang.reflect.Field;

/**
 * Sets factories on a {@link LayoutInflater}, and can force its non-public factory field through reflection.
 */
public final class InflaterFactoryInstaller {
    /**
     * Cached result of the one-time lookup. It stays null if the field was not found, which turns
     * every later installFactory call into a no-op.
     */
    public static Field factoryField;
    /**
     * Set after the first lookup whether or not it succeeded, so a failed lookup is not retried.
     */
    public static boolean factoryFieldResolved;
    /**
     * Packed text for decodeString, where each slice is read with its own XOR key, so the ranges
     * and keys used below must match these entries.
     */
    private static short[] encodedStrings = {7036, 7015, 6958, 6953, 6945, 6955, 6950, 6963, 6958, 6952, 6953, 7015,
            6954, 6950, 6974, 7015, 6959, 6950, 6961, 6946, 7015, 6962, 6953, 6946, 6975, 6967, 6946, 6948, 6963, 6946,
            6947, 7015, 6965, 6946, 6964, 6962, 6955, 6963, 6964, 7017, 1720, 1683, 1716, 1718, 1697, 1722, 1703, 1708,
            1767, 1269, 1276, 1249, 1264, 1270, 1216, 1270, 1255, 1237, 1266, 1264, 1255, 1276, 1249, 1258, 1185, 1203,
            1232, 1276, 1254, 1279, 1271, 1203, 1277, 1276, 1255, 1203, 1269, 1274, 1277, 1271, 1203, 1269, 1274, 1270,
            1279, 1271, 1203, 1204, 1278, 1237, 1266, 1264, 1255, 1276, 1249, 1258, 1185, 1204, 1203, 1276, 1277, 1203,
            1264, 1279, 1266, 1248, 1248, 1203, 6612, 6621, 6592, 6609, 6615, 6625, 6615, 6598, 6644, 6611, 6609, 6598,
            6621, 6592, 6603, 6528, 6546, 6609, 6621, 6599, 6622, 6614, 6546, 6620, 6621, 6598, 6546, 6593, 6615, 6598,
            6546, 6598, 6618, 6615, 6546, 6644, 6611, 6609, 6598, 6621, 6592, 6603, 6528, 6546, 6621, 6620, 6546, 6654,
            6611, 6603, 6621, 6599, 6598, 6651, 6620, 6612, 6622, 6611, 6598, 6615, 6592, 6546, 2584, 2613, 2605, 2619,
            2593, 2592, 2589, 2618, 2610, 2616, 2613, 2592, 2609, 2598, 2583, 2619, 2617, 2596, 2613, 2592, 2588, 2583};
    /**
     * Must stay declared after encodedStrings: static initializers run in text order, and
     * decodeString would otherwise read a null array.
     */
    public static String tag = decodeString(170, 192, 2644);

    /**
     * Builds a string of endIndex minus startIndex chars by XOR-ing each short from startIndex
     * onward with xorKey. The range must lie within encodedStrings.
     */
    private static String decodeString(int startIndex, int endIndex, int xorKey) {
        char[] decoded = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decoded[i] = (char) (encodedStrings[startIndex + i] ^ xorKey);
        }
        return new String(decoded);
    }

    public static void installFactory(LayoutInflater inflater, LayoutInflater.Factory2 factory) {
        // This suffix is shared by both failure messages below.
        String suffix = decodeString(0, 40, 6983);
        if (!factoryFieldResolved) {
            try {
                // getDeclaredField finds only a field declared on LayoutInflater itself, not one
                // inherited from a superclass. setAccessible then allows writing the non-public
                // field.
                factoryField = LayoutInflater.class.getDeclaredField(decodeString(40, 49, 1749));
                factoryField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                // The message is built but not reported.
                new StringBuilder().append(decodeString(49, 108, 1171)).append(LayoutInflater.class.getName()).append(suffix);
            }
            // Reached after both success and NoSuchFieldException, so the lookup runs at most once
            // while this flag stays true.
            factoryFieldResolved = true;
        }

        // A null field here means the lookup failed, and the inflater is left unchanged.
        if (factoryField != null) {
            try {
                // Writes the field directly rather than through setFactory2, which on Android
                // throws IllegalStateException once a factory has already been set.
                factoryField.set(inflater, factory);
            } catch (IllegalAccessException e) {
                new StringBuilder().append(decodeString(108, 170, 6578)).append(inflater).append(suffix);
            }
        }
    }

    @Deprecated
    public static LayoutInflaterFactory getFactoryDelegate(LayoutInflater inflater) {
        LayoutInflater.Factory factory = inflater.getFactory();
        // Returns the delegate only when the current factory is a FactoryDelegateWrapper, as
        // installed by setFactoryDelegate. Any other factory, or none, gives null.
        if (factory instanceof FactoryDelegateWrapper) {
            return ((FactoryDelegateWrapper) factory).delegate;
        }
        return null;
    }

    @Deprecated
    public static void setFactoryDelegate(@NonNull LayoutInflater inflater, @NonNull LayoutInflaterFactory factory) {
        // Wraps the delegate so the inflater sees a Factory2, and getFactoryDelegate can later
        // unwrap it.
        inflater.setFactory2(new FactoryDelegateWrapper(factory));
    }

    public static void setFactory(@NonNull LayoutInflater inflater, @NonNull LayoutInflater.Factory2 factory) {
        inflater.setFactory2(factory);
    }

    /**
     * Adapts a LayoutInflaterFactory to Factory2 by routing both onCreateView forms to the
     * delegate's four-argument method.
     */
    public static class FactoryDelegateWrapper implements LayoutInflater.Factory2 {
        private static short[] encodedStrings = {20063, 23202};
        public final LayoutInflaterFactory delegate;

        private static String decodeString(int startIndex, int endIndex, int xorKey) {
            char[] decoded = new char[endIndex - startIndex];
            for (int i = 0; i < endIndex - startIndex; i++) {
                decoded[i] = (char) (encodedStrings[startIndex + i] ^ xorKey);
            }
            return new String(decoded);
        }

        public FactoryDelegateWrapper(LayoutInflaterFactory delegate) {
            this.delegate = delegate;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            return delegate.onCreateView(parent, name, context, attrs);
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            // The three-argument form has no parent view, so null is passed in that position.
            return delegate.onCreateView(null, name, context, attrs);
        }

        @NonNull
        @Override
        public String toString() {
            // Puts the delegate between two one-character strings, each decoded with its own key,
            // after the class name.
            return getClass().getName() + decodeString(0, 1, 20004) + delegate + decodeString(1, 2, 23263);
        }
    }

}
