/*
 * Shows a full-width, bottom-anchored list dialog whose rows come from the config's JSON array and
 * reports the user's choice to a SelectCallback by config id. The constructor parses the labels,
 * may insert a leading entry at index 0 by config type, then wires the list, confirm, close and
 * title views. Type 5 toggles entries in a shared selection set, refreshes the adapter, and only
 * finishes on the confirm button. Other types finish on the first tap. Static accessors let the
 * listener classes reach the dialog's private state, and setCallback must run before any selection
 * finishes.
 */
package com.qiyukf.unicorn.ui.form;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.uikit.common.adapter.BaseItemView;
import com.qiyukf.uikit.common.adapter.ItemViewFactory;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.config.FormConfig;
import com.qiyukf.unicorn.ui.adapter.SelectableListAdapter;
import com.qiyukf.unicorn.ui.worksheet.WorksheetView;
import com.qiyukf.unicorn.widget.dialog.DoubleBtnListener;
import com.qiyukf.unicorn.widget.dialog.UnicornDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SelectDialog extends Dialog {
    /**
     * Read only through decrypt, by the index ranges 0–1, 1–5, 5–29 and 29–30.
     */
    private static short[] encryptedStrings = {957, 7768, 7753, 7764, 7768, 7692, 7709, 7694, 7695, 7705, 7772, 7697, 7705, 7698, 7689, 7772, 7701, 7688, 7705, 7697, 7695, 7772, 7705, 7694, 7694, 7699, 7694, 7750, 7772, -15152};
    // Decodes a string from the table by XOR-ing each entry with the key.
    private static String decrypt(int start, int end, int key) {
        // The start index is inclusive and the end is exclusive, so decrypt(1, 5, k) yields four
        // characters from entries 1 to 4.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encryptedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
    /**
     * Supplies the type, the item JSON, the title and the id passed back to the callback.
     */
    private FormConfig.SelectConfig config;

    private SelectDialog.SelectCallback callback;
    private Context context;
    private final Logger logger = LoggerFactory.getLogger(WorksheetView.class);
    /**
     * Row labels in list order, so a click position indexes this list directly, leading entry
     * included.
     */
    private List<String> items;
    /**
     * Used by type 5 for the current picks and also handed to the adapter, which is refreshed
     * after each change.
     */
    private Set<String> selectedSet;
    private View contentView;
    private ListView listView;
    private TextView messageView;
    private Button confirmButton;
    private ImageView closeButton;
    private SelectableListAdapter adapter;

    public SelectDialog(Context context, FormConfig.SelectConfig config) {
        // The theme id is applied before any view is inflated.
        super(context, 2131952467);
        this.config = config;
        this.context = context;
        contentView = LayoutInflater.from(getContext()).inflate(2131559178, null);
        setContentView(contentView);

        listView = contentView.findViewById(R.id.listView);
        messageView = contentView.findViewById(R.id.message);
        confirmButton = contentView.findViewById(R.id.button_confirm);
        closeButton = contentView.findViewById(R.id.button_close);

        items = parseItems(config.getItemsJson());
        // A leading entry shifts every parsed label down one place, so a type 4 or 5 list with N
        // parsed labels has N + 1 rows.
        if (config.getType() == 4) {
            items.add(0, context.getString(2131889136));
        } else if (config.getType() == 5) {
            items.add(0, context.getString(2131889223));
        }

        selectedSet = new HashSet<>();
        // The set starts holding the type 5 leading entry's string, so multi mode opens with that
        // entry picked and the set non-empty.
        selectedSet.add(context.getString(2131889223));
        adapter = new SelectableListAdapter(context, items, new ItemViewFactory(ItemView.class), config.getType(), "", selectedSet) {
            @Override
            public final boolean isEnabled(int position) {
                return super.isEnabled(position);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) getItems(SelectDialog.this).get(position);
                if (getConfig(SelectDialog.this).getType() == 5) {
                    if (getDialogContext(SelectDialog.this).getString(2131889223).equals(item)) {
                        getSelected(SelectDialog.this).clear();
                        getSelected(SelectDialog.this).add(getDialogContext(SelectDialog.this).getString(2131889223));
                    } else {
                        getSelected(SelectDialog.this).remove(getDialogContext(SelectDialog.this).getString(2131889223));
                        if (getSelected(SelectDialog.this).contains(item)) {
                            getSelected(SelectDialog.this).remove(item);
                        } else {
                            getSelected(SelectDialog.this).add(item);
                        }
                    }

                    getListAdapter(SelectDialog.this).notifyDataSetChanged();
                    // Toggling off the last pick can empty the set, and the confirm button is
                    // disabled until something is picked again.
                    if (getSelected(SelectDialog.this).size() == 0) {
                        getConfirmButton(SelectDialog.this).setEnabled(false);
                    } else {
                        getConfirmButton(SelectDialog.this).setEnabled(true);
                    }
                } else {
                    // For type 4, position 0 is the leading entry and reports an empty string.
                    String text = position == 0 && getConfig(SelectDialog.this).getType() == 4 ? "" : item;
                    // Single-choice types close on one tap, with no confirm step.
                    finishWithSelection(SelectDialog.this, text);
                }

            }
        });

        // The confirm button is shown only in multi mode, where taps toggle instead of finishing.
        if (config.getType() == 5) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    String text = getSelectedText(SelectDialog.this);
                    finishWithSelection(SelectDialog.this, text);
                }
            });
        } else {
            confirmButton.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Cancelling closes without calling the callback.
                SelectDialog.this.cancel();
            }
        });

        // An empty or null title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(config.getTitle())) {
            messageView.setText(config.getTitle());
        }

    }

    /**
     * Walks items rather than the set, so the result follows list order whatever the tap order.
     * For example, rows [L, A, B] with picks {B, A} give A, the separator, then B. Picks that are
     * not in items are skipped, and the leading entry is included when picked.
     */
    private String joinSelected() {
        StringBuilder builder = new StringBuilder();
        for (String item : items) {
            if (selectedSet.contains(item)) {
                builder.append(item);
                builder.append(decrypt(0, 1, 902));
            }
        }

        // Drops the separator left after the last label; with no matching picks the result is an
        // empty string.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    public static List getItems(SelectDialog dialog) {
        return dialog.items;
    }

    /**
     * Each array element must be an object holding the label under one fixed key.
     */
    private List<String> parseItems(String json) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = JsonUtils.parseArray(json);
            for (int index = 0; index < array.length(); index++) {
                list.add(array.getJSONObject(index).getString(decrypt(1, 5, 7724)));
            }
            return list;
        } catch (Exception e) {
            Logger logger = this.logger;
            String text = String.valueOf(json);
            logger.error(decrypt(5, 29, 7804).concat(text));
            return list;
        }
    }

    /**
     * Reports first, then dismisses rather than cancels, so the callback sees the config id and
     * the chosen text.
     */
    public static void finishWithSelection(SelectDialog dialog, String text) {
        dialog.callback.onSelected(dialog.config.getId(), text);
        dialog.dismiss();
    }

    public static FormConfig.SelectConfig getConfig(SelectDialog dialog) {
        return dialog.config;
    }

    public static Context getDialogContext(SelectDialog dialog) {
        return dialog.context;
    }

    public static Set getSelected(SelectDialog dialog) {
        return dialog.selectedSet;
    }

    public static SelectableListAdapter getListAdapter(SelectDialog dialog) {
        return dialog.adapter;
    }

    public static Button getConfirmButton(SelectDialog dialog) {
        return dialog.confirmButton;
    }

    public static String getSelectedText(SelectDialog dialog) {
        return dialog.joinSelected();
    }

    public final void setCallback(SelectDialog.SelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onBackPressed() {
        boolean tag = true;

        if (config.getType() == 5) {
            StringBuilder builder = new StringBuilder();
            for (String item : items) {
                if (selectedSet.contains(item)) {
                    builder.append(item);
                    builder.append(decrypt(29, 30, -15125));
                }
            }

            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }

            // Ask before leaving when something is selected
            if (!TextUtils.isEmpty(joinSelected())) {
                // Clearing the flag stops the default back handling at the end from running while
                // the prompt is open.
                tag = false;
                UnicornDialog.showDoubleBtnDialog(context, null, context.getString(2131889028), true, new DoubleBtnListener() {
                    @Override
                    public void oKBtnClick() {
                        // Calls Dialog's own back handling directly, skipping this override so the
                        // prompt is not shown again.
                        SelectDialog.super.onBackPressed();
                    }
                });
            }
        }

        if (tag) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // -1 is MATCH_PARENT, so the window fills both width and height.
        layoutParams.width = -1;
        layoutParams.height = -1;
        // 80 is Gravity.BOTTOM, which anchors the dialog to the bottom of the screen.
        layoutParams.gravity = 80;
        getWindow().setAttributes(layoutParams);
    }

    public interface SelectCallback {
        /**
         * The id is the config's id. The selection is an empty string for the type 4 leading
         * entry in single mode, or the joined text in multi mode.
         */
        void onSelected(long id, String selection);
    }

    /**
     * Row view built by the ItemViewFactory for each row; refresh receives the row's label string.
     */
    public static class ItemView extends BaseItemView {
        private TextView titleView;
        private ImageView iconView;

        @Override
        public int getResId() {
            return 2131559310;
        }

        @Override
        public void inflate() {
            titleView = (TextView) findView(R.id.title);
            iconView = (ImageView) findView(R.id.icon);
        }

        @Override
        public void refresh(Object o) {
            String title = (String) o;
            titleView.setText(title);
            // The icon is shown only when the adapter reports the row at this position as
            // selectable.
            if (((SelectableListAdapter) getAdapter()).isItemSelectable(position)) {
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
    }
}
