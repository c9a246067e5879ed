/*
 * Backs a file-list view. Each file row shows its name, a type icon and a human-readable size.
 * Each directory row shows a folder icon and how many entries FileScanner finds in it, using the
 * adapter's filter, recursion flag and size limit. A parallel boolean array records checkbox state
 * by position and has to match the file list in length; setFiles replaces both, and clearSelection
 * resets the marks. Row clicks reach OnItemClickListener only for directories, while checkbox
 * changes write straight into the array. Rows are recycled through a ViewHolder kept in each
 * view's tag.
 */
package com.qiyukf.unicorn.fileselect.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.attachment.FileIconResolver;
import com.qiyukf.unicorn.attachment.file.FileScanner;

import java.io.File;
import java.io.FileFilter;
import java.text.DecimalFormat;
import java.util.List;

public final class FileAdapter extends BaseAdapter {
    private static short[] obfuscatedChars = {-21011, -24350, -31429, -31438, -18114, -18127,
            -24557, -24554, -23180, -23198, -17882, -31903};

    // XOR-decodes the slice [start, end) of the table
    private static String decodeString(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (obfuscatedChars[start + i] ^ xorKey);
        }
        return new String(chars);
    }

    private List<File> files;
    private Context context;
    private FileFilter filter;
    private boolean showCheckBox;
    private boolean recursive;
    private boolean[] checked;
    private long maxSize;
    private OnItemClickListener listener;

    public final void clearSelection() {
        // Clears every mark, then asks for a redraw so the visible checkboxes update from the
        // array.
        for (int i = 0; i < checked.length; i++) {
            checked[i] = false;
        }
        notifyDataSetChanged();
    }

    public final void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public final void setFiles(List<File> files) {
        this.files = files;
        // Selections restart as all false, sized to the new list. Unlike clearSelection, this does
        // not call notifyDataSetChanged.
        checked = new boolean[files.size()];
    }

    public FileAdapter(List<File> files, Context context, FileFilter filter, boolean displayCheckBox, boolean recursive, long maxSize) {
        this.files = files;
        this.context = context;
        this.filter = filter;
        showCheckBox = displayCheckBox;
        this.recursive = recursive;
        this.maxSize = maxSize;
        // A null list throws here, because size() is called at once.
        checked = new boolean[this.files.size()];
    }

    @Override
    public final int getCount() {
        return files.size();
    }

    @Override
    public final Object getItem(int position) {
        return getFile(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated and given its ViewHolder only when there is no view to recycle;
        // recycled views reuse the holder stored in their tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ysf_item_file, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        File file = getFile(position);
        if (file.isFile()) {
            viewHolder.nameView.setText(file.getName());
            int icon = FileIconResolver.getIconResId(file.getName(), false);
            viewHolder.icon.setImageResource(icon);
            long length = file.length();
            String size;
            // A length of 0 shows a fixed one-char decoded text instead of a formatted size;
            // File.length also returns 0 when the file does not exist. This branch also keeps
            // log10 away from 0 below.
            if (length <= 0L) {
                size = decodeString(0, 1, -21027);
            } else {
                String[] units = new String[]{decodeString(1, 2, -24416), decodeString(2, 4, -31376),
                        decodeString(4, 6, -18061), decodeString(6, 8, -24492), decodeString(8, 10, -23264)};
                // unit index: how many times the length can be divided by 1024
                int digitGroup = (int) (Math.log10(length) / Math.log10(1024));
                // Example: 1536 bytes gives log10(1536)/log10(1024) ≈ 1.06, so digitGroup is 1.
                // The value 1536/1024 = 1.5 is formatted with the decoded pattern and followed by
                // a one-char separator and units[1].
                size = new DecimalFormat(decodeString(10, 11, -17915)).format(length / Math.pow(1024, digitGroup))
                        + decodeString(11, 12, -31935) + units[digitGroup];
            }
            viewHolder.sizeView.setText(context.getString(R.string.ysf_f_size, size));
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.icon.setImageResource(R.drawable.ysf_ic_folder_white);
            viewHolder.nameView.setText(file.getName());
            // FileScanner runs again each time the row is bound, and the row shows how many files
            // it returns.
            List<File> retFiles = FileScanner.getFileList(file.getAbsolutePath(), filter, recursive, maxSize);
            viewHolder.sizeView.setText(context.getString(R.string.ysf_f_elements, String.valueOf(retFiles.size())));
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        // With checkboxes disabled, this overrides the VISIBLE set in the file branch, so no row
        // shows one.
        if (!showCheckBox) {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        // The click listener is replaced on every bind, so a recycled view never keeps an older
        // row's file or position. Clicks on plain files do nothing.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (file.isDirectory()) {
                    OnItemClickListener l = FileAdapter.getListener(FileAdapter.this);
                    if (l != null) {
                        l.click(position);
                    }
                }
            }
        });

        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The old change listener is removed before setChecked, so restoring this row's state on a
        // recycled view cannot fire the previous row's listener and write into the wrong position.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(checked[position]);
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes into the array directly without a redraw, since the checkbox already
                // shows the new state.
                FileAdapter.getChecked(FileAdapter.this)[position] = isChecked;
            }
        });

        return convertView;
    }

    /**
     * Caches the five child views of one row, found once by id when the row is inflated.
     */
    public final class ViewHolder {
        private TextView nameView;
        private ImageView icon;
        private TextView sizeView;
        private CheckBox checkBox;
        private RelativeLayout container;

        public ViewHolder(View view) {
            this.icon = view.findViewById(R.id.coliicon);
            this.container = view.findViewById(R.id.container);
            this.checkBox = view.findViewById(R.id.chb_select);
            this.nameView = view.findViewById(R.id.coliname);
            this.sizeView = view.findViewById(R.id.coliinfo);
        }
    }

    private File getFile(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return files.get(position);
    }

    /**
     * Used by the anonymous listeners in getView. It returns the adapter's own array rather than a
     * copy, so writes through it change the selection state.
     */
    public static boolean[] getChecked(FileAdapter adapter) {
        return adapter.checked;
    }

    public static OnItemClickListener getListener(FileAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Receives the position of a clicked row; getView calls it only for directories.
     */
    public interface OnItemClickListener {
        void click(int position);
    }
}
