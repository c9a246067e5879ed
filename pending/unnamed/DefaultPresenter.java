package unnamed;

/**
 * Presenter bound to ResponseSource.DEFAULT, adding nothing to BasePresenter.
 */
public class DefaultPresenter extends BasePresenter {

    public DefaultPresenter() {
        super(ResponseSource.DEFAULT);
    }

}
