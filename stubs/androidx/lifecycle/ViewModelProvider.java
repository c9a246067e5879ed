// Stand-in for androidx.lifecycle.ViewModelProvider: one instance per class in the owner's store;
// AndroidViewModels are built with the application, others with their no-argument constructor.
package androidx.lifecycle;

import android.app.Application;

public class ViewModelProvider {
    private final ViewModelStore store;
    private final Application application;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        this.store = owner.getViewModelStore();
        this.application = applicationOf(owner);
    }

    private static Application applicationOf(Object owner) {
        if (owner instanceof Application) return (Application) owner;
        if (owner instanceof android.app.Activity) return ((android.app.Activity) owner).getApplication();
        if (owner instanceof androidx.fragment.app.Fragment) {
            androidx.fragment.app.FragmentActivity activity = ((androidx.fragment.app.Fragment) owner).getActivity();
            return activity == null ? null : activity.getApplication();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getCanonicalName();
        ViewModel viewModel = store.get(key);
        if (modelClass.isInstance(viewModel)) return (T) viewModel;
        try {
            if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
                viewModel = modelClass.getConstructor(Application.class).newInstance(application);
            } else {
                viewModel = modelClass.getConstructor().newInstance();
            }
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
        store.put(key, viewModel);
        return (T) viewModel;
    }
}
