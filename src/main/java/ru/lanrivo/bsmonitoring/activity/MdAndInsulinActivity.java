/*
 * Screen for recording or editing one medication or insulin-injection entry. init works out
 * actionType, with a present intent extra overriding the injected value, and sets up labels,
 * pickers and the matching list for that type. It also registers a broadcast receiver and a
 * LocalEventBus observer that apply a picked drug to the tapped medication row or to the insulin
 * note. It then either fills the form from an existing punchRecord or starts a new record at the
 * current time. Clicks go through onClick, where pickerType tells the shared wheel popup which
 * field to write, and finish hands the built drug list to viewModel.saveRecords.
 */
package ru.lanrivo.bsmonitoring.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.MdAndInsulinViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.DrugEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.drug.DrugLibEntity;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.view.popup.CommonCancelConfirmPop;
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup;

import unnamed.Analytics;
import unnamed.BR;
import unnamed.LocalBroadcastHelper;
import unnamed.LocalEventBus;
import unnamed.ColorUtils;
import unnamed.DateBinder;
import unnamed.DateUtils2;
import unnamed.DrugListAdapter;
import unnamed.GsonUtils2;
import unnamed.IntCallback;
import unnamed.MdAndInsulinBinding;
import unnamed.MedicationAdapter;
import unnamed.NullEmptyUtils;
import unnamed.OnAdapterItemChildClickListener;
import unnamed.OnAdapterItemClickListener;
import unnamed.mu;
import unnamed.PopupBuilder;
import unnamed.PopupCallbackDefaults;
import unnamed.BaseQuickAdapter;
import unnamed.Router;
import unnamed.ViewState;
import unnamed.AppState;

/**
 * 用药与打针
 */
@Route(path = "/bsm/md/and/insulin")
public class MdAndInsulinActivity extends BaseActivity<MdAndInsulinBinding, MdAndInsulinViewModel> implements View.OnClickListener {

    /**
     * 用药与打针类型
     */
    @Autowired(name = "actionType")
    public int actionType;

    /**
     * 列表中已经打卡的记录（用于编辑）
     */
    @Autowired(name = "punch_detail")
    public LifeEventEntity.RecordsDTO punchRecord;

    /**
     * 添加药物时选择的单位集合
     */
    public List<String> drugUnits;

    /**
     * 空置的药物集合
     */
    public List<DrugEntity> drugList = new ArrayList<>();

    /**
     * 选择滚动选项时的类型 1代表选中药物的计量单位，2为时间段，3为场景名称
     */
    public int pickerType = 1;

    /**
     * 时间段集合
     */
    public List<String> timePeriods;

    /**
     * 场景名称集合
     */
    public List<String> sceneNames;

    /**
     * Created in init only when actionType is MEDICATIONS; in insulin mode it stays null.
     */
    public MedicationAdapter medicationAdapter;

    /**
     * Created in init with whether this is a new record and the punch tag; onPause, onResume and
     * onDestroy each call into it.
     */
    public ViewState pageTracker;
    /** Hands the drug posted on LocalEventBus to the drug receiver; created in init. */
    private androidx.lifecycle.Observer<Object> drugObserver;
    /**
     * Analytics tag chosen in init by action type (medication or insulin) and passed with every
     * tracking call on this screen.
     */
    public String punchTag;

    /**
     * Medication row most recently tapped. The drug receiver and the unit picker write into it, so
     * it is null until a row is tapped, and in that state a received medication drug is dropped.
     */
    public DrugEntity drugEntity;
    /**
     * Adapter position of drugEntity, used to redraw just that row after its name, unit or
     * expansion changes.
     */
    public int selectedIndex;

    public DrugListAdapter insulinAdapter;
    /**
     * The insulin adapter shows this list directly. It is filled from AppState for the current
     * user, and deleting a row saves it back under the same key.
     */
    public List<DrugEntity> insulinHistory = new ArrayList<>();

    /**
     * 是否可编辑
     */
    public boolean editable = true;

    /**
     * Taken from punchRecord's action data source when editing and passed unchanged to
     * saveRecords; stays 0 for a new record.
     */
    public int dataSource = 0;

    @Override
    public int getLayoutId() {
        return R.layout.bsmonitoring_activity_md_insulin;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void init() {
        super.init();
        // Injection runs before the extra is read below, so the line after can still override what
        // it set.
        Router.getInstance().inject(this);
        Intent intent = getIntent();
        // Uses -1 to mean the extra is absent, so only a present value replaces the injected or
        // default actionType.
        int actionType = intent.getIntExtra(decrypt(2, 12, 26734), -1);
        if (actionType != -1) {
            this.actionType = actionType;
        }
        initTitleBar();
        // editMode is true only for the insulin type; every other type is handled as medication
        // here.
        viewModel.editMode.setValue(this.actionType == ActionRecordEnum.INSULIN.getType());
        drugUnits = Arrays.asList(getResources().getStringArray(R.array.bsmonitoring_drug_unit_list));
        sceneNames = Arrays.asList(getResources().getStringArray(R.array.common_punch_Scenes));

        // From here on any type other than MEDICATIONS is treated as insulin, which picks the
        // injection time periods and tag.
        if (this.actionType == ActionRecordEnum.MEDICATIONS.getType()) {
            timePeriods = Arrays.asList(getResources().getStringArray(R.array.bsmonitoring_medication_time_period));
            punchTag = decrypt(12, 14, 31110);
        } else {
            timePeriods = Arrays.asList(getResources().getStringArray(R.array.bsmonitoring_injection_Time));
            punchTag = decrypt(14, 17, 16709);
        }
        // The boolean passed here and to pageTracker is true for a new record and false when
        // editing an existing one.
        Analytics.INSTANCE.trackAction(punchTag, punchRecord == null);
        (pageTracker = new ViewState()).set(punchRecord == null, punchTag);

        // 注册药物广播
        LocalBroadcastHelper broadcastHelper = LocalBroadcastHelper.getInstance(this);
        // Receives the drug picked on the drug choice or search screen: as a JSON string, or as the
        // drug those screens post on LocalEventBus under the same action (registered below).
        class DrugReceiver extends BroadcastReceiver {
            private static short[] encodedChars = {20928, 20951, 20929, 20935, 20958, 20934, 29743, 28017};

            private static String decrypt(int start, int end, int key) {
                char[] buffer = new char[end - start];
                for (int i = 0; i < end - start; i++)
                {
                    buffer[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(buffer);
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the drug as a JSON string extra and parses it into a RecordsDTO before
                // applying it through onDrug.
                String drugInfo = intent.getStringExtra(decrypt(0, 6, 20914));
                onDrug(GsonUtils2.parseJsonString(drugInfo, DrugLibEntity.RecordsDTO.class));
            }

            /**
             * Builds the display name the same way for both modes. With a trade name it is a
             * one-char prefix, the trade name, a one-char separator and then the generic name;
             * without one it is only the generic name. Medication mode writes it into the tapped
             * row, and insulin mode writes it into noteText.
             */
            void onDrug(DrugLibEntity.RecordsDTO drug) {
                String tradeName = drug.getTradeName();
                String name = drug.getName();
                if (MdAndInsulinActivity.this.actionType == ActionRecordEnum.MEDICATIONS.getType()) {
                    // With no row tapped there is nowhere to put the name, so the drug is ignored.
                    if (MdAndInsulinActivity.this.drugEntity == null) return;

                    String drugName = !NullEmptyUtils.isEmpty(tradeName) ? decrypt(7, 8, 27946) + tradeName + decrypt(6, 7, 29810)
                            + name : name;
                    MdAndInsulinActivity.this.drugEntity.setDrugName(drugName);
                    // Expands the row so the new name is visible, then redraws only that position.
                    MdAndInsulinActivity.this.drugEntity.setIsExpend(1);
                    MdAndInsulinActivity.this.medicationAdapter.notifyItemChanged(MdAndInsulinActivity.this.selectedIndex);
                } else {
                    String drugName = !NullEmptyUtils.isEmpty(tradeName) ? decrypt(7, 8, 27946) + tradeName + decrypt(6, 7,
                            29810) + name : name;
                    viewModel.noteText.set(drugName);
                }
            }
        }
        DrugReceiver broadcastReceiver = new DrugReceiver();
        // This receiver and the observer are unregistered in onDestroy.
        broadcastHelper.registerReceiver(decrypt(17, 42, 24951), broadcastReceiver);
        // The bus delivers the drug object itself, so this skips JSON parsing and goes straight to
        // onDrug. The cast expects the poster to send a RecordsDTO.
        drugObserver = drug -> broadcastReceiver.onDrug((DrugLibEntity.RecordsDTO) drug);
        LocalEventBus.with(this).observe(decrypt(17, 42, 24951), drugObserver);

        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int action, String extra) {
                // Only title bar action 2 is handled, and it closes the screen; other actions do
                // nothing here.
                if (action == 2) {
                    finish();
                }
            }
        });
        // 打针与用药处理
        if (this.actionType == ActionRecordEnum.MEDICATIONS.getType()) {
            // Medication labels: title, time, time slot, hint and the reduce and add captions. The
            // else branch sets the same fields with injection wording.
            viewModel.titleText.set(getString(R.string.bsmonitoring_bs_drug_clock_in));
            viewModel.doseText.set(getString(R.string.bsmonitoring_medication_time));
            viewModel.unitText.set(getString(R.string.bsmonitoring_medication_time_slot));
            viewModel.hintText.set(getString(R.string.bsmonitoring_select_medication_time_slot));
            viewModel.summaryText.set(getString(R.string.bsmonitoring_bs_reduce_drug));
            viewModel.sourceText.set(getString(R.string.bsmonitoring_bs_add_drug));
        } else {
            viewModel.titleText.set(getString(R.string.bsmonitoring_bs_insulin_clock_in));
            viewModel.doseText.set(getString(R.string.bsmonitoring_injection_time));
            viewModel.unitText.set(getString(R.string.bsmonitoring_injection_time_slot));
            viewModel.hintText.set(getString(R.string.bsmonitoring_select_injection_time_slot));
            viewModel.summaryText.set(getString(R.string.bsmonitoring_bs_reduce_injection_info));
            viewModel.sourceText.set(getString(R.string.bsmonitoring_bs_add_injection_info));
        }
        // These views share this activity's onClick, which dispatches on the clicked view's id.
        binding.tenthValueText.setOnClickListener(this);
        binding.eleventhValueText.setOnClickListener(this);
        binding.historyLayout.setOnClickListener(this);
        binding.mdLayout.setOnClickListener(this);
        binding.firstValueText.setOnClickListener(this);
        binding.eighthValueText.setOnClickListener(this);
        binding.fourthValueText.setOnClickListener(this);
        binding.fifthValueText.setOnClickListener(this);
        if (this.actionType == ActionRecordEnum.MEDICATIONS.getType()) {
            // Medication mode shows an editable list of drug rows backed by drugList.
            binding.mdList.setLayoutManager(new LinearLayoutManager(this));
            this.medicationAdapter = new MedicationAdapter(R.layout.bsmonitoring_item_add_drug, this.drugList,
                    this.actionType);
            binding.mdList.setAdapter(this.medicationAdapter);
            // Only the name, unit and expand views of a row raise the child click listener below.
            medicationAdapter.addChildClickViewIds(R.id.tv_drug_name, R.id.tv_drug_unit,
                    R.id.iv_extend);
            medicationAdapter.setOnItemChildClickListener(new OnAdapterItemChildClickListener() {
                private static short[] encodedChars = {4716, 4641, 4656, 4654, 4716, 4647, 4657, 4662, 4644, 4716, 4656,
                        4646, 4655, 4646, 4640, 4663, 4650, 4652, 4653, 3467, 3465, 3486, 3459, 3461, 3460, 3518, 3475,
                        3482, 3471};

                private static String decrypt(int start, int end, int key) {
                    char[] buffer = new char[end - start];
                    for (int i = 0; i < end - start; i++)
                    {
                        buffer[i] = (char) (encodedChars[start + i] ^ key);
                    }
                    return new String(buffer);
                }

                @Override
                public void a(@NonNull mu adapter, @NonNull View view, int position) {
                    // The row and its position are stored before dispatching, so a later drug pick
                    // or unit choice lands in this row.
                    DrugEntity drugEntity = (DrugEntity) adapter.getItem(position);
                    MdAndInsulinActivity.this.selectedIndex = position;
                    MdAndInsulinActivity.this.drugEntity = drugEntity;
                    int id = view.getId();
                    if (id == R.id.tv_drug_name) {
                        // Opens the drug choice route with the action type; the chosen drug comes
                        // back through the receiver registered above.
                        Router.getInstance().build(decrypt(0, 19, 4675)).withInt(decrypt(19, 29, 3562)
                                , MdAndInsulinActivity.this.actionType).navigation();
                    } else if (id == R.id.tv_drug_unit) {
                        // pickerType 1 makes the wheel popup write the chosen item into this row's
                        // unit, preselecting its current unit.
                        MdAndInsulinActivity.this.pickerType = 1;
                        showWheelSelectPopup(drugUnits, MdAndInsulinActivity.this.drugEntity.getDrugUnit());
                    } else if (id == R.id.iv_extend) {
                        // Flips expansion between 0 and 1 and redraws the row; any other stored
                        // value becomes 0.
                        drugEntity.setIsExpend(drugEntity.getIsExpend() == 0 ? 1 : 0);
                        adapter.notifyItemChanged(position);
                    }
                }
            });
        } else {
            // 从本地加载打针历史数据
            String insulinHistoryKey = AppState.getUserId();
            // Insulin history is cached per user id; an empty or missing cache leaves the list
            // empty so the empty view shows.
            List<DrugEntity> insulinInCache = AppState.getInsulinDrugHistory(insulinHistoryKey);
            if (NullEmptyUtils.isNotEmpty(insulinInCache)) {
                insulinHistory.addAll(insulinInCache);
            }
            binding.insulinList.setLayoutManager(new LinearLayoutManager(this));
            insulinAdapter = new DrugListAdapter(R.layout.bsmonitoring_item_insulin_his, insulinHistory);
            binding.insulinList.setAdapter(insulinAdapter);
            insulinAdapter.addChildClickViewIds(R.id.iv_delete);

            insulinAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
                    // Read-only records ignore taps so a history entry cannot overwrite their
                    // fields.
                    if (!editable) return;
                    DrugEntity drugEntity = insulinAdapter.getItem(position);
                    // Copies the entry's name into noteText and its dose into nameText, the same
                    // fields finish reads to build the insulin entry.
                    viewModel.noteText.set(drugEntity.getDrugName());
                    viewModel.nameText.set(drugEntity.getDrugDose());
                }
            });

            insulinAdapter.setOnItemChildClickListener(new OnAdapterItemChildClickListener() {
                @Override
                public void a(@NonNull mu adapter, @NonNull View view, int position) {
                    // Deletion is not blocked by editable; it removes the row and immediately
                    // saves the shortened list under the same user key.
                    insulinHistory.remove(position);
                    insulinAdapter.notifyDataSetChanged();
                    AppState.saveInsulinDrugHistory(insulinHistoryKey, insulinHistory);
                }
            });
            // 历史记录设置空视图
            View inflate = LayoutInflater.from(this).inflate(R.layout.common_empty_view, null, false);
            TextView emptyTip = inflate.findViewById(R.id.tv_empty_tip);
            emptyTip.setTextColor(ColorUtils.getColor(this, R.color.color_999));
            emptyTip.setText(getString(R.string.bsmonitoring_no_yet_insulin_punch_in_his));
            // Shown whenever the history list is empty, with grey text explaining there is no
            // injection history yet.
            insulinAdapter.setEmptyView(inflate);
        }
        // 已经打过卡的记录不能添加药物或者打针信息
        if (punchRecord != null) {
            // Existing records hide the add section, so no rows can be added to them.
            binding.insulinLayout.setVisibility(View.GONE);
            Integer sceneTypeCurrent = punchRecord.getSceneType();
            // A record without a scene type is treated as scene 8.
            if (sceneTypeCurrent == null) sceneTypeCurrent = 8;
            viewModel.sceneType.set(sceneTypeCurrent);
            // Looks up the scene label by index. If the type is not below the number of scene
            // names, typeText is not set; for example, type 8 with only six scenes finds no match.
            for (int i = 0; i < sceneNames.size(); i++) {
                if (sceneTypeCurrent.intValue() == i) {
                    viewModel.typeText.set(sceneNames.get(i));
                    break;
                }
            }
            LifeEventEntity.RecordsDTO.ActionDataDTO actionData = punchRecord.getActionData();
            viewModel.setStartTime(punchRecord.getActionStartTime());
            if (actionData != null) {
                String unit = actionData.getUnit();
                String eventType = actionData.getEventType();
                String eventDetail = actionData.getEventDetail();
                String eventConsume = actionData.getEventConsume();
                // Rebuilds one expanded row from the stored action data. Only medication mode adds
                // it to the list; insulin mode shows the name and dose in noteText and nameText
                // instead.
                DrugEntity drug = new DrugEntity();
                drug.setIsExpend(1);
                if (NullEmptyUtils.isNotEmpty(unit)) drug.setDrugUnit(unit);

                if (NullEmptyUtils.isNotEmpty(eventType)) {
                    viewModel.timeSlot.set(eventType);
                }
                if (NullEmptyUtils.isNotEmpty(eventDetail)) {
                    drug.setDrugName(eventDetail);
                    if (this.actionType == ActionRecordEnum.INSULIN.getType()) {
                        viewModel.noteText.set(eventDetail);
                    }
                }
                if (NullEmptyUtils.isNotEmpty(eventConsume)) {
                    drug.setDrugDose(eventConsume);
                    if (this.actionType == ActionRecordEnum.INSULIN.getType()) {
                        viewModel.nameText.set(eventConsume);
                    }
                }
                if (this.actionType == ActionRecordEnum.MEDICATIONS.getType()) {
                    medicationAdapter.addItem(drug);
                }
            }
            // A data source of 1 makes the record read-only. It blocks the time picker, the
            // insulin drug picker and history taps, and the search input can no longer take focus.
            editable = punchRecord.getActionDataSource() != 1;
            dataSource = punchRecord.getActionDataSource();
            if (!editable) {
                binding.searchInput.setFocusable(false);
                binding.searchInput.setFocusableInTouchMode(false);
            }
        } else {
            // 默认药物历史单条
            if (this.actionType == ActionRecordEnum.MEDICATIONS.getType()) {
                // A new medication record starts with one empty row, and the add section is shown
                // only in this mode.
                addEmptyDrugRow();
                binding.insulinLayout.setVisibility(View.VISIBLE);
            } else {
                binding.insulinLayout.setVisibility(View.GONE);
            }
            // New records default their start time to now.
            viewModel.setStartTime(System.currentTimeMillis());
        }
    }

    // 初始化标题栏
    public final void initTitleBar() {
        // The right-hand delete action is visible only when an existing record is being edited.
        View rightCustomView = binding.titleBar.getRightCustomView();
        rightCustomView.setVisibility(punchRecord == null ? View.GONE : View.VISIBLE);
        rightCustomView.setOnClickListener(new View.OnClickListener() {
            private static short[] encodedChars = {-884, 2763, 5057, -12374, -4591, -14643, 649};

            private static String decrypt(int start, int end, int key) {
                char[] buffer = new char[end - start];
                for (int i = 0; i < end - start; i++)
                {
                    buffer[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(buffer);
            }

            @Override
            public void onClick(View v) {
                // The view is visible only when punchRecord is non-null, so the getType call here
                // relies on that; the event label depends on whether the record is a medication.
                Analytics.INSTANCE.trackSignIn(punchRecord == null, punchRecord.getType() == ActionRecordEnum.MEDICATIONS.getType() ?
                        decrypt(0, 2, -30300) : decrypt(2, 5, -27855), decrypt(5, 7, -27411));
                // Builds a cancel and confirm dialog. Only confirm does anything specific,
                // deleting the record through the view model; the other callbacks use the
                // defaults.
                CommonCancelConfirmPop confirmPop = new CommonCancelConfirmPop.CancelConfirmBuilder(MdAndInsulinActivity.this).setShowCloseIcon(true).setTitle(getString(R.string.bsmonitoring_punch_delete)).setContent(getString(R.string.bsmonitoring_punch_delete_tip)).setCancelText(getString(R.string.common_cancel)).setConfirmText(getString(R.string.common_confirm)).setCancelBgRes(R.drawable.bg_radius22_00d5b8_stroke).setConfirmBgRes(R.drawable.bg_radius22_color_primary).setCancelTextColor(R.color.color_00D5B8).setConfirmTextColor(R.color.white).setListener(new CommonCancelConfirmPop.CancelConfirmListener() {
                    @Override
                    public void onChecked() {
                        PopupCallbackDefaults.onChecked(this);
                    }

                    @Override
                    public void cancel() {
                        PopupCallbackDefaults.cancel(this);
                    }

                    @Override
                    public void close() {
                        PopupCallbackDefaults.close(this);
                    }

                    @Override
                    public void confirm() {
                        viewModel.deleteRecord(punchRecord);
                    }
                }).build();
                new PopupBuilder.Builder(MdAndInsulinActivity.this).asCustom(confirmPop).show();
            }
        });
    }

    // 新增药物记录
    public final void addEmptyDrugRow() {
        // New medication rows default to the piece unit; other types take the last entry of
        // drugUnits, which init loads before any row is added.
        DrugEntity entity = new DrugEntity();
        if (actionType == ActionRecordEnum.MEDICATIONS.getType()) {
            entity.setDrugUnit(getString(R.string.bsmonitoring_bs_piece));
        } else {
            List<String> units = this.drugUnits;
            entity.setDrugUnit(units.get(units.size() - 1));
        }
        // Always adds to medicationAdapter, so it is only valid once that adapter exists in
        // medication mode.
        medicationAdapter.addItem(entity);
    }

    // 滚动选择选项
    public final void showWheelSelectPopup(List<String> items, String currentValue) {
        // The caller sets pickerType just before this call, and it decides where the chosen item
        // goes: 1 into the tapped row's unit, 2 into the time slot, 3 into the scene index and
        // label.
        CustomWheelSelectPopup wheelSelectPopup = new CustomWheelSelectPopup(this, items, new IntCallback() {
            @Override
            public void onValue(int position) {
                if (pickerType == 1) {
                    // 选中了drug_unit
                    drugEntity.setDrugUnit(items.get(position));
                    medicationAdapter.notifyItemChanged(selectedIndex);
                } else if (pickerType == 2) {
                    // 选中了time slot
                    viewModel.timeSlot.set(items.get(position));
                } else if (pickerType == 3) {
                    // 选中了scene name
                    viewModel.sceneType.set(position);
                    // The scene type saved is the wheel position itself, matching how init maps a
                    // stored scene type back to a name by index.
                    viewModel.typeText.set(items.get(position));
                }
            }
        });
        // Preselects the item equal to currentValue; an empty or unmatched value falls back to
        // index 0. For example, currentValue equal to items.get(2) selects 2.
        int selectIndex = 0;
        for (int i = 0; i < items.size(); i++) {
            if (NullEmptyUtils.isNotEmpty(currentValue) && currentValue.equals(items.get(i))) {
                selectIndex = i;
                break;
            }
        }
        wheelSelectPopup.setSelectItem(selectIndex);
        new PopupBuilder.Builder(this).asCustom(wheelSelectPopup).show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Picking a time is blocked for read-only records.
        if (id == R.id.tv_time) {    // 点击服药或者打针时间
            if (!editable) return;
            DateUtils2.showPickerWithCancel(this, new boolean[]{false, true, true, true, true, false}, new DateBinder() {
                private static short[] encodedChars = {31362, 22902};

                private static String decrypt(int start, int end, int key) {
                    char[] buffer = new char[end - start];
                    for (int i = 0; i < end - start; i++)
                    {
                        buffer[i] = (char) (encodedChars[start + i] ^ key);
                    }
                    return new String(buffer);
                }

                @Override
                public void onDateBound(Date timeMillis, View v) {
                    Analytics.INSTANCE.trackShare(punchRecord == null, decrypt(0, 2, 748), punchTag);
                    // Times later than now are rejected with a toast and leave the start time
                    // unchanged.
                    if (timeMillis.getTime() > System.currentTimeMillis()) {
                        ToastUtils.showShort(getString(R.string.bsmonitoring_cannot_be_greater_than_the_current_time));
                        return;
                    }
                    viewModel.setStartTime(timeMillis.getTime());
                }
            }, v1 -> MdAndInsulinActivity.this.trackTimeSelection(v1));
            // Logged when the picker opens, separate from the logging when a time is chosen.
            Analytics.INSTANCE.trackSearch(punchRecord == null, punchTag);
        } else if (id == R.id.tv_time_slot) {        // 点击服药时段
            pickerType = 2;
            // pickerType 2 routes the choice to timeSlot, with the current slot preselected.
            showWheelSelectPopup(timePeriods, viewModel.timeSlot.get());
        } else if (id == R.id.ll_reduce) {        // 点击减少按钮
            // The list never drops below one row. At size 1 nothing happens; otherwise the last
            // row is removed, and reaching one row greys out the reduce icon and label. For
            // example, size 3 removes index 2 and leaves the control active.
            int size = medicationAdapter.getData().size();
            if (size == 1) return;
            medicationAdapter.removeItem(size - 1);
            if (medicationAdapter.getData().size() == 1) {
                binding.addIcon.setImageResource(R.drawable.icon_reduce_drug_default);
                binding.seventhValueText.setTextColor(ColorUtils.getColor(this, R.color.color_cccccc));
            }
        } else if (id == R.id.ll_add) {        // 点击新增药物按钮
            // Adding a row re-activates the reduce icon and label.
            addEmptyDrugRow();
            binding.addIcon.setImageResource(R.drawable.icon_reduce_drug);
            binding.seventhValueText.setTextColor(ColorUtils.getColor(this, R.color.black));
        } else if (id == R.id.tv_finish) {        // 完成
            List<DrugEntity> drugEntityList;
            if (this.actionType == ActionRecordEnum.MEDICATIONS.getType()) {
                // Medication mode saves the adapter's rows as they are.
                drugEntityList = medicationAdapter.getData();
            } else {
                // 打针信息单独存储
                drugEntityList = new ArrayList<>();
                // Insulin mode packs the dose from nameText, the name from noteText and a fixed
                // unit into a single DrugEntity.
                DrugEntity broken = new DrugEntity();
                broken.setDrugDose(viewModel.nameText.get());
                broken.setDrugName(viewModel.noteText.get());
                broken.setDrugUnit(decrypt(42, 43, -31522));
                drugEntityList.add(broken);
            }
            // The event label depends on the action type, and the new-or-edit flag on whether
            // punchRecord is set.
            Analytics.INSTANCE.trackSignIn(punchRecord == null, this.actionType == ActionRecordEnum.MEDICATIONS.getType() ?
                    decrypt(43, 45, -28265) : decrypt(45, 48, -30940), decrypt(48, 50, -25798));
            // Passes the record being edited (null for a new one) and the kept data source so the
            // view model can tell creation from update.
            viewModel.saveRecords(this, this.actionType, drugEntityList, punchRecord, this.dataSource);
        } else if (id == R.id.tv_scenes_name) {    // 点击了场景名称
            pickerType = 3;
            // pickerType 3 routes the choice to the scene index and label, preselecting the
            // current label.
            showWheelSelectPopup(sceneNames, viewModel.typeText.get());
        } else if (id == R.id.tv_insulin_name) {        // 搜索消耗信息
            if (!editable) return;
            // Read-only records cannot change the insulin drug. Otherwise this opens the drug
            // picker, and the result returns through the receiver into noteText.
            Router.getInstance().build(decrypt(50, 69, -26796)).withInt(decrypt(69, 79,
                    -25593), this.actionType).navigation();
        } else if (id == R.id.tv_insulin_sync) {        // 药物同步
            // Sets an analytics device id before asking the view model to pick drugs.
            Analytics.INSTANCE.setDeviceId(decrypt(79, 87, -30271));
            viewModel.pickDrugs();
        }
    }

    /**
     * Runs as the time picker's second callback and logs that interaction under punchTag.
     */
    private void trackTimeSelection(View view) {
        Analytics.INSTANCE.trackShare(punchRecord == null, decrypt(0, 2, 3227), punchTag);
    }

    @Override
    public void onDestroy() {
        // Removes the broadcast receiver and drugObserver set up in init, then notifies
        // pageTracker.
        super.onDestroy();
        LocalBroadcastHelper.getInstance(this).unregisterReceiver(decrypt(87, 112, -24052));
        LocalEventBus.with(this).removeObserver(decrypt(87, 112, -24052), drugObserver);
        pageTracker.onAttach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause and resume is forwarded to pageTracker.
        pageTracker.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageTracker.onRelease();
    }

    /**
     * Shared table for decrypt. Each caller reads a fixed slice from it, so every start and end
     * passed in must lie within its length.
     */
    private static short[] encodedChars = {24397, 24851, 26639, 26637, 26650, 26631, 26625, 26624, 26682, 26647, 26654,
            26635, 3246, -1303, -15947, 7646, 15461, 24851, 24837, 24834, 24848, 24872, 24836, 24850,
            24859, 24850, 24852, 24835, 24862, 24856, 24857, 24872, 24853, 24837, 24856, 24854, 24851,
            24872, 24852, 24854, 24836, 24835, -31605, -6977, 4856, 2004, -9281, -1532, -16202,
            -1750, -26757, -26826, -26841, -26823, -26757, -26832, -26842, -26847, -26829, -26757, -26841,
            -26831, -26824, -26831, -26825, -26848, -26819, -26821, -26822, -25498, -25500, -25485, -25490,
            -25496, -25495, -25517, -25474, -25481, -25502, 2353, -10918, -2847, -5230, -9568, 4532,
            -10076, -9694, -23960, -23938, -23943, -23957, -23981, -23937, -23959, -23968, -23959, -23953,
            -23944, -23963, -23965, -23966, -23981, -23954, -23938, -23965, -23955, -23960, -23981, -23953,
            -23955, -23937, -23944};

    // 字符串解码
    private static String decrypt(int start, int end, int key) {
        // Builds end minus start chars, one per table element from start up to but not including
        // end, each XORed with key.
        char[] buffer = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
            buffer[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(buffer);
    }
}
