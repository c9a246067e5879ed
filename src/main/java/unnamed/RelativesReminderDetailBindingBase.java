package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.guardianship.R;
import ru.lanrivo.guardianship.viewmodel.RelativesReminderDetailViewModel;

/**
 * Abstract base of the relative's reminder detail binding
 * (guardianship_activity_relatives_reminder_detail): the views the original
 * {@link RelativesReminderDetailBinding} passes up, in its order, and its view model. The screen
 * reads the title input as editText; the time group, the voice/repeat actions and the delete row,
 * which the original does not bind, are the layout's views of those ids.
 */
public abstract class RelativesReminderDetailBindingBase extends ViewDataBinding {
    /** edt_reminder_name: the model's reminderTitle. */
    public final EditText reminderTitleInput;
    /** iv_end_time_arrow. */
    public final ImageView firstActionIcon;
    /** iv_start_time_arrow. */
    public final ImageView secondActionIcon;
    public final TitleBar titleBar;
    /** tv_delete. */
    public final TextView actionText;
    public final TextView tvEffectTime;
    public final TextView tvEndTime;
    /** tv_input_range_lower: the lower limit with its unit. */
    public final TextView rangeStartText;
    /** tv_input_range_upper: the upper limit with its unit. */
    public final TextView rangeEndText;
    public final TextView tvRangeLower;
    public final TextView tvRangeUpper;
    public final TextView tvReminderName;
    public final TextView tvReminderRange;
    public final TextView tvReminderRepeat;
    public final TextView tvReminderVoice;
    /** tv_select_end_time: the end time. */
    public final TextView sceneNameText;
    /** tv_select_reminder_voice: the voice. */
    public final TextView enableStateText;
    /** tv_select_repeat: the repeat count. */
    public final TextView repeatCountText;
    /** tv_select_start_time: the start time. */
    public final TextView repeatDaysText;
    public final TextView tvStartTime;
    public final EditText editText;
    public final View editGroup;
    public final View editActions;
    public final View deleteLayout;
    protected RelativesReminderDetailViewModel viewModel;

    protected RelativesReminderDetailBindingBase(Object bindingComponent, View root, int localFieldCount,
                                                 EditText reminderTitleInput, ImageView firstActionIcon,
                                                 ImageView secondActionIcon, TitleBar titleBar, TextView actionText,
                                                 TextView tvEffectTime, TextView tvEndTime, TextView rangeStartText,
                                                 TextView rangeEndText, TextView tvRangeLower, TextView tvRangeUpper,
                                                 TextView tvReminderName, TextView tvReminderRange,
                                                 TextView tvReminderRepeat, TextView tvReminderVoice,
                                                 TextView sceneNameText, TextView enableStateText,
                                                 TextView repeatCountText, TextView repeatDaysText, TextView tvStartTime) {
        super(bindingComponent, root, localFieldCount);
        this.reminderTitleInput = reminderTitleInput;
        this.firstActionIcon = firstActionIcon;
        this.secondActionIcon = secondActionIcon;
        this.titleBar = titleBar;
        this.actionText = actionText;
        this.tvEffectTime = tvEffectTime;
        this.tvEndTime = tvEndTime;
        this.rangeStartText = rangeStartText;
        this.rangeEndText = rangeEndText;
        this.tvRangeLower = tvRangeLower;
        this.tvRangeUpper = tvRangeUpper;
        this.tvReminderName = tvReminderName;
        this.tvReminderRange = tvReminderRange;
        this.tvReminderRepeat = tvReminderRepeat;
        this.tvReminderVoice = tvReminderVoice;
        this.sceneNameText = sceneNameText;
        this.enableStateText = enableStateText;
        this.repeatCountText = repeatCountText;
        this.repeatDaysText = repeatDaysText;
        this.tvStartTime = tvStartTime;
        this.editText = reminderTitleInput;
        this.editGroup = root.findViewById(R.id.edit_group);
        this.editActions = root.findViewById(R.id.edit_actions);
        this.deleteLayout = root.findViewById(R.id.delete_layout);
    }

    public abstract void setViewModel(RelativesReminderDetailViewModel viewModel);
}
