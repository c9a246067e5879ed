package unnamed;

/**
 * Steps every screen of the app goes through when it is created: a hook before creation, then
 * the observers of its view model, then its own setup.
 */
public interface BaseView {
    void onBeforeCreate();

    void observeLiveData();

    void init();
}
