/*
 * Runs a two-page form inside a ViewPager. Page one collects a name, a birth date and a gender
 * choice. Page two offers a type chosen from a wheel, a date picker, and a two-column grid of
 * dictionary entries loaded through the view model. Both pages are inflated once in initView and
 * bound to the same view model, so every picker and click writes straight into its observable
 * fields. The next button on page one stays disabled until every required text view is non-empty
 * and the gender group has changed at least once. View-model events can reopen the birth date
 * picker, or validate the form and record the chosen user type.
 */
package ru.lanrivo.personalcenter.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.TnbTypeEntity;
import ru.lanrivo.common.entity.personalcenter.DictTypeEntity;
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.FillPersonalInfoViewModel;

import unnamed.BR;
import unnamed.DateBinder;
import unnamed.DateUtils2;
import unnamed.DefaultBindingComponent;
import unnamed.FillPersonalInfoBinding2;
import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.BaseFillPersonalInfoBinding;
import unnamed.mu;
import unnamed.ColorUtils;
import unnamed.IntCallback;
import unnamed.NullEmptyUtils;
import unnamed.Observer3;
import unnamed.OnAdapterItemClickListener;
import unnamed.PopupBuilder;
import unnamed.TimeFormatter;
import androidx.viewpager.widget.PagerAdapter;
import unnamed.ActivityFillPersonalInfoBinding;
import unnamed.TnbTypeAdapter;

/**
 * Activity for filling personal info.
 */
@Route(path = "/personal/center/fill/personal/info")
public class FillPersonalInfoActivity extends BaseActivity<ActivityFillPersonalInfoBinding, FillPersonalInfoViewModel>
    implements TextWatcher {

  /**
   * Character table read by decrypt. Each call takes a slice by start and end offsets, so the
   * offsets used in this class must match this array's layout.
   */
  private static short[] d = {1183, 1181, 1181, 1181, 1152, 1181, 1180, 1152, 1181, 1180, 2735, 2735, 2735, 2735,
      2811, 2715, 2715, 2811, 2738, 2738, 726, 724, 724, 724, 713, 724, 725, 713, 724, 725, 563, 563, 563, 563,
      615, 519, 519, 615, 558, 558, 6893, 30167, 30161, 30150, 30146, 30167, 30158, 30150, 30157, 30167, 30204,
      30158, 30150, 30167, 30155, 30156, 30151};

  /**
   * 当前填写页面的编号
   */
  public int currentPage = 0;
  /**
   * 第一个页面必须要填写的内容
   */
  public List<TextView> requiredViews;
  /**
   * tnb 类型 选项
   */
  public List<String> tnbTypeNames;

  /**
   * Bindings for page two. They are created in initView and used by initTnbTypeList and
   * setupTnbTypeGrid, so they must exist before either of those runs.
   */
  public BaseFillPersonalInfoBinding secondPageBinding;

  /**
   * Null until setupTnbTypeGrid runs on the arrival of the dictionary list. After that,
   * updateSelection calls refresh on it.
   */
  public TnbTypeAdapter tnbTypeAdapter;
  /**
   * 是否全部填写完毕
   */
  public boolean allFilled = false;
  /**
   * 单选按钮是否改变
   */
  public boolean radioChanged = false;
  /**
   * Root views of both pages, filled once in initView. The pager adapter hands out these same
   * instances instead of inflating new ones.
   */
  public List<View> pageViews = new ArrayList<>();
  /**
   * Bindings for page one. Here label2 acts as the next button and label1 opens the birth date
   * picker.
   */
  public FillPersonalInfoBinding2 firstPageBinding;

  /**
   * Passed to AppState when the view model reports event 11. Nothing in this class assigns it
   * after initialisation, so here it stays 0.
   */
  public int selectedTypeIndex = 0;

  // Decodes a string stored as XOR-ed chars in the array
  private static String decrypt(int start, int end, int key) {
    // The result has end minus start chars. Each char is the stored short XOR-ed with key and
    // truncated to 16 bits. An end below start throws NegativeArraySizeException.
    char[] cs = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      cs[i] = (char)(d[start + i] ^ key);

    }
    return new String(cs);
  }

  @Override
  public int getVariableId() {
    return BR.viewModel;
  }

  @Override
  public int getLayoutId() {
    return R.layout.personalcenter_activity_fill_personal_info;
  }

  @Override
  public void init() {
    super.init();
    // Keeps the soft keyboard hidden when the activity opens.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    // Labels for the type wheel. showWheelSelectPopup later reads the picked index back from this
    // list.
    tnbTypeNames = Arrays.asList(getResources().getStringArray(R.array.common_tnb_type));

    // Order matters here. initView creates both page bindings and pageViews, and bindListeners and
    // initTnbTypeList then attach handlers to them. The pager adapter is set last, so it sees both
    // pages.
    initView();
    bindListeners();
    initTnbTypeList();

    binding.viewPager.setAdapter(new PersonalInfoPagerAdapter());

    binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Next and previous move one step from currentPage. nickname receives the 1-based page
        // number, so position 1 sets "2".
        currentPage = position;
        viewModel.nickname.set(String.valueOf(position + 1));

        // Pages 0, 1 and 2 report event ids 16, 20 and 23. Any later position falls through to 26.
        if (position == 0) {
          AnalyticsTracker.INSTANCE.validateSecondaryEvent(16);
        } else if (position == 1) {
          AnalyticsTracker.INSTANCE.validateSecondaryEvent(20);
        } else if (position == 2) {
          AnalyticsTracker.INSTANCE.validateSecondaryEvent(23);
        } else {
          AnalyticsTracker.INSTANCE.validateSecondaryEvent(26);
        }
      }
    });


    // Starts the dictionary load. The result comes back through dictTypeList in observeViewModel,
    // which builds the grid on page two.
    viewModel.loadDictTypes(decrypt(41, 57, 30115));
  }

  public void initView() {
    binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
      @Override
      public void a(View view, int action, String extra) {
        // Only action code 2 closes the screen. Other title bar actions are ignored.
        if (action == 2) {
          FillPersonalInfoActivity.this.finish();
        }
      }
    });

    binding.viewPager.setNoScroll(false);
    // Inflate first page
    LayoutInflater inflater = LayoutInflater.from(this);
    // Pages are inflated without a parent because the pager adapter adds them to its container
    // later. Setting the view model and lifecycle owner lets each binding follow the observable
    // fields.
    firstPageBinding = DefaultBindingComponent.inflate(inflater, R.layout.personalcenter_view_fill_personal_info1, null, false);
    firstPageBinding.setVariable(BR.viewModel, viewModel);
    firstPageBinding.setLifecycleOwner(this);
    // Inflate second page
    secondPageBinding = DefaultBindingComponent.inflate(inflater, R.layout.personalcenter_view_fill_personal_info2, null, false);
    secondPageBinding.setVariable(BR.viewModel, viewModel);
    secondPageBinding.setLifecycleOwner(this);
    // Add to page list
    pageViews.add(firstPageBinding.getRoot());
    pageViews.add(secondPageBinding.getRoot());
  }

  public final void bindListeners() {
    // label2 advances to page two. label1 opens the birth date picker, and both label1 and
    // nameEdit become required fields.
    firstPageBinding.label2.setOnClickListener(this::onNextClick);

    firstPageBinding.label1.setOnClickListener(this::showBirthDatePicker);
    addRequiredViews(firstPageBinding.nameEdit, firstPageBinding.label1);

    // Any check change counts as a gender choice. The flag never resets, so from then on the
    // button depends only on allFilled.
    firstPageBinding.genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        radioChanged = true;
        firstPageBinding.label2.setEnabled(radioChanged && allFilled);
      }
    });
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Stops at the first empty required field, disabling the button.
    synchronized (this) {
      // requiredViews stays null until addRequiredViews runs, so text changes before that are
      // ignored.
      if (null == requiredViews) {
        return;
      }
      for (TextView view : requiredViews) {
        // Only exactly empty text blocks the form; whitespace counts as filled. For example, name
        // "Ann" with an empty birth date label keeps the button disabled.
        if ("".equals(view.getText().toString())) {
          allFilled = false;
          firstPageBinding.label2.setEnabled(false);
          return;
        }
      }
      allFilled = true;
      // Even with all fields filled, the button also needs radioChanged. This mirrors the gender
      // listener, so either order of input enables it.
      firstPageBinding.label2.setEnabled(radioChanged && allFilled);
    }
  }

  public final void initTnbTypeList() {
    List<TnbTypeEntity> data = new ArrayList<>();
    String[] types = getResources().getStringArray(R.array.common_tnb_type);
    for (int i = 0; i < types.length; i++) {
      TnbTypeEntity entity = new TnbTypeEntity();
      // Marks the entry whose index equals maritalStatus, the same index the wheel popup stores.
      if(i == viewModel.maritalStatus.get()){
        entity.setSelect(true);
      } else {
        entity.setSelect(false);
      }
      entity.setType(types[i]);
      data.add(entity);
    }

    // 上一页按钮
    secondPageBinding.prevButton.setOnClickListener(this::onPrevClick);
    // nameText opens the type wheel. educationText opens the second date picker, whose result
    // fills viewModel.education.
    secondPageBinding.nameText.setOnClickListener(this::onTnbTypeClick);
    secondPageBinding.educationText.setOnClickListener(this::showDiagnosisDatePicker);
  }

  /**
   * 下一页
   */
  private void onNextClick(View view) {
    goToNextPage();
  }

  /**
   * 上一页
   */
  private void onPrevClick(View view) {
    goToPrevPage();
  }

  public final void goToNextPage() {
    // onPageSelected updates currentPage after each move, so repeated clicks advance one page at a
    // time.
    binding.viewPager.setCurrentItem(currentPage + 1);
  }

  public final void goToPrevPage() {
    // On page 0 this requests item -1, which ViewPager clamps to the first page.
    binding.viewPager.setCurrentItem(currentPage - 1);
  }

  /**
   * 选择出生年月日
   */
  private void showBirthDatePicker(View view) {
    // Three of the six flags are true here, against two in the diagnosis picker. The parsed start
    // time and the value 18 are passed as they are to DateUtils2.
    boolean[] type = new boolean[]{true, true, true, false, false, false};
    long calFrom = TimeFormatter.parse(decrypt(0, 10, 1197),
        decrypt(10, 20, 2774));
    DateUtils2.showDatePickerWithLimit(this, type, calFrom, 18,
        new DateBinder() {
      private static short[] d = {82, 82, 82, 82, 6, 102, 102, 6, 79, 79, 8220, 8195, 8220, 8248, 8213, 8220,
          8201, 8243, 8218, 8205, 8222, 17787, 24990, 29028, 29598};

      private static String decrypt(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
          cs[i] = (char)(d[start + i] ^ key);
        }
        return new String(cs);
      }

      @Override
      public void onDateBound(Date date, View v) {
        // Writes the picked date, formatted with a decoded pattern, into birthDate, then logs one
        // key and one value.
        viewModel.birthDate.set(TimeFormatter.formatDate(date, decrypt(0, 10, 43)));

        AnalyticsTracker.INSTANCE.logEvent(18, new String[]{decrypt(10, 21, 8300)}, new String[]{decrypt(21, 25, 5249)});
      }
    });
  }

  /**
   * 选择诊断日期
   */
  private void showDiagnosisDatePicker(View view) {
    // Only the first two flags are true here, and the limit argument is 0, unlike the birth date
    // picker.
    boolean[] type = new boolean[]{true, true, false, false, false, false};
    long calFrom = TimeFormatter.parse(decrypt(20, 30, 740),
        decrypt(30, 40, 586));
    DateUtils2.showDatePickerWithLimit(this, type, calFrom, 0,
        new DateBinder() {
      private static short[] d = {9383, 9383, 9383, 9383, 9459, 9363, 9363, 9115, 9094, 9095};

      private static String decrypt(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
          cs[i] = (char)(d[start + i] ^ key);
        }
        return new String(cs);
      }

      @Override
      public void onDateBound(Date date, View v) {
        // education receives the formatted date plus a fixed three-char suffix. Event 11 later
        // checks this field for emptiness.
        viewModel.education.set(TimeFormatter.formatDate(date, decrypt(0, 7, 9438)) + decrypt(7, 10, 9142));
      }
    });
  }

  /**
   * 选择tnb类型
   */
  private void onTnbTypeClick(View view) {
    showWheelSelectPopup(tnbTypeNames);
  }

  /**
   * 弹出选择框
   */
  public void showWheelSelectPopup(final List<String> names) {
    // value is an index into names. Index 2 sets nameInput to names.get(2), maritalStatus to 2 and
    // submitting to true. Index 4 or above sets submitting to false.
    CustomWheelSelectPopup pop = new CustomWheelSelectPopup(this, names, new IntCallback() {
      @Override
      public void onValue(int value) {
        viewModel.nameInput.set(names.get(value));
        viewModel.maritalStatus.set(value);
        viewModel.submitting.set(value < 4);
      }
    });
    new PopupBuilder.Builder(this)
        .setCustomView(pop)
        .show();
  }

  @Override
  public void observeViewModel() {
    // Bind birthDateEvent
    viewModel.birthDateEvent.observe(this, new Observer3<Integer>() {
      private static short[] d = {5438, 5417, 5416, 5416, 5427, 5426, 5394, 5437, 5425, 5433, 5379, 5418, 5437,
          5422, 30175, 20794, 16832, 17210, 8421, 8423, 8423, 8423, 8442, 8423, 8422, 8442, 8423, 8422, 5817,
          5817, 5817, 5817, 5869, 5773, 5773, 5869, 5796, 5796, 26022, 27240, 24174, -28514, 24153, 27161,
          1516, 1533, 1533, 1472, 1506, 1513, 1512, 1505, 1490, 1531, 1516, 1535, 8358, 8375, 8375, 8330,
          8360, 8355, 8354, 8344, 8375, 8375, 8363};

      private static String decrypt(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
          cs[i] = (char)(d[start + i] ^ key);
        }
        return new String(cs);
      }

      @Override
      public void onChanged(Integer integer) {
        // Event 3 reopens the birth date picker with the same arguments as the label1 click. Its
        // result also resets label1's text color to black.
        if (integer == 3) {
          AnalyticsTracker.INSTANCE.logEvent(17, new String[]{decrypt(0, 14, 5468)}, new String[]{decrypt(14, 18, 9253)});
          boolean[] type = new boolean[]{true, true, true, false, false, false};
          long calFrom = TimeFormatter.parse(decrypt(18, 28, 8407),
              decrypt(28, 38, 5824));
          DateUtils2.showDatePickerWithLimit(FillPersonalInfoActivity.this, type, calFrom, 18,
              new DateBinder() {
            private static short[] d = {5573, 5573, 5573, 5573, 5521, 5617, 5617, 5521, 5592, 5592, 5316,
                5339, 5316, 5344, 5325, 5316, 5329, 5355, 5314, 5333, 5318, 24111, 31434, 27184, 26826};

            private static String decrypt(int start, int end, int key) {
              char[] cs = new char[end - start];
              for (int i = 0; i < end - start; i++) {
                cs[i] = (char)(d[start + i] ^ key);
              }
              return new String(cs);
            }

            @Override
            public void onDateBound(Date date, View v) {
              firstPageBinding.label1.setTextColor(ColorUtils.getColor(
                  FillPersonalInfoActivity.this,
                  R.color.black));
              viewModel.birthDate.set(TimeFormatter.formatDate(date, decrypt(0, 10, 5564)));

              AnalyticsTracker.INSTANCE.logEvent(18, new String[]{decrypt(10, 21, 5300)}, new String[]{decrypt(21, 25, 4053)});
            }
          });
        } else if (integer == 11) {
          // Type indexes below 4 need the education date before the user type is saved. For
          // example, maritalStatus 1 with empty education shows a toast and stops, while
          // maritalStatus 5 skips the check.
          if (viewModel.maritalStatus.get() < 4 && NullEmptyUtils.isEmpty(viewModel.education.get())) {
            ToastUtils.showShort(decrypt(38, 44, 4195));

          } else {
            // Stores the type index, then sends AppState's display name for it both as an event
            // and through putParams.
            AppState.setUserType(selectedTypeIndex);
            AnalyticsTracker.INSTANCE.logEvent(27, new String[]{decrypt(44, 56, 1421)}, new String[]{AppState.getUserTypeName(selectedTypeIndex)});
            AnalyticsTracker.INSTANCE.putParams(new String[]{decrypt(56, 67, 8391)}, new String[]{AppState.getUserTypeName(selectedTypeIndex)});
          }
        }
      }
    });


    // Observe dict type
    viewModel.dictTypeList.observe(this, this::setupTnbTypeGrid);
  }

  /**
   * Setup TNB type grid.
   */
  private void setupTnbTypeGrid(List<DictTypeEntity> entities) {
    // The list must be non-empty, and its first entry starts selected. The adapter and the click
    // handler share this list, so the edits made in updateSelection appear after refresh.
    entities.get(0).setSelect(true);
    secondPageBinding.recyclerView.setLayoutManager(new GridLayoutManager(this,2));
    tnbTypeAdapter =
        new TnbTypeAdapter(R.layout.common_item_tnb_type, entities);
    secondPageBinding.recyclerView.setAdapter(tnbTypeAdapter);
    tnbTypeAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
      private static short[] d = {3732, 3715, 3714, 3714, 3737, 3736, 3768, 3735, 3739, 3731, 3753, 3712, 3735,
          3716};

      private static String decrypt(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
          cs[i] = (char)(d[start + i] ^ key);
        }
        return new String(cs);
      }

      @Override
      public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
        // Logs the clicked entry's label after the selection is updated.
        updateSelection(position, entities);
        AnalyticsTracker.INSTANCE.logEvent(24, new String[]{decrypt(0, 14, 3830)}, new String[]{tnbTypeAdapter.getItemAt(position).getDictLabel()});
      }
    });
  }


  /**
   * Update TNB type selection.
   */
  public final void updateSelection(int position, List<DictTypeEntity> entities) {
    // Entry 0 is exclusive: choosing it selects only itself. Any other entry toggles and clears
    // entry 0. Starting from {0}, clicking 2 gives {2}, clicking 3 then gives {2,3}, and clicking
    // 0 gives {0}.
    if (0 == position) {
      for (int i = 0; i < entities.size(); i++) {
        DictTypeEntity entity = entities.get(i);
        if (i == position) {
          entity.setSelect(true);
        } else {
          entity.setSelect(false);
        }
      }
    } else {
      entities.get(0).setSelect(false);
      DictTypeEntity entity = entities.get(position);
      if (entity.isSelect()) {
        entity.setSelect(false);
      } else {
        entity.setSelect(true);
      }
    }
    tnbTypeAdapter.refresh();
    // Joins the dictValue of each selected entry, each followed by a one-char separator, then
    // drops the trailing separator. Values a and b become a, separator, b. If nothing is selected,
    // the string is empty and region keeps its previous value.
    StringBuffer sb = new StringBuffer();
    for (DictTypeEntity item : entities) {
      if (item.isSelect()) {
        sb.append(item.getDictValue());
        sb.append(decrypt(40, 41, 6849));
      }
    }
    String region = sb.toString();
    if (NullEmptyUtils.isNotEmpty(region)) {
      viewModel.region.set(region.substring(0, region.length() - 1));
    }
  }

  /**
   * VP适配器
   */
  public class PersonalInfoPagerAdapter extends PagerAdapter {

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // Only detaches the view. pageViews holds the sole instances, and instantiateItem adds them
      // back.
      container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      // The page view itself serves as the key object, so an identity check is enough.
      return view == object;
    }

    @Override
    public int getCount() {
      return pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // Adding a view that still has a parent throws IllegalStateException. destroyItem removing
      // the view first prevents this.
      container.addView(pageViews.get(position));
      return pageViews.get(position);
    }
  }

  /**
   * Add required text views to be watched.
   */
  public final void addRequiredViews(TextView... views) {
    // Each view gets this activity as its TextWatcher, so any edit reruns the full check in
    // afterTextChanged. Later calls append to the existing list.
    if (null == views) {
      return;
    }
    if (null == requiredViews) {
      requiredViews = new ArrayList<>(views.length -1);
    }
    for (TextView view : views) {
      view.addTextChangedListener(this);
      requiredViews.add(view);
    }
  }
}
