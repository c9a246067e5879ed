/*
 * Presents a LibreView sign-in form and starts the upload flow. onCreate builds a vertical form
 * whose device-id, email and password fields are prefilled from SharedPreferences, then
 * initializes LibreView. The button validates the input and hands it to LibreView.Authenticate
 * with this activity as listener. On auth success the activity calls LibreView.RegisterSensor, and
 * on measurement success it shows a status message and records the login in LibrePrefs. Each
 * callback posts its work to the error label so that the UI change runs on that view's UI thread.
 */
package dev.bravaria.libreview;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import dev.bravaria.libreview.dto.AuthResponse;
import dev.bravaria.libreview.dto.MeasurementsResponse;

import java.util.UUID;

public class LibreViewActivity
extends FragmentActivity
implements AuthLibreViewListener, MeasurementsLibreViewListener
{
  /**
   * Character codes for every label, hint, preference key and message in this class. Each
   * decryptString call reads a fixed start/end slice with its own key, so inserting or removing
   * values shifts every later slice.
   */
  private static short[] encodedChars = {7422, 7336, 7384, 7377, 7386, 7376, 6362, 6336, 6309, 6349, 6285, 6273, 6281, 6284, 6336, 7389, 7381, 6336, 7378, 7378, 7381, 7380, 7345, 7389, 210, 132, 244, 253, 246, 252, 1270, 1260, 243, 252, 140, 242, 247, 128, 1260, 241, 249, 1260, 254, 254, 249, 248, 157, 241, 7397, 7347, 7363, 7370, 7361, 7371, 6337, 6363, 6322, 6335, 6363, 7352, 7354, 7353, 7355, 7365, 7362, 7354, 7353, 7369, 7371, 6363, 7366, 7374, 7369, 7374, 7355, 7366, 7344, 7362, 15558, 15587, 15592, 15608, 15599, 15580, 15587, 15599, 15613, 15524, 15610, 15608, 15599, 15596, 15609, 16229, 16232, 16140, 15215, 15213, 15214, 15212, 15122, 15125, 15213, 15214, 15134, 15132, 16140, 16224, 16197, 16206, 16222, 16201, 16250, 16197, 16201, 16219, 8301, 8288, 8196, 9319, 9317, 9318, 9316, 9242, 9245, 9317, 9318, 9238, 9236, 10054, 10051, 10056, 10072, 10063, 10076, 10051, 10063, 10077, 10101, 10062, 10063, 10076, 10051, 10057, 10063, 13503, 13527, 13463, 13467, 13459, 13462, 11657, 11745, 11681, 11693, 11685, 11680, 9423, 9418, 9409, 9425, 9414, 9429, 9418, 9414, 9428, 9468, 9414, 9422, 9410, 9418, 9423, 9678, 9697, 9617, 9711, 9706, 9629, 11628, 11625, 11618, 11634, 11621, 11638, 11625, 11621, 11639, 11615, 11632, 11617, 11635, 11635, 11639, 11631, 11634, 11620, 10017, 9987, 10099, 9999, 10097, 9993, 9990, 9985, 10103, 9993, 10110};
  
  // Decodes a slice of encodedChars by XOR-ing each element with the key
  private static String decryptString(int start, int end, int key)
  {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++)
    {
      int encoded = encodedChars[(start + i)];
      chars[i] = ((char)(encoded ^ key));
    }
    return new String(chars);
  }
  private EditText m_deviceIdField;
  private EditText m_emailField;
  private TextView m_errorLabel;
  private EditText m_glucoseField;
  private EditText m_passwordField;
  private boolean m_shouldRegisterDevice;
  
  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // The form is built and installed first, which assigns the field members that the click
    // handler and the listener callbacks dereference.
    setContentView(generateRootView());
    LibreView.Initialize(this);
  }
  
  private ViewGroup generateRootView()
  {
    LinearLayout layout = new LinearLayout(this);
    // 1 is LinearLayout.VERTICAL, so label/field pairs stack top to bottom. The 30 px padding
    // applies only to top and bottom; side spacing comes from the margins on the shared params
    // below.
    layout.setOrientation(1);
    layout.setPadding(0, 30, 0, 30);
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each child spans the width and keeps its own
    // height; this one params object is reused for every addView call.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
    params.leftMargin = 30;
    params.rightMargin = 30;
    params.bottomMargin = 20;
    // Mode 0 is MODE_PRIVATE. The stored values only prefill the fields, and an absent key gives
    // an empty field through the "" default.
    SharedPreferences sharedPreferences = getSharedPreferences(decryptString(78, 93, 15498), 0);
    TextView deviceIdLabel = new TextView(this);
    deviceIdLabel.setText(decryptString(93, 116, 16172));
    layout.addView(deviceIdLabel, params);
    this.m_deviceIdField = new EditText(this);
    this.m_deviceIdField.setHint(decryptString(116, 129, 8228));
    this.m_deviceIdField.setText(sharedPreferences.getString(decryptString(129, 145, 10026), ""));
    layout.addView(this.m_deviceIdField, params);
    TextView emailLabel = new TextView(this);
    emailLabel.setText(decryptString(145, 151, 13562));
    layout.addView(emailLabel, params);
    this.m_emailField = new EditText(this);
    this.m_emailField.setHint(decryptString(151, 157, 11724));
    this.m_emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    this.m_emailField.setText(sharedPreferences.getString(decryptString(157, 172, 9379), ""));
    layout.addView(this.m_emailField, params);
    TextView passwordLabel = new TextView(this);
    passwordLabel.setText(decryptString(172, 178, 8657));
    layout.addView(passwordLabel, params);
    this.m_passwordField = new EditText(this);
    // The password variation masks typed characters. The hint reuses the same slice and key as the
    // label above, so both show identical text.
    this.m_passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    this.m_passwordField.setHint(decryptString(172, 178, 8657));
    this.m_passwordField.setText(sharedPreferences.getString(decryptString(178, 196, 11520), ""));
    layout.addView(this.m_passwordField, params);
    Button authorizeButton = new Button(this);
    authorizeButton.setText(decryptString(196, 207, 9009));
    // The clicked view is forwarded, but authorize never reads it.
    authorizeButton.setOnClickListener(
        (clickedView) -> {
          authorize(clickedView);
        });
    layout.addView(authorizeButton, params);
    this.m_errorLabel = new TextView(this);
    layout.addView(this.m_errorLabel, params);
    return layout;
  }
  
  /**
   * Checks email, then password, then device id, and stops at the first failure, leaving its
   * message in m_errorLabel; nothing is sent unless every check passes.
   */
  private void authorize(View view)
  {
    String email = this.m_emailField.getText().toString();
    // TextUtils.isEmpty only rejects null or zero-length text, so whitespace-only input passes
    // this check.
    if (TextUtils.isEmpty(email))
    {
      this.m_errorLabel.setText(decryptString(0, 24, 6368));
      return;
    }
    String password = this.m_passwordField.getText().toString();
    if (TextUtils.isEmpty(password))
    {
      this.m_errorLabel.setText(decryptString(24, 48, 1228));
      return;
    }
    // An empty device id skips validation and is passed to Authenticate unchanged.
    String deviceId = this.m_deviceIdField.getText().toString();
    if (!TextUtils.isEmpty(deviceId))
    {
      // The length check and the parse check share this one message.
      String deviceIdError = decryptString(48, 78, 6395);
      // A device id must be a 36-character UUID
      if (deviceId.length() != 36)
      {
        this.m_errorLabel.setText(deviceIdError);
        return;
      }
      try
      {
        // Only the exception matters here; the parsed UUID is discarded.
        UUID.fromString(deviceId);
      }
      catch (IllegalArgumentException e)
      {
        this.m_errorLabel.setText(deviceIdError);
        return;
      }
    }
    // The sign-in outcome arrives later through this activity's onAuthFailure or onAuthSuccess,
    // which is why this is passed as the listener.
    this.m_deviceIdField.setText(LibreView.Authenticate(email, password, deviceId, this));
  }
  
  @Override
  public void onAuthFailure(String failureMessage)
  {
    // View.post queues the text change on the UI thread, so this callback works whichever thread
    // invokes it.
    this.m_errorLabel.post((Runnable) () -> {
      m_errorLabel.setText(failureMessage);
    });
  }
  
  @Override
  public void onAuthSuccess(AuthResponse response)
  {
    // The response and its UserToken are not read here; sensor registration starts on the UI
    // thread with this activity passed as listener.
    this.m_errorLabel.post((Runnable) () -> {
      LibreView.RegisterSensor(this);
    });
  }
  
  @Override
  public void onMeasurementsFailure(String failureMessage)
  {
    // Shows the failure text in the same way as onAuthFailure, replacing any earlier message.
    this.m_errorLabel.post(
        (Runnable) () -> {
          m_errorLabel.setText(failureMessage);
        });
  }
  
  @Override
  public void onMeasurementsSuccess(MeasurementsResponse response)
  {
    this.m_errorLabel.post(new Runnable()
    {
      // This runnable's own code table; inside run it shadows the outer static table and
      // decryptString.
      private final short[] encodedChars = {-17935, -18029, -17939, -17945, -18022, -17937, -17950, -18019, -16910, -17950, -17952, -18032, -17940, -18030, -17942, -17947, -17950, -18028, -17942, -18019, -16909};
      
      // Decodes a slice of this runnable's own encodedChars
      private String decryptString(int start, int end, int key)
      {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
          int encoded = encodedChars[(start + i)];
          chars[i] = ((char)(encoded ^ key));
        }
        return new String(chars);
      }
      
      @Override
      public void run()
      {
        // Shows the success message first, then records the successful login in LibrePrefs; the
        // response itself is never read.
        m_errorLabel.setText(decryptString(0, 21, -16942));
        LibrePrefs.setLoginSuccesed();
      }
    });
  }
}
