/*
 * Lists alarm scenes in a RecyclerView, showing each scene's name, time range and glucose bounds
 * next to an enable switch. checkedStates records which positions are switched on:
 * initCheckedStates fills it from the scenes, and onBindViewHolder reads it back to set the switch
 * and the text colour. When the user toggles a switch, the map is updated, an analytics event is
 * logged, the scene is changed and the whole list is refreshed. A request bean built from the
 * scene is then passed to the save listener. Clicks on a row's content area are forwarded to the
 * item child click listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.entity.BsAlarmCScenesRequestBean;

public class AlarmSceneAdapter extends RecyclerView.Adapter<AlarmSceneAdapter.SceneViewHolder> {
    /**
     * Character table read only through decodeString; each call picks a slice of it and passes its
     * own key.
     */
    private static short[] encodedChars = {9305, 1075, 1075, 1089, 1046, 1046, 23006, 21233, 31227, -17051, 6836, 6821, 6821, 6808, 6842, 6833, 6832, 6841, 6794, 6819, 6836, 6823, 4491, 4504, 4483, 4494, 4505, 4484, 4482, 4483, 4515, 4492, 4480, 4488, 4530, 4507, 4492, 4511, 6524, 6511, 6516, 6521, 6510, 6515, 6517, 6516, 6473, 6510, 6523, 6510, 6511, 6505, 6469, 6508, 6523, 6504};

    public interface ItemChildClickListener {
        void onItemChildClick(int position);
    }

    /**
     * Builds a string of end minus start characters by XOR-ing each table entry in [start, end)
     * with key and narrowing it to a char; for example (0, 1, key) yields one character.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (key ^ encodedChars[start + i]);
        }
        return new String(chars);
    }

    public interface SceneSaveListener {
        void onSave(BsAlarmCScenesRequestBean bsAlarmCScenesRequestBean);
    }

    public ItemChildClickListener onItemChildClickListener;
    public List<PersonalInfoEntity.AlarmScene> scenes;
    public Context context;
    /**
     * Keys are adapter positions, and a key is present only while that row is switched on. The
     * stored value is always true, so only the presence of the key matters. The map starts empty,
     * so until initCheckedStates runs every row binds with its switch off.
     */
    public Map<Integer, Boolean> checkedStates = new HashMap<>();
    /**
     * True only while onBindViewHolder restores a switch, so the switch listener can tell restored
     * changes from user toggles.
     */
    public boolean binding;
    /**
     * Passed unchanged into every formatGlucose call.
     */
    public boolean celsius;
    public SceneSaveListener saveListener;

    public AlarmSceneAdapter(Context context, List<PersonalInfoEntity.AlarmScene> list, boolean celsius) {
        this.context = context;
        this.scenes = list;
        this.celsius = celsius;
    }

    @Override
    public void onBindViewHolder(@NonNull final SceneViewHolder sceneViewHolder, final int position) {
        final PersonalInfoEntity.AlarmScene alarmScene = scenes.get(position);
        final PersonalInfoEntity.AlarmDTO alarm = alarmScene.getAlarm();
        // Decoded on each bind and placed both between the two times and between the two bounds.
        String separator = decodeString(0, 1, 9332);
        String format;
        // The first row always shows the all-day text, whatever start and end times its scene
        // holds.
        if (position == 0) {
            format = context.getString(R.string.personalcenter_diy_all_day);
        } else {
            String timePattern = decodeString(1, 6, 1147);
            format = TimeFormatter.formatTime(alarmScene.getEffectiveStartTime(), timePattern) + separator + TimeFormatter.formatTime(alarmScene.getEffectiveEndTime(), timePattern);
        }
        sceneViewHolder.nameView.setText(alarmScene.getSceneName());
        sceneViewHolder.timeView.setText(format);
        // Both bounds are stored as strings and parsed here; a value that is not a number makes
        // parseFloat throw, and the bind fails.
        sceneViewHolder.valueView.setText(GlucoseStats2.formatGlucose(Float.parseFloat(alarm.getLower_l()), celsius) + separator + GlucoseStats2.formatGlucose(Float.parseFloat(alarm.getUpper_l()), celsius));
        // A new listener is set on each bind, so it captures this bind's position, scene and alarm
        // and replaces the one a recycled holder had before.
        sceneViewHolder.switchButton.setOnCheckedChangeListener(new SwitchButton.CheckedChangeListener() {
            private static short[] encodedChars = {-25651, 28507, 19599, 19893, 28765, -32225};

            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (key ^ encodedChars[start + i]);
                }
                return new String(chars);
            }

            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                // The map is updated before the binding check, so the restore below also keeps
                // checkedStates in step with the switch.
                if (isChecked) {
                    AlarmSceneAdapter.getCheckedStates(AlarmSceneAdapter.this).put(position, true);
                } else {
                    AlarmSceneAdapter.getCheckedStates(AlarmSceneAdapter.this).remove(position);
                }
                // Changes caused by the restore in this same bind skip the analytics, save and
                // refresh steps.
                if (!AlarmSceneAdapter.isBinding(AlarmSceneAdapter.this)) {
                    AlarmSceneAdapter.sendStatusEvent(AlarmSceneAdapter.this, isChecked, decodeString(0, 6, 5005));
                    alarmScene.setEnableStatus(isChecked);
                    // Rebinds every row, so the text colours follow the map entry that was just
                    // updated.
                    AlarmSceneAdapter.this.notifyDataSetChanged();
                    // The bean copies the scene's fields after its enable status has been set;
                    // times become strings via String.valueOf and the retry count via toString.
                    BsAlarmCScenesRequestBean bean = new BsAlarmCScenesRequestBean();
                    bean.setEnableStatus(alarmScene.isEnableStatus());
                    bean.setId(alarmScene.getId());
                    bean.setLower(alarm.getLower_l());
                    bean.setRetryNum(alarmScene.getRetryNum().toString());
                    bean.setRingtone(alarmScene.getRingtone());
                    bean.setSceneEndTime(String.valueOf(alarmScene.getEffectiveEndTime()));
                    bean.setSceneName(alarmScene.getSceneName());
                    bean.setSceneStartTime(String.valueOf(alarmScene.getEffectiveStartTime()));
                    bean.setUpper(alarm.getUpper_l());
                    bean.setEnableAlarmShock(alarmScene.isEnableAlarmShock());
                    AlarmSceneAdapter.getSaveListener(AlarmSceneAdapter.this).onSave(bean);
                }
            }
        });
        // Suppresses the switch listener while the stored state is restored
        this.binding = true;
        // A position missing from the map means off, shown with grey text; a present position
        // means on, shown with black text.
        if (this.checkedStates == null || !this.checkedStates.containsKey(position)) {
            sceneViewHolder.switchButton.setChecked(false);
            sceneViewHolder.nameView.setTextColor(ColorUtils.getColor(this.context, R.color.color_999));
            sceneViewHolder.timeView.setTextColor(ColorUtils.getColor(this.context, R.color.color_999));
            sceneViewHolder.valueView.setTextColor(ColorUtils.getColor(this.context, R.color.color_999));
        } else {
            sceneViewHolder.switchButton.setChecked(true);
            sceneViewHolder.nameView.setTextColor(ColorUtils.getColor(this.context, R.color.black));
            sceneViewHolder.timeView.setTextColor(ColorUtils.getColor(this.context, R.color.black));
            sceneViewHolder.valueView.setTextColor(ColorUtils.getColor(this.context, R.color.black));
        }
        // Cleared right after the restore, so later user toggles trigger the save path.
        this.binding = false;
        sceneViewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks on the content area are ignored.
                if (AlarmSceneAdapter.getItemChildClickListener(AlarmSceneAdapter.this) == null) {
                    return;
                }
                AlarmSceneAdapter.getItemChildClickListener(AlarmSceneAdapter.this).onItemChildClick(position);
            }
        });
    }

    @NonNull
    @Override
    public SceneViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.personalcenter_item_diy_reminder, viewGroup, false);
        return new SceneViewHolder(inflate);
    }

    /**
     * Rebuilds the map from scratch, adding the position of each scene whose enable status is
     * true; call it before binding so the switches show the stored state.
     */
    public void initCheckedStates() {
        this.checkedStates.clear();
        for (int i = 0; i < this.scenes.size(); i++) {
            if (this.scenes.get(i).isEnableStatus()) {
                this.checkedStates.put(i, true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.scenes.size();
    }

    public void setOnItemChildClickListener(ItemChildClickListener clickListener) {
        this.onItemChildClickListener = clickListener;
    }

    public void setSaveListener(SceneSaveListener sceneSaveListener) {
        this.saveListener = sceneSaveListener;
    }

    /**
     * Picks one of two decoded state labels from isOn, then logs event 107 with three decoded keys
     * paired, in order, with the current user id, the given label and that state label.
     */
    public final void reportSwitchEvent(boolean isOn, String label) {
        String switchState = isOn ? decodeString(6, 8, 1758) : decodeString(8, 10, 10376);
        AnalyticsTracker companion = AnalyticsTracker.INSTANCE;
        String userKey = decodeString(10, 22, 6869);
        String labelKey = decodeString(22, 38, 4589);
        String stateKey = decodeString(38, 56, 6426);
        companion.logEvent(107, new String[]{userKey, labelKey, stateKey}, new String[]{AppState.getUserId(), label, switchState});
    }

    /**
     * Static accessors used by the anonymous listeners in onBindViewHolder to reach this adapter's
     * fields and methods.
     */
    public static Map getCheckedStates(AlarmSceneAdapter alarmSceneAdapter) {
        return alarmSceneAdapter.checkedStates;
    }

    public static boolean isBinding(AlarmSceneAdapter alarmSceneAdapter) {
        return alarmSceneAdapter.binding;
    }

    public static void sendStatusEvent(AlarmSceneAdapter alarmSceneAdapter, boolean isOn, String label) {
        alarmSceneAdapter.reportSwitchEvent(isOn, label);
    }

    public static SceneSaveListener getSaveListener(AlarmSceneAdapter alarmSceneAdapter) {
        return alarmSceneAdapter.saveListener;
    }

    public static ItemChildClickListener getItemChildClickListener(AlarmSceneAdapter alarmSceneAdapter) {
        return alarmSceneAdapter.onItemChildClickListener;
    }

    /**
     * Looks each child view up by id once, so a bind only sets text, colours and listeners.
     */
    public class SceneViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout contentLayout;
        public TextView nameView;
        public TextView timeView;
        public TextView valueView;
        public SwitchButton switchButton;

        public SceneViewHolder(View view) {
            super(view);
            this.contentLayout = (ConstraintLayout) view.findViewById(R.id.cst);
            this.nameView = (TextView) view.findViewById(R.id.tv_diy_name);
            this.valueView = (TextView) view.findViewById(R.id.tv_diy_value);
            this.timeView = (TextView) view.findViewById(R.id.tv_diy_time);
            this.switchButton = (SwitchButton) view.findViewById(R.id.sb_diy);
        }
    }
}
