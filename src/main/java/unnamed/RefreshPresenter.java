package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * Presents the files of a folder in a list: its refresh listener (RefreshActionListener) fetches
 * the folder's files, sorted by name, and hands them to the adapter, the list's model.
 */
public class RefreshPresenter {
    public final File folder;
    public final FileListAdapter adapter = new FileListAdapter();
    public boolean refreshing;

    public RefreshPresenter(File folder) {
        this.folder = folder;
    }

    public RefreshActionListener createRefreshListener() {
        return new RefreshActionListener(this);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /** The folder's files sorted by name; empty when the folder can't be listed. */
    public List<File> fetchItems() {
        File[] files = folder.listFiles();
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files);
        return new ArrayList<>(Arrays.asList(files));
    }

    /** List model over the files last fetched. */
    public static class FileListAdapter extends AbstractListModel<Object> {
        public List items = new ArrayList();

        public void update(List items) {
            int old = this.items.size();
            this.items = items;
            if (old > 0) {
                fireIntervalRemoved(this, 0, old - 1);
            }
            if (!items.isEmpty()) {
                fireIntervalAdded(this, 0, items.size() - 1);
            }
        }

        @Override
        public int getSize() {
            return items.size();
        }

        @Override
        public Object getElementAt(int index) {
            return items.get(index);
        }
    }
}
