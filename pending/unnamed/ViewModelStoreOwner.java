package unnamed;

/**
 * Exposes the ViewModelStore held by the implementer; the getter is marked NonNull3.
 */
public interface ViewModelStoreOwner {
    @NonNull3
    ViewModelStore getViewModelStore();
}
