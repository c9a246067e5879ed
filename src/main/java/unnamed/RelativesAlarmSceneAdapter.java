package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.lanrivo.common.entity.guardianship.RelativesAlarmDetailResponseEntity;
import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.personalcenter.R;

/**
 * The alarm scenes set for a followed relative (the relatives' alarm settings name it
 * AlarmSceneAdapter, the name the user's own scene list has): per row the scene's name, its time
 * (the first scene all day), its low-high range in the viewer's unit and its on/off switch. A tap on
 * the row and a switch change go to the two callbacks.
 */
public class RelativesAlarmSceneAdapter extends RecyclerView.Adapter<RelativesAlarmSceneAdapter.SceneHolder> {
    public interface ItemClick {
        void onItemClick(int position);
    }

    public interface ToggleClick {
        void onToggle(int index, boolean enable);
    }

    private final Context context;
    private final boolean mmol;
    private List<RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO> scenes;
    private ItemClick itemClick;
    private ToggleClick toggleClick;

    public RelativesAlarmSceneAdapter(Context context, List<RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO> scenes, boolean mmol) {
        this.context = context;
        this.scenes = scenes;
        this.mmol = mmol;
    }

    public void setData(List<RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO> scenes) {
        this.scenes = scenes;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClick itemClick, ToggleClick toggleClick) {
        this.itemClick = itemClick;
        this.toggleClick = toggleClick;
    }

    @Override
    public SceneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SceneHolder(LayoutInflater.from(context).inflate(R.layout.personalcenter_item_diy_reminder, parent, false));
    }

    @Override
    public void onBindViewHolder(SceneHolder holder, int position) {
        RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO scene = scenes.get(position);
        holder.name.setText(scene.getSceneName());
        holder.time.setText(position == 0 ? context.getString(R.string.personalcenter_diy_all_day)
                : TimeFormatter.formatTime(scene.getEffectiveStartTime(), "HH:mm") + "-" + TimeFormatter.formatTime(scene.getEffectiveEndTime(), "HH:mm"));
        holder.value.setText(range(scene.getDataWarnLower()) + "-" + range(scene.getDataWarnUpper()));
        holder.toggle.setOnCheckedChangeListener(null);
        holder.toggle.setChecked(scene.isEnable());
        holder.toggle.setOnCheckedChangeListener((button, checked) -> {
            scene.setEnable(checked);
            if (toggleClick != null) {
                toggleClick.onToggle(holder.getAdapterPosition(), checked);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemClick != null) {
                itemClick.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    private String range(String limit) {
        return limit == null || limit.isEmpty() ? "" : String.valueOf(GlucoseStats2.formatGlucose(Float.parseFloat(limit), mmol));
    }

    @Override
    public int getItemCount() {
        return scenes.size();
    }

    static class SceneHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;
        final TextView value;
        final SwitchButton toggle;

        SceneHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_diy_name);
            time = view.findViewById(R.id.tv_diy_time);
            value = view.findViewById(R.id.tv_diy_value);
            toggle = view.findViewById(R.id.sb_diy);
        }
    }
}
