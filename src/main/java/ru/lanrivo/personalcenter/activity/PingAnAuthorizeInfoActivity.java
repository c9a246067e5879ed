/*
 * Shows an authorization info screen with two texts that contain clickable links. init sets the
 * title bar's close action, then calls setupAgreementLinks. setupAgreementLinks wraps string
 * resources in SpannableStringBuilder objects and marks fixed character ranges as ClickableSpan
 * links tinted with color_00D5B8. It gives each TextView LinkMovementMethod so the spans receive
 * taps. Each link builds a Router request to a decoded path, adds one decoded string parameter and
 * calls navigation.
 */
package ru.lanrivo.personalcenter.activity;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.PingAnAuthorizeInfoViewModel;

import unnamed.BR;
import unnamed.ColorUtils;
import unnamed.PingAnAuthorizeInfoBinding;
import unnamed.Router;

@Route(path = "/personal/center/ping/an/authorize/info")
public class PingAnAuthorizeInfoActivity extends BaseActivity<PingAnAuthorizeInfoBinding, PingAnAuthorizeInfoViewModel> {

  @Override
  public int getLayoutId() {
    return R.layout.personalcenter_activity_ping_an_authorize_info;
  }

  @Override
  public int getVariableId() {
    return BR.pingAnAuthorizeInfoViewModel;
  }

  @Override
  public void init() {
    super.init();
    // Callback actions other than 2 are ignored, and action 2 closes the screen.
    binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
      @Override
      public void a(View v, int action, String extra) {
        if (action == 2) {
          finish();
        }
      }
    });
    setupAgreementLinks();
  }


  public void setupAgreementLinks() {
    // The link range 22 to 26 is a fixed character offset, so this resource needs at least 26
    // characters in every locale, or setSpan throws.
    String agreementStr = getString(R.string.personalcenter_data_authorize_success);
    SpannableStringBuilder sb = new SpannableStringBuilder();
    sb.append(agreementStr);
    // The span covers characters 22 to 25, since the end index 26 is exclusive, and is set with
    // flags value 0.
    sb.setSpan(new ClickableSpan() {
      private static short[] encodedChars = {-16459, -16403, -16385, -16392, -16459, -16393, -16389, -16397, -16396,
          -32617, -32624, -32626, -25895, -25915, -25915, -25919, -25918, -25973, -25954, -25954, -25904, -25916,
          -25915, -25895, -25956, -25890, -25919, -25900, -25889, -25953, -25918, -25896, -25918, -25900, -25889,
          -25918, -25896, -25889, -25898, -25953, -25902, -25890, -25892, -25954, -25919, -25896, -25889, -25898,
          -25904, -25889, -25954, -25918, -25904, -25897, -25900, -25915, -25912, -25954, -25919, -25917, -25890,
          -25915, -25890, -25902, -25890, -25891, -25953, -25895, -25915, -25892, -25891, -25970, -25897, -25896,
          -25900, -25891, -25899, -25972, -25918, -25916, -25902, -25902, -25900, -25918, -25918};

      // XOR-decodes a slice of encodedChars
      private static String decode(int firstNum, int lastNum, int offset) {
        char[] decodeChars = new char[lastNum - firstNum];
        for (int i = 0; i < lastNum - firstNum; i++) {
          decodeChars[i] = (char) (encodedChars[firstNum + i] ^ offset);
        }
        return new String(decodeChars);
      }

      @Override
      public void onClick(View view) {
        // The path comes from entries 0 to 8 of this span's table, the parameter key from 9 to 11
        // and its value from 12 to 84, each decoded with its own key.
        Router.getInstance().build(decode(0, 9, -16486)).withString(decode(9, 12, -32542), decode(12, 85, -25935)).navigation();
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // super applies the default link colour and underline; the colour is then replaced while
        // the underline stays.
        ds.setColor(getResources().getColor(ru.lanrivo.common.R.color.color_00D5B8));
      }
    }, 22, 26, 0);
    // Without LinkMovementMethod, the TextView would not pass taps on to its ClickableSpans.
    binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    binding.agreementText.setText(sb, TextView.BufferType.SPANNABLE);
    // A transparent highlight colour keeps a tapped link from flashing a background.
    binding.agreementText.setHighlightColor(ColorUtils.getColor(this, android.R.color.transparent));

    // This text carries two links, at characters 2 to 7 and 9 to 14, so the resource needs at
    // least 15 characters; the two ranges do not overlap.
    String checkBoxText = getString(R.string.personalcenter_info_check_protocol);
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    spannableStringBuilder.append(checkBoxText);
    spannableStringBuilder.setSpan(new ClickableSpan() {
      private static short[] encodedChars = {-31290, -31330, -31348, -31349, -31290, -31356, -31352, -31360, -31353,
          -31662, -31659, -31669, -18339, -18367, -18367, -18363, -18362, -18417, -18406, -18406, -18366, -18366,
          -18366, -18405, -18337, -18338, -18405, -18346, -18341, -18406, -18346, -18342, -18344, -18344, -18342,
          -18341, -18408, -18363, -18361, -18342, -18367, -18342, -18346, -18342, -18343, -18406, -18340, -18341,
          -18351, -18352, -18355, -18405, -18339, -18367, -18344, -18343, -18422, -18346, -18342, -18351, -18352,
          -18424, -18316, -18332, -18324, -18326, -18427, -18427, -18428};

      private static String decode(int firstNum, int lastNum, int offset) {
        char[] decodeChars = new char[lastNum - firstNum];
        for (int i = 0; i < lastNum - firstNum; i++) {
          decodeChars[i] = (char) (encodedChars[firstNum + i] ^ offset);
        }
        return new String(decodeChars);
      }

      @Override
      public void onClick(View view) {
        // Same shape as the first link: path, key and value come from slices 0 to 8, 9 to 11 and
        // 12 to 68.
        Router.getInstance().build(decode(0, 9, -31255)).withString(decode(9, 12, -31705), decode(12, 69, -18379)).navigation();

      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(getResources().getColor(ru.lanrivo.common.R.color.color_00D5B8));
      }
    }, 2, 8, 0);
    // The second link in the same text, with its own table and keys, covering characters 9 to 14.
    spannableStringBuilder.setSpan(new ClickableSpan() {
      private static short[] encodedChars = {-32134, -32222, -32208, -32201, -32134, -32200, -32204, -32196, -32197,
          -29322, -29327, -29329, -29867, -29879, -29879, -29875, -29874, -29945, -29934, -29934, -29878, -29878,
          -29878, -29933, -29865, -29866, -29933, -29858, -29869, -29934, -29858, -29870, -29872, -29872, -29870,
          -29869, -29936, -29875, -29873, -29870, -29879, -29870, -29858, -29870, -29871, -29934, -29868, -29869,
          -29863, -29864, -29883, -29933, -29867, -29879, -29872, -29871, -29950, -29858, -29870, -29863, -29864,
          -29952, -29843, -29841, -29836, -29845, -29828, -29847, -29832};

      private static String decode(int firstNum, int lastNum, int offset) {
        char[] decodeChars = new char[lastNum - firstNum];
        for (int i = 0; i < lastNum - firstNum; i++) {
          decodeChars[i] = (char) (encodedChars[firstNum + i] ^ offset);
        }
        return new String(decodeChars);
      }

      @Override
      public void onClick(View view) {
        Router.getInstance().build(decode(0, 9, -32171)).withString(decode(9, 12, -29437), decode(12, 69, -29891)).navigation();
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(getResources().getColor(ru.lanrivo.common.R.color.color_00D5B8));
      }
    }, 9, 15, 0);
    // Set up like the agreement text, so both links respond to taps and show no highlight.
    binding.textView7.setMovementMethod(LinkMovementMethod.getInstance());
    binding.textView7.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    binding.textView7.setHighlightColor(ColorUtils.getColor(this, android.R.color.transparent));
  }
}
