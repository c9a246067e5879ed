// Stand-in for androidx.databinding.ViewDataBinding (the data-binding runtime is an AAR): maps the
// views of a layout into a binding's fields, re-runs executeBindings when an observed LiveData or
// Observable changes, and keeps the lifecycle owner. Obfuscated names: i = IncludedLayouts
// (a = setIncludes), q = executeBindingsOn, l = bind, s0 = inflateInternal.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

public abstract class ViewDataBinding extends BaseObservable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String BINDING_TAG_PREFIX = "binding_";

    protected final Object mBindingComponent;
    protected final View mRoot;
    private final Object[] localFieldObservers;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = () -> {
        mPendingRebind = false;
        // A rebind posted before this binding was included runs through the including binding,
        // which hands its variables down first (as the library's executePendingBindings does).
        if (this.containingBinding != null) {
            this.containingBinding.executePendingBindings();
            return;
        }
        executePendingBindings();
    };

    private final DefaultLifecycleObserver mOnStartListener = new DefaultLifecycleObserver() {
        @Override
        public void onStart(LifecycleOwner owner) {
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        localFieldObservers = new Object[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    protected void setRootTag(View view) {
        DataBindingUtil.remember(view, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) DataBindingUtil.remember(view, this);
    }

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public void executePendingBindings() {
        if (hasPendingBindings()) executeBindings();
    }

    /** The binding whose layout includes this one: rebinds of an included binding run through it. */
    private ViewDataBinding containingBinding;

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) included.containingBinding = this;
    }

    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        if (mLifecycleOwner != null && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            return;
        }
        if (mPendingRebind) return;
        mPendingRebind = true;
        MAIN.post(mRebindRunnable);
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
        // A rebind asked for before the owner started runs when it starts.
        if (lifecycleOwner != null) lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        for (int i = 0; i < localFieldObservers.length; i++) {
            if (localFieldObservers[i] instanceof LiveDataListener) ((LiveDataListener) localFieldObservers[i]).attach();
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void unbind() {
        for (int i = 0; i < localFieldObservers.length; i++) unregisterFrom(i);
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) requestRebind();
    }

    protected boolean unregisterFrom(int localFieldId) {
        Object listener = localFieldObservers[localFieldId];
        localFieldObservers[localFieldId] = null;
        if (listener instanceof LiveDataListener) {
            ((LiveDataListener) listener).detach();
            return true;
        }
        if (listener instanceof ObservableListener) {
            ((ObservableListener) listener).detach();
            return true;
        }
        return false;
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        Object old = localFieldObservers[localFieldId];
        if (old instanceof LiveDataListener && ((LiveDataListener) old).target == observable) return false;
        unregisterFrom(localFieldId);
        if (observable == null) return true;
        LiveDataListener listener = new LiveDataListener(localFieldId, observable);
        localFieldObservers[localFieldId] = listener;
        listener.attach();
        return true;
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Object old = localFieldObservers[localFieldId];
        if (old instanceof ObservableListener && ((ObservableListener) old).target == observable) return false;
        unregisterFrom(localFieldId);
        if (observable == null) return true;
        ObservableListener listener = new ObservableListener(localFieldId, observable);
        localFieldObservers[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    private final class LiveDataListener implements androidx.lifecycle.Observer<Object> {
        final int localFieldId;
        final LiveData<?> target;
        LifecycleOwner attachedTo;

        LiveDataListener(int localFieldId, LiveData<?> target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @SuppressWarnings("unchecked")
        void attach() {
            if (mLifecycleOwner == null || attachedTo == mLifecycleOwner) return;
            detach();
            attachedTo = mLifecycleOwner;
            ((LiveData<Object>) target).observe(attachedTo, this);
        }

        @SuppressWarnings("unchecked")
        void detach() {
            if (attachedTo != null) ((LiveData<Object>) target).removeObserver(this);
            attachedTo = null;
        }

        @Override
        public void onChanged(Object value) {
            handleFieldChange(localFieldId, target, 0);
        }
    }

    private final class ObservableListener extends Observable.OnPropertyChangedCallback {
        final int localFieldId;
        final Observable target;

        ObservableListener(int localFieldId, Observable target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        void detach() {
            target.removeOnPropertyChangedCallback(this);
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            handleFieldChange(localFieldId, sender, propertyId);
        }
    }

    /** Layouts included with an id: index in the bindings, layout name and layout id. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        public void a(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            setIncludes(index, layouts, indexes, layoutIds);
        }
    }

    /** IncludedLayouts under its obfuscated name. */
    public static class i extends IncludedLayouts {
        public i(int bindingCount) {
            super(bindingCount);
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) other.executePendingBindings();
    }

    public static void q(ViewDataBinding other) {
        executeBindingsOn(other);
    }

    public static ViewDataBinding l(Object bindingComponent, View view, int layoutId) {
        return bind(bindingComponent, view, layoutId);
    }

    protected static <T extends ViewDataBinding> T s0(LayoutInflater inflater, int layoutId,
                                                     ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return inflateInternal(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    protected void ensureBindingComponentIsNotNull(Class<?> oneExample) {
        if (mBindingComponent == null) {
            throw new IllegalStateException("Required DataBindingComponent is null in class " + getClass().getSimpleName()
                    + ". A BindingAdapter in " + oneExample.getCanonicalName()
                    + " is not static and requires an object to use, retrieved from the DataBindingComponent.");
        }
    }

    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(Object bindingComponent, View[] roots, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(Object bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (DataBindingUtil.getBinding(view) != null && !isRoot) return;
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumeric(tag, underscore + 1)) {
                int index = Integer.parseInt(tag.substring(underscore + 1));
                if (bindings[index] == null) bindings[index] = view;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            int index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[index] == null) bindings[index] = view;
            isBound = true;
        }
        if (!isBound && viewsWithIds != null && view.getId() > 0) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        int indexInIncludes = -1;
        if (includes != null && tag != null && tag.startsWith("layout") || includes != null && tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumeric(tag, underscore + 1)) indexInIncludes = Integer.parseInt(tag.substring(underscore + 1));
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            boolean included = false;
            if (indexInIncludes >= 0 && includes.layouts[indexInIncludes] != null && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                if (childTag.endsWith("_0") && childTag.startsWith("layout")) {
                    String name = childTag.substring(childTag.indexOf('/') + 1, childTag.length() - 2);
                    String[] names = includes.layouts[indexInIncludes];
                    for (int k = 0; k < names.length; k++) {
                        if (names[k].equals(name)) {
                            int index = includes.indexes[indexInIncludes][k];
                            int layoutId = includes.layoutIds[indexInIncludes][k];
                            if (bindings[index] == null) bindings[index] = DataBindingUtil.bind(bindingComponent, child, layoutId);
                            included = true;
                            break;
                        }
                    }
                }
            }
            if (!included) mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static boolean isNumeric(String s, int from) {
        if (from >= s.length()) return false;
        for (int i = from; i < s.length(); i++) if (!Character.isDigit(s.charAt(i))) return false;
        return true;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
                                                                  ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (T) DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T bind(Object bindingComponent, View view, int layoutId) {
        return (T) DataBindingUtil.bind(bindingComponent, view, layoutId);
    }

    public static boolean safeUnbox(Boolean b) {
        return b != null && b;
    }

    public static int safeUnbox(Integer i) {
        return i == null ? 0 : i;
    }

    public static long safeUnbox(Long l) {
        return l == null ? 0L : l;
    }

    public static float safeUnbox(Float f) {
        return f == null ? 0f : f;
    }

    public static double safeUnbox(Double d) {
        return d == null ? 0d : d;
    }

    public static char safeUnbox(Character c) {
        return c == null ? '\u0000' : c;
    }
}
