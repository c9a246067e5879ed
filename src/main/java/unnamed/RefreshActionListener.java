/*
 * Swing-style listener that stops the presenter's refreshing state, then refetches the items and
 * hands them to the adapter.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

public class RefreshActionListener implements ActionListener {

    public final RefreshPresenter presenter;

    public RefreshActionListener(RefreshPresenter presenter) {
        this.presenter = presenter;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // Turned off before the fetch, so it is false while fetchItems runs.
        presenter.setRefreshing(false);
        List files = presenter.fetchItems();
        presenter.adapter.update(files);
    }
}
