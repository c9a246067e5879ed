/*
 * Shows a centered popup that lists app modes and lets the user pick one, then applies the pick
 * when the settings button is tapped. The list is built from four parallel resource arrays, one
 * entity per mode. The currently highlighted row is kept in selectedPosition, which each tap
 * updates and the settings button reads. Picking any mode other than index 0 finishes all
 * activities and routes to a decoded path. Picking index 0 only stores the mode.
 */
package ru.lanrivo.common.view.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.R;
import ru.lanrivo.common.entity.AppModeEntity;

import unnamed.AppModeAdapter;
import unnamed.AppState;
import unnamed.Router;
import unnamed.ScreenUtils;
import unnamed.mu;
import unnamed.OnAdapterItemClickListener;
import androidx.annotation.NonNull;

public class AppModePreferencePop extends CenterPopupView {
    /**
     * Index of the highlighted mode, defaulting to 0. The list is built from it, each tap updates
     * it, and the settings button reads it; only a non-zero value triggers the restart path.
     */
    public int selectedPosition = 0;

    public AppModePreferencePop(@NonNull Context context) {
        super(context);
    }

    @Override
    public void R() {
        AppState.setAppModePopupShowing(false);
        super.R();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_pop_app_mode_preference;
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at 80% of screen height, truncated to an int; a 2000 px screen gives
        // 1600.
        return (int) (ScreenUtils.getScreenHeight() * 0.8);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        RecyclerView ryMode = findViewById(R.id.ry_mode);
        ryMode.setLayoutManager(new LinearLayoutManager(getContext()));

        // The loop length comes from the name array alone, so the explanation, background and icon
        // arrays need at least as many entries. A missing resource id is read back as -1.
        String[] modeNameArray = getContext().getResources().getStringArray(R.array.common_app_mode_name_array);
        String[] modeExplanationArray = getContext().getResources().getStringArray(R.array.common_app_mode_explanation_array);
        TypedArray bgArray = getContext().getResources().obtainTypedArray(R.array.common_app_mode_bg_array);
        TypedArray iconArray = getContext().getResources().obtainTypedArray(R.array.common_app_mode_icon_array);


        List<AppModeEntity> entities = new ArrayList<>();
        for (int i = 0; i < modeNameArray.length; i++) {
            AppModeEntity entity = new AppModeEntity();
            entity.setModeName(modeNameArray[i]);
            entity.setSelect(i == selectedPosition);
            entity.setModeExplanation(modeExplanationArray[i]);
            entity.setBgDrawable(bgArray.getResourceId(i, -1));
            entity.setModeIcon(iconArray.getResourceId(i, -1));
            entities.add(entity);
        }
        // Both TypedArrays are released only after the loop has read every id; they must not be
        // read after this.
        bgArray.recycle();
        iconArray.recycle();

        AppModeAdapter modeAdapter = new AppModeAdapter(R.layout.personalcenter_item_app_mode, entities);
        ryMode.setAdapter(modeAdapter);
        modeAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
                // Keeps exactly one entity selected, the tapped one, then calls the adapter's x().
                selectedPosition = position;
                for (int i=0; i<entities.size(); i++) {
                    entities.get(i).setSelect(i == position);
                }
                modeAdapter.x();
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                z();
            }
        });

        findViewById(R.id.tv_go_setting).setOnClickListener(new OnClickListener() {
            private static short[] ENCODED = {-29388, -29321, -29318, -29330, -29323, -29320, -29325, -29388, -29322, -29318,
                    -29326, -29323};

            // Decodes the characters of ENCODED in [start, end) with the given XOR key.
            private static String decode(int start, int end, int key) {
                // Each short is XORed with the key and narrowed to a char; start and end must lie
                // within ENCODED.
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                z();
                // The chosen mode is saved first in every case. A non-zero mode then clears the
                // activity stack, navigates with a fade transition and finishes the host; the cast
                // needs the popup's context to be an Activity.
                AppState.setAppMode(selectedPosition);
                if (selectedPosition != 0) {
                    com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
                    Router.getInstance().build(decode(0, 12, -29413)).withTransition(android.R.anim.fade_in,android.R.anim.fade_out).navigation();
                    ((Activity) getContext()).finish();
                }
            }
        });
    }
}
