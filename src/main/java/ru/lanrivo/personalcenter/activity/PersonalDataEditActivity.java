/*
 * Profile edit screen driven by DataEditViewModel. init wires the title bar, logs an entry event,
 * and attaches focus listeners that report a decoded code for each of four edit fields. The entry
 * event's value depends on whether SugarControlProgramDetailActivity is in the stack. onStart
 * draws the avatar held by the view model and asks it to reload the profile. Profile data is meant
 * for showPersonalInfo, which observeViewModel connects. Tapping the title bar's right view
 * submits the edits. onActivityResult copies a returned nickname into the view model.
 */
package ru.lanrivo.personalcenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.DataEditViewModel;

import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.BR;
import unnamed.DataEditActivityBinding;
import unnamed.NullEmptyUtils;

@Route(path = "/personal/center/profile/edit")
public class PersonalDataEditActivity extends BaseActivity<DataEditActivityBinding, DataEditViewModel> {

  /**
   * Compared in onActivityResult, so results from any other request code are ignored.
   */
  public static final int REQUEST_CODE = 101;

  /**
   * Read by decrypt in init and onActivityResult. Each call takes a different slice with its own
   * key, and slices must stay inside the array.
   */
  private static short[] encodedChars = {9820, 14637, 8258, 11699, -12771, 9534, -8818, 5278, 5656, 4514, 8048,
      10660, 10639, -9806, 4258, 4644, 32073, 32088, 32088, 32101, 32071, 32076, 32077, 32068, 32119, 32094, 32073,
      32090, 17564, 17559, 17549, 17547, 17560, 17559, 17562, 17564, 17591, 17560, 17556, 17564, 17574, 17551, 17560,
      17547, -22700, -22698, -22691, -22704, -22689, -22720, -22682, -22708, -22710, -22692, -22709, -22682, -22697,
      -22696, -22700, -22692};

  // XOR-decodes a slice of encodedChars
  private static String decrypt(int firstNum, int lastNum, int offset) {
    char[] decodeChars = new char[lastNum - firstNum];
    for (int i = 0; i < lastNum - firstNum; i++) {
      decodeChars[i] = (char) (encodedChars[firstNum + i] ^ offset);
    }
    return new String(decodeChars);
  }

  @Override
  public int getLayoutId() {
    return R.layout.personalcenter_activity_data_edit;
  }

  @Override
  public int getVariableId() {
    return BR.viewModel;
  }

  @Override
  public void observeViewModel() {
    // Passes this activity and a showPersonalInfo method reference to personalInfoData.
    viewModel.personalInfoData.j(this, this::showPersonalInfo);
  }

  @Override
  public void init() {
    super.init();
    initTitleBar();
    // Two decoded labels are possible: the first when SugarControlProgramDetailActivity is
    // anywhere in the activity stack, the second otherwise.
    String entry = com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(SugarControlProgramDetailActivity.class) ? decrypt(0, 9, 17915)  : decrypt(9, 16, 16839) ;
    // Event 28 pairs two decoded keys with the tracking id and the entry label by array position,
    // so both arrays must keep the same length and order.
    AnalyticsTracker.INSTANCE.logEvent(28, new String[]{decrypt(16, 28, 32040), decrypt(28, 44, 17657)}, new String[]{AppState.getTrackingId(), entry});
    // Each of the four focus listeners has its own two-entry table and key, so each field reports
    // a different code.
    binding.secondEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      private static short[] encodedChars = {-24533, -16402};

      private static String decode(int firstNum, int lastNum, int offset) {
        char[] decodeChars = new char[lastNum - firstNum];
        for (int i = 0; i < lastNum - firstNum; i++) {
          decodeChars[i] = (char) (encodedChars[firstNum + i] ^ offset);
        }
        return new String(decodeChars);
      }

      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is reported; losing focus sends nothing.
        if (hasFocus) {
          viewModel.trackSelectionEvent(decode(0, 2, -14818));
        }
      }
    });
    binding.firstEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      private static short[] encodedChars = {23670, 18437};

      private static String decode(int firstNum, int lastNum, int offset) {
        char[] decodeChars = new char[lastNum - firstNum];
        for (int i = 0; i < lastNum - firstNum; i++) {
          decodeChars[i] = (char) (encodedChars[firstNum + i] ^ offset);
        }
        return new String(decodeChars);
      }

      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          viewModel.trackSelectionEvent(decode(0, 2, -11555));
        }
      }
    });
    binding.fourthEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      private static short[] encodedChars = {-30126, 21708};

      private static String decode(int firstNum, int lastNum, int offset) {
        char[] decodeChars = new char[lastNum - firstNum];
        for (int i = 0; i < lastNum - firstNum; i++) {
          decodeChars[i] = (char) (encodedChars[firstNum + i] ^ offset);
        }
        return new String(decodeChars);
      }

      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          viewModel.trackSelectionEvent(decode(0, 2, -15103));
        }
      }
    });
    binding.thirdEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      private static short[] encodedChars = {-28379, -25349};

      private static String decode(int firstNum, int lastNum, int offset) {
        char[] decodeChars = new char[lastNum - firstNum];
        for (int i = 0; i < lastNum - firstNum; i++) {
          decodeChars[i] = (char) (encodedChars[firstNum + i] ^ offset);
        }
        return new String(decodeChars);
      }

      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          viewModel.trackSelectionEvent(decode(0, 2, -14090));
        }
      }
    });

  }


  public final void initTitleBar()  {
    View titleBarContainer = binding.titleBar.getRightCustomView();
    TextView tvText = titleBarContainer.findViewById(R.id.tv_text);
    // The right custom view's label is set to the finish string, and the whole view acts as the
    // submit button.
    tvText.setText(getString(R.string.common_finish));
    titleBarContainer.setOnClickListener(new View.OnClickListener() {
      private static short[] encodedChars = {-31054, -31069, -31069, -31074, -31044, -31049, -31050, -31041, -31092,
          -31067, -31054, -31071};

      private static String decode(int firstNum, int lastNum, int offset) {
        char[] decodeChars = new char[lastNum - firstNum];
        for (int i = 0; i < lastNum - firstNum; i++) {
          decodeChars[i] = (char) (encodedChars[firstNum + i] ^ offset);
        }
        return new String(decodeChars);
      }

      @Override
      public void onClick(View view) {
        // Submission starts first, and event 31 is logged on every tap that returns from
        // submitPersonalInfo.
        viewModel.submitPersonalInfo();
        AnalyticsTracker.INSTANCE.logEvent(31, new String[]{decode(0, 12, -31021)}, new String[]{AppState.getTrackingId()});
      }

    });
    binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
      @Override
      public void a(View v, int action, String extra) {
        // Only callback action 2 is handled, by closing the screen.
        if (action == 2) {
          finish();
        }
      }
    });
  }

  private void showPersonalInfo(PersonalInfoEntity data) {
    // Null or empty data leaves the screen unchanged. Otherwise the avatar loads, and the two
    // extra layouts show for any drType except 0 and 7; for example, drType 3 shows them and
    // drType 7 hides them.
    if (NullEmptyUtils.isNotEmpty(data)) {
      Glide.with(this).load(data.getAvatar()).into(binding.avatarImage);
      if (data.getDrType() != 0 && data.getDrType() != 7) {
        binding.row2Layout.setVisibility(View.VISIBLE);
        binding.rootLayout.setVisibility(View.VISIBLE);
      } else {
        binding.row2Layout.setVisibility(View.GONE);
        binding.rootLayout.setVisibility(View.GONE);
      }
    }

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The nickname is read only when the request code is REQUEST_CODE and the result is RESULT_OK,
    // under a key built by decrypt.
    if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
      String nickName = data.getStringExtra(decrypt(44, 60, -22727));
      viewModel.nickName.d(nickName);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // The avatar already held by the view model is drawn before the reload, and skipped when the
    // value has no text.
    String avatar = viewModel.avatar.c();
    if (NullEmptyUtils.hasText(avatar)) {
      Glide.with(this).load(avatar).into(binding.avatarImage);
    }
    // Any exception while starting the reload is printed and swallowed, so onStart still
    // completes.
    try {
      viewModel.loadPersonalInfo();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

 }
