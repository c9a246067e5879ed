/*
 * Shows a bottom popup with a two-column grid of dictionary entries that the user can
 * multi-select. On creation it pre-marks entries whose labels appear in selectedValues, split on a
 * decoded separator. Each tap updates the entities' select flags, with entry 0 as an exclusive
 * option, and rebuilds x from the values of the selected entries. The finish button passes
 * popupType and x to the listener. Entities are matched by label when pre-marked but reported by
 * value.
 */
package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import ru.lanrivo.common.R;
import ru.lanrivo.common.entity.personalcenter.DictTypeEntity;

import unnamed.DictTypeAdapter;
import unnamed.NullEmptyUtils;
import unnamed.mu;
import unnamed.OnAdapterItemClickListener;
import androidx.annotation.NonNull;

public class BfzOrZlfsPopup extends BottomPopupView {
    /**
     * One-entry table that decode turns into the separator used to split selectedValues.
     */
    private static short[] ENCODED = {22104};
    public Context context;
    public int popupType;
    public List<DictTypeEntity> entities;
    public String selectedValues;
    /**
     * Last joined selection. It stays null until the first tap, and it becomes empty when a tap
     * leaves none.
     */
    public String x;
    public OnSelectListener listener;

    // Decodes the characters of ENCODED in [start, end) with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The entities list is kept by reference, and its select flags are changed in place, so the
     * caller's objects see the same flags.
     */
    public BfzOrZlfsPopup(@NonNull Context context, int popupType, OnSelectListener listener, List<DictTypeEntity> entities, String selectedValues) {
        super(context);
        this.context = context;
        this.popupType = popupType;
        this.listener = listener;
        this.entities = entities;
        this.selectedValues = selectedValues;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_pop_bfz;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TextView tvFinish = findViewById(R.id.tv_finish);
        tvFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                z();
                // x is passed as is, so it is still null if the user made no tap, even when
                // entries were pre-marked. The listener must be non-null.
                listener.onSelect(popupType, x);
            }
        });

        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(view -> onCancelClick(view));

        TextView tvTitle = findViewById(R.id.tv_title);

        RecyclerView ryBfz = findViewById(R.id.ry_bfz);
        ryBfz.setLayoutManager(new GridLayoutManager(context, 2));


        // Pre-marking runs only when both inputs are non-empty; otherwise the entities keep the
        // flags they came with. Each entity is reset to unselected, then marked on its first exact
        // label match.
        if (NullEmptyUtils.isNotEmpty(selectedValues) && NullEmptyUtils.isNotEmpty(entities)) {
            String[] selectedValueArray = selectedValues.split(decode(0, 1, 22132));
            for (DictTypeEntity entity : entities) {
                boolean isSelected = false;
                entity.setSelect(isSelected);
                for (int i = 0; i < selectedValueArray.length; i++) {
                    if (entity.getDictLabel().equals(selectedValueArray[i])) {
                        isSelected = true;
                        entity.setSelect(isSelected);
                        break;
                    }
                }
            }
        }

        DictTypeAdapter dictAdapter = new DictTypeAdapter(R.layout.common_item_tnb_type, entities);
        ryBfz.setAdapter(dictAdapter);

        dictAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            private static short[] ENCODED = {63};

            // Decodes the characters of ENCODED in [start, end) with the given XOR key.
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
                // Tapping entry 0 selects it alone and clears the rest, and tapping it again keeps
                // it selected.
                if (position == 0) {
                    for (int i = 0; i < entities.size(); i++) {
                        DictTypeEntity entity = entities.get(i);
                        if (i == position) {
                            entity.setSelect(true);
                        } else {
                            entity.setSelect(false);
                        }
                    }
                } else {
                    // Any other tap clears entry 0 and toggles the tapped entry. For example, with
                    // 0 selected, tapping 2 turns 0 off and 2 on, and tapping 2 again leaves
                    // nothing selected.
                    DictTypeEntity entity0 = entities.get(0);
                    entity0.setSelect(false);
                    DictTypeEntity entity = entities.get(position);
                    if (entity.isSelect()) {
                        entity.setSelect(false);
                    } else {
                        entity.setSelect(true);
                    }
                }
                dictAdapter.x();

                // Appends each selected entity's dict value followed by a one-character separator,
                // so values A and C give A, sep, C, sep before trimming.
                StringBuffer sbSelect = new StringBuffer();
                for (DictTypeEntity entity : entities) {
                    if (entity.isSelect()) {
                        sbSelect.append(entity.getDictValue()).append(decode(0, 1, 19));
                    }
                }
                String resultSelect = sbSelect.toString();
                // An empty result sets x to empty.
                if (NullEmptyUtils.isNotEmpty(resultSelect)){
                    // Drops the trailing separator.
                    x = resultSelect.substring(0, resultSelect.length() - 1);
                } else {
                    x = resultSelect;
                }

            }
        });


    }


    private void onCancelClick(View view) {
        // Unlike the finish button, cancel does not notify the listener.
        z();
    }

    /**
     * type echoes the popupType given to the constructor; result is x, which is null, empty or the
     * joined values.
     */
    public interface OnSelectListener {
        void onSelect(int type, String result);
    }
}
