/*
 * A RecordBase bound to ResponseSource.DEFAULT, adding nothing else.
 */
package unnamed;

public class DefaultPresenter extends RecordBase {

    public DefaultPresenter() {
        super(ResponseSource.DEFAULT);
    }

}
