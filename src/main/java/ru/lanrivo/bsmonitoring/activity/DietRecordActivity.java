/*
 * Screen for creating or editing one diet record. The router injects the record being edited, and
 * a null record means a new entry. init wires the title bar, picture grid, initial data and click
 * handlers, in that order. The picture list always keeps a trailing placeholder tile while fewer
 * than five images are shown. Tapping that tile picks a photo, which is uploaded, and the upload
 * result arrives through submitResult with a path and a key. The food list is a round trip through
 * onActivityResult. Submit hands the picture keys, record and foods to the view model.
 */
package ru.lanrivo.bsmonitoring.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.DietRecordViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.actionRecord.FoodEntity;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.utils.PermissionsManager;
import ru.lanrivo.common.view.popup.CommonCancelConfirmPop;
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup;

import unnamed.AnalyticsTracker;
import unnamed.BR;
import unnamed.BaseDietRecordBinding;
import unnamed.BaseQuickAdapter;
import unnamed.DateBinder;
import unnamed.DateUtils2;
import unnamed.ImageBinder;
import unnamed.FoodPicAdapter2;
import unnamed.IntCallback;
import unnamed.NullEmptyUtils;
import unnamed.PictureHelper;
import unnamed.PopupBuilder;
import unnamed.Router;
import unnamed.TimeFormatter;
import unnamed.Observer3;
import unnamed.ViewState;
import unnamed.OnAdapterItemChildClickListener;
import unnamed.mu;
import unnamed.OnAdapterItemClickListener;

@Route(path = "/bsm/diet/record")
public class DietRecordActivity extends BaseActivity<BaseDietRecordBinding, DietRecordViewModel> implements DateBinder {
    /**
     * Shared table read in slices by decode below; each call picks its own start, end and XOR key.
     */
    private static short[] ENCODED = {32122, 24206, -17299, -16932, 2797, 2797, 2797, 2797, 2745, 2777, 2777, 2745, 2800,
            2800, 2740, 2780, 2780, 2734, 2809, 2809, -725, -870, 7115, 7115, 7115, 7115, 7071, 7167, 7167, 7071, 7126,
            7126, 7058, 7162, 7162, 7048, 7135, 7135};

    /**
     * Filled in init by Router.inject. It decides whether the delete button shows, which fields
     * are prefilled, and the flag passed to every tracking call.
     */
    @Autowired(name = "punch_detail")
    public LifeEventEntity.RecordsDTO record;

    /**
     * Meal names in wheel order: breakfast, lunch, dinner, extra meal. The chosen text itself is
     * stored in viewModel.mealType.
     */
    public List<String> mealNames = new ArrayList<>();
    public FoodPicAdapter2 adapter;
    /**
     * URI of the upload drawable. It is compared by equals to tell the add tile from real images
     * in picPaths.
     */
    public String placeholderPic;
    /**
     * Backing list of the grid adapter, so edits show once adapter.x() runs. Real images come
     * first and the placeholder, when present, is last.
     */
    public List<String> picPaths = new ArrayList<>();
    /**
     * Picture source options: index 0 album, index 1 camera. showWheelSelect mode 3 relies on this
     * order.
     */
    public List<String> albumOptions = new ArrayList<>();
    /**
     * Upload keys, kept at the same indexes as the real images in picPaths. The placeholder has no
     * key, which is why it must stay last.
     */
    public List<String> picKeys = new ArrayList<>();
    /**
     * Scene names from a string array; a scene's index in this list is its sceneType.
     */
    public List<String> scenes;
    public PermissionsManager permissionsManager;
    public ViewState tracker;
    /** The meal's foods: a meal from its diet analysis brings them, the food list gives them back. */
    public ArrayList<FoodEntity.RecordsDTO> foods = new ArrayList<>();
    /**
     * Request code for the food list; onActivityResult matches it to read the picked foods back.
     */
    public static final int FOOD_LIST_REQUEST = 1;

    /**
     * Returns end - start chars, each ENCODED[start + i] XORed with key and narrowed to char.
     */
    private static String decode(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(cs);
    }

    @Override
    public void init() {
        super.init();
        // Must run before the steps below, since they all read record.
        Router.getInstance().inject(this);
        permissionsManager = new PermissionsManager(this);
        initTitleBar();
        // Must precede loadInitialData, which calls adapter.x() and would otherwise touch a null
        // adapter.
        setupPicGrid();
        loadInitialData();
        bindClickListeners();

        AnalyticsTracker.INSTANCE.trackAction(decode(20, 22, 25669), record == null);
        // Created here and used by onPause, onResume and onDestroy.
        tracker = new ViewState();
        tracker.set(record == null, decode(20, 22, 25669));
    }

    public final void initTitleBar() {
        View rightView = binding.titleBar.getRightCustomView();
        // Delete is offered only when editing an existing record.
        rightView.setVisibility(record == null ? View.GONE : View.VISIBLE);
        rightView.setOnClickListener(v -> {
            CommonCancelConfirmPop cmp = new CommonCancelConfirmPop.CancelConfirmBuilder(this)
                    .setShowCloseIcon(true) // 是否显示关闭按钮
                    .setTitle(getString(R.string.bsmonitoring_punch_delete))// 标题
                    .setContent(getString(R.string.bsmonitoring_punch_delete_tip))// 内容
                    .setCancelText(getString(R.string.common_cancel))
                    .setConfirmText(getString(R.string.common_confirm))
                    .setCancelBgRes(R.drawable.bg_radius22_00d5b8_stroke)//取消按钮背景
                    .setConfirmBgRes(R.drawable.bg_radius22_color_primary)//确认按钮背景
                    .setCancelTextColor(R.color.common_eco_primary_color)//取消按钮文字颜色
                    .setConfirmTextColor(R.color.white)//确认按钮文字颜色

                    .setListener(new CommonCancelConfirmPop.CancelConfirmListener() {
                        @Override
                        public void confirm() {
                            // Deletes the injected record; the button is hidden when that record
                            // is null.
                            viewModel.deleteRecord(record);
                        }
                    })
                    .build();

            PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
            builder
                    .asCustom(cmp)
                    .show();
        });

        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int action, String extra) {
                // Only action 2 closes the screen; other title bar actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    public void initViewObservable() {

        viewModel.submitResult.observe(this, new Observer3<List<String>>() {
            @Override
            public void onChanged(List<String> s) {
                // s.get(0) is the displayed path and s.get(1) the upload key. Inserting both at
                // index 0 keeps the two lists aligned, since the placeholder sits only at the end
                // of picPaths.
                picPaths.add(0, s.get(0));
                picKeys.add(0, s.get(1));
                // 超过上限时移除末尾项
                if (picPaths.size() == 6) {
                    picPaths.remove(picPaths.size() - 1);
                }
                adapter.x();
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.bsmonitoring_activity_diet_record;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }


    /**
     * 加载初始数据与占位图
     */
    public final void loadInitialData() {
        albumOptions.add(getString(R.string.common_photo_album));
        albumOptions.add(getString(R.string.common_camera));
        mealNames.add(getString(R.string.bsmonitoring_breakfast));
        mealNames.add(getString(R.string.bsmonitoring_lunch));
        mealNames.add(getString(R.string.bsmonitoring_dinner));
        mealNames.add(getString(R.string.common_extra_meals1));
        // Looked up positionally, so the array order defines the sceneType numbering.
        scenes = Arrays.asList(getResources().getStringArray(R.array.common_punch_Scenes));
        placeholderPic = ImageBinder.resourceUri(this, R.drawable.ic_upload_pic);
        if (record != null) {
            Integer sceneType = record.getSceneType();
            // A missing scene type defaults to 8, which selects scenes.get(8) in the loop below.
            if (sceneType == null) {
                sceneType = 8;
            }
            viewModel.sceneType.set(sceneType);
            // Equivalent to scenes.get(sceneType) with a bounds check. If sceneType is outside the
            // list, eventConsume stays unset.
            for (int i = 0; i < scenes.size(); i++) {
                if (sceneType == i) {
                    viewModel.eventConsume.set(scenes.get(i));
                    break;
                }
            }
            viewModel.startTime.set(record.getActionStartTime());
            // startTime holds the raw millis and dateText the formatted form; onDateBound later
            // overwrites both together.
            viewModel.dateText.set(TimeFormatter.formatMillis(record.getActionStartTime(), decode(22, 38, 7090)));

            LifeEventEntity.RecordsDTO.ActionDataDTO actionData = record.getActionData();
            if (actionData != null) {
                String eventType = actionData.getEventType();
                String eventDetail = actionData.getEventDetail();
                List<String> actionImgs = actionData.getActionImgs();
                // On the food list a food's unitNum is the quantity eaten (usedQuantity here).
                if (actionData.getFoodDataList() != null) {
                    for (FoodEntity.RecordsDTO food : actionData.getFoodDataList()) {
                        // Only a non-empty usedQuantity overwrites unitNum; otherwise the food
                        // keeps its own unitNum.
                        if (NullEmptyUtils.isNotEmpty(food.getUsedQuantity())) {
                            food.setUnitNum(food.getUsedQuantity());
                        }
                        foods.add(food);
                    }
                }

                if (NullEmptyUtils.isNotEmpty(eventType)) {
                    viewModel.mealType.set(eventType);
                }
                if (NullEmptyUtils.isNotEmpty(eventDetail)) {
                    viewModel.foodName.set(eventDetail);
                }
                // Example: three stored images give three paths, three keys and a placeholder, so
                // four tiles. Five images give five tiles and no add tile.
                if (NullEmptyUtils.isEmpty5(actionImgs)) {
                    addPlaceholderPic();
                } else {
                    picPaths.addAll(actionImgs);
                    picKeys.addAll(actionImgs);
                    if (actionImgs.size() < 5) {
                        addPlaceholderPic();
                    }
                }
            }
        } else {
            // New entry: the view model sets its own defaults and the grid starts with only the
            // add tile.
            viewModel.initMealDefaults();
            addPlaceholderPic();
        }
        adapter.x();
    }

    public final void addPlaceholderPic() {
        this.picPaths.add(placeholderPic);
    }

    /**
     * 初始化饮食图片网格
     */
    public final void setupPicGrid() {
        // Four columns; the adapter receives picPaths itself, so later edits to that list need no
        // new adapter.
        binding.picList.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new FoodPicAdapter2(R.layout.bsmonitoring_item_food_pic, picPaths);
        binding.picList.setAdapter(adapter);
        // Taps on the delete view reach the child click listener below rather than the item click
        // listener.
        adapter.addChildClickViewIds(R.id.ib_delete);

        adapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull mu<?, ?> ad, @NonNull View view, int position) {
                String path = adapter.getItem(position);
                // Only the placeholder tile opens the album or camera chooser; tapping a real
                // image does nothing.
                if (path.equals(placeholderPic)) {
                    showWheelSelect(albumOptions, "", 3);
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnAdapterItemChildClickListener() {
            @Override
            public void a(@NonNull mu<?, ?> ad, @NonNull View view, int position) {
                // 列表中是否已有占位图
                boolean flag = false;
                // Checked before removal, so deleting a real image while the add tile exists does
                // not add a second one.
                for (String path : picPaths) {
                    if (NullEmptyUtils.isNotEmpty(path)) {
                        if (path.equals(placeholderPic)) {
                            flag = true;
                            break;
                        }
                    }
                }

                // Removes the same index from both lists, relying on real images being aligned at
                // the front.
                picPaths.remove(position);
                picKeys.remove(position);
                // Example: five images with no placeholder, delete one: the size is 4 and flag is
                // false, so the add tile returns at the end.
                if (picPaths.size() < 5) {
                    if (!flag) {
                        addPlaceholderPic();
                    }
                }
                adapter.x();
            }
        });
    }

    public final void bindClickListeners() {
        // The food name opens the food list with the meal's foods; the picks come back to
        // onActivityResult.
        binding.tvFoodName.setOnClickListener(v -> Router.getInstance().build("/bsm/add/foot")
                .withSerializable(AddFoodActivity.foodsKey, foods)
                .navigation(this, FOOD_LIST_REQUEST));

        binding.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preselects the current meal name if it matches an entry in mealNames.
                showWheelSelect(mealNames, viewModel.mealType.get(), 1);
            }
        });

        binding.tvTime.setOnClickListener(new View.OnClickListener() {
            private static short[] ENCODED = {17907, 31661, -31247, -31680, 570, 907};

            private static String decode(int start, int end, int key) {
                char[] cs = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    cs[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(cs);
            }

            @Override
            public void onClick(View view) {
                boolean[] type = {false, true, true, true, true, false};
                // The activity is passed as the DateBinder, so a confirmed date arrives in
                // onDateBound.
                DateUtils2.showPickerWithCancel(DietRecordActivity.this, type, DietRecordActivity.this,
                        v -> AnalyticsTracker.INSTANCE.trackShare(record == null, decode(0, 2, 5669), decode(2, 4, 7327)));
                AnalyticsTracker.INSTANCE.trackSearch(record == null, decode(4, 6, -25772));
            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            private static short[] ENCODED = {6673, 7072, -15438, -1490};

            private static String decode(int start, int end, int key) {
                char[] cs = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    cs[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(cs);
            }

            @Override
            public void onClick(View v) {
                AnalyticsTracker.INSTANCE.trackSignIn(record == null, decode(0, 2, -31873), decode(2, 4, -26562));
                // The current picKeys and record are passed in; a null record means a new entry. A
                // meal with foods is saved with them as a diet punch.
                if (foods.isEmpty()) {
                    // saveRecord also receives the activity as its first argument; saveDietPunch
                    // does not.
                    viewModel.saveRecord(DietRecordActivity.this, picKeys, record);
                } else {
                    viewModel.saveDietPunch(picKeys, record, foods);
                }
            }
        });

        binding.tvScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preselects the current scene text; selecting one stores both its index and its
                // text.
                showWheelSelect(scenes, viewModel.eventConsume.get(), 2);

            }
        });

    }

    /**
     * mode：1 餐次，2 场景，3 图片来源（相册/相机）
     */
    public final void showWheelSelect(List<String> items, String selected, int mode) {
        CustomWheelSelectPopup topPopup = new CustomWheelSelectPopup(DietRecordActivity.this, items,
                new IntCallback() {
                    @Override
                    public void onValue(int position) {
                        // mode 1 stores the meal name as text. mode 2 stores the index as
                        // sceneType, matching loadInitialData. mode 3 maps position 0 to the album
                        // and any other position to the camera, following albumOptions.
                        if (mode == 1) {

                            viewModel.mealType.set(items.get(position));
                        } else if (mode == 2) {

                            viewModel.sceneType.set(position);
                            viewModel.eventConsume.set(items.get(position));
                        } else if (mode == 3) {

                            if (position == 0) {
                                // The album request passes true and the camera request false as
                                // the first argument. A denial or rationale callback does nothing,
                                // so the picker simply does not open.
                                permissionsManager.requestPermissionsWithFlag(
                                        true,
                                        getString(R.string.common_album_permission_explain_title),
                                        getString(R.string.common_album_permission_explain_content),
                                        new PermissionsManager.PermissionCallback() {
                                            @Override
                                            public void onDenied() {
                                            }

                                            @Override
                                            public void onRationale() {
                                            }

                                            @Override
                                            public void onGranted() {
                                                // The chosen picture comes back through
                                                // onActivityResult.
                                                PictureHelper.openAlbum(DietRecordActivity.this, null, true, 1, 1);
                                            }
                                        });

                            } else {
                                permissionsManager.requestPermissionsWithFlag(
                                        false,
                                        getString(ru.lanrivo.common.R.string.common_camera_permission_explain_title),
                                        getString(R.string.common_camera_permission_explain_content1),
                                        new PermissionsManager.PermissionCallback() {
                                            @Override
                                            public void onDenied() {
                                            }

                                            @Override
                                            public void onRationale() {
                                            }

                                            @Override
                                            public void onGranted() {
                                                PictureHelper.openCamera(DietRecordActivity.this, null, true, 1, 1);

                                            }
                                        });

                            }
                        }
                    }

                });

        // Mode 3 gets no preselection. For modes 1 and 2 the wheel starts at the first item equal
        // to selected, or at index 0 when selected is empty or unmatched.
        if (mode == 1 || mode == 2) {
            int with = 0;
            for (int i = 0; i < items.size(); i++) {
                if (NullEmptyUtils.isNotEmpty(selected) && selected.equals(items.get(i))) {
                    with = i;
                    break;
                }
            }
            topPopup.setSelectItem(with);
        }
        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
        builder
                .asCustom(topPopup)
                .show();
    }

    @Override
    public void onDateBound(Date date, View view) {
        AnalyticsTracker.INSTANCE.trackShare(record == null, decode(0, 2, 1300), decode(2, 4, 9475));
        // A future date is rejected with a toast, and both startTime and dateText keep their old
        // values.
        if (date.getTime() > System.currentTimeMillis()) {
            ToastUtils.showShort(getString(R.string.bsmonitoring_cannot_be_greater_than_the_current_time));
            return;
        }

        viewModel.startTime.set(date.getTime());
        // Same pair of fields as loadInitialData sets from the stored record, here built from the
        // picked Date.
        viewModel.dateText.set(TimeFormatter.formatDate(date, decode(4, 20, 2708)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Both request codes are treated as picture results. Only the first returned item is
            // used, and its g() value goes to uploadPhoto, whose outcome returns through
            // submitResult.
            if (requestCode == 909 || requestCode == 188) {
                List<LocalMedia> localMedias = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                if (NullEmptyUtils.isEmpty5(localMedias)) {
                    return;
                }
                String pathAndKey = localMedias.get(0).g();
                viewModel.uploadPhoto(pathAndKey);
            }
            if (requestCode == FOOD_LIST_REQUEST) {
                // Replaces the whole food list with what the food list returned, so the next
                // submit sends only these foods.
                foods = (ArrayList<FoodEntity.RecordsDTO>) data.getSerializableExtra(AddFoodActivity.pickedFoodsKey);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each lifecycle step is forwarded to tracker: destroy to onAttach, pause to onDetach and
        // resume to onRelease.
        tracker.onAttach();
    }

    @Override
    public void onPause() {
        super.onPause();
        tracker.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on init having created tracker before the first resume.
        tracker.onRelease();
    }
}
