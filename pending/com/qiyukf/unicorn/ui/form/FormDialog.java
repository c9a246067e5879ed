/*
 * Shows a bottom-sheet form built from a FormInfo, collects the user's answers and posts them as a
 * form-submit custom message. The constructor inflates the layout, wires the submit and close
 * buttons and renders one row per item, tagging each row view with its Item; setItemText and
 * submitForm later find rows through that tag. Choice and date rows are filled by
 * SelectPickListener, DatePickListener and the SelectDialog callback, which reach the dialog
 * through the static helpers, and date picks are also kept in selectedDates by item id. Submitting
 * validates required rows, builds a JSON array of answers, saves and notifies the message, then
 * cancels the dialog.
 */
package com.qiyukf.unicorn.ui.form;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.event.EventService;
import com.qiyukf.unicorn.api.msg.UnicornMessageBuilder;
import com.qiyukf.unicorn.config.FormInfo;
import com.qiyukf.unicorn.messaging.MessageUtils;
import com.qiyukf.unicorn.protocol.attach.form.FormSubmitAttachment;
import com.qiyukf.unicorn.theme.DrawableFactory;
import com.qiyukf.unicorn.theme.ThemeManager;
import com.qiyukf.unicorn.util.DeviceInfo2;
import com.qiyukf.unicorn.util.ScreenUtils;
import com.qiyukf.unicorn.util.ToastUtil;
import com.qiyukf.unicorn.widget.MultipleStatusLayout;
import com.qiyukf.unicorn.widget.ScrollGridView;
import com.qiyukf.unicorn.widget.dialog.ProgressDialog;
import com.qiyukf.unicorn.widget.dialog.UnicornDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FormDialog extends Dialog implements SelectDialog.SelectCallback {
    private static short[] encoded = {8945, 8942, 8948, 8945, 8945, 9401, 9396, 5098, 5102, 5118, 5096, 5103, 5106, 5108,
            5109, 1015, 992, 1005, 1012, 996, 4117, 4120, 4113, 4100};

    private ScrollGridView itemGrid;
    private LinearLayout itemContainer;
    private MultipleStatusLayout statusLayout;
    private TextView tipView;
    private TextView descView;
    private TextView titleView;
    private Button submitButton;
    private ImageView closeButton;
    /**
     * Epoch time of the last accepted click; starting at 0 lets the first click through
     * isDebounced.
     */
    private long lastClickTime = 0;
    private FormInfo formInfo;
    private ProgressDialog progressDialog;
    private Context context;
    /**
     * Epoch milliseconds picked for each date item id; a later pick for the same id replaces the
     * earlier one, and items never picked have no entry.
     */
    private final Map<Long, Long> selectedDates = new HashMap<>();
    /**
     * Read only when the close confirmation ends the session.
     */
    private String sessionId;

    // Decodes an XOR-obfuscated string from the table above.
    private static String decode(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < cs.length; i++) {
            cs[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(cs);
    }

    public FormDialog(Context context, String sessionId, FormInfo formInfo) {
        super(context, R.style.ysf_BottomDialog);
        this.context = context;
        this.sessionId = sessionId;
        this.formInfo = formInfo;
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.ysf_activity_form, null));
        itemGrid = findViewById(R.id.grid_form_list);
        statusLayout = findViewById(R.id.multiple_form_status);
        descView = findViewById(R.id.tv_form_desc);
        submitButton = findViewById(R.id.btn_submit_form);
        tipView = findViewById(R.id.tv_tip);
        itemContainer = findViewById(R.id.ysf_message_items_linear);
        titleView = findViewById(R.id.tv_form_title);
        closeButton = findViewById(R.id.img_form_close);

        // With theming enabled the submit button gets a solid drawable in the theme color;
        // otherwise it uses the bundled shape resource.
        if (ThemeManager.getInstance().isEnabled()) {
            submitButton.setBackgroundDrawable(DrawableFactory.createSolidButtonDrawable(ThemeManager.getInstance().getColor()));
        } else {
            submitButton.setBackgroundResource(R.drawable.ysf_shape_form_button);
        }
        ThemeManager.getInstance().tintBackground(submitButton);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                submitForm(FormDialog.this);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The confirmation dialog needs a context, so nothing is shown without one.
                if (getContext() == null) {
                    return;
                }
                UnicornDialog.showDoubleBtnDialog(getContext(),
                        null,
                        getContext().getString(R.string.ysf_form_warning_tip_text),
                        true,
                        new UnicornDialog.OnClickListener() {
                            private final short[] encoded = {-16650, -16658, -16642, -16654, -16648, -16658, -16663,
                                    -16650, -16654, -16658, -16651, -16642, -16648, -16671, -16664, -16651, -16662,
                                    -16648, -16668, -16661, -16664, -16652, -16670};

                            private String decode(int start, int end, int key) {
                                char[] cs = new char[end - start];
                                for (int i = 0; i < cs.length; i++) {
                                    cs[i] = (char) (encoded[start + i] ^ key);
                                }
                                return new String(cs);
                            }

                            @Override
                            public final void onClick(int which) {
                                // Only the button with index 0 closes the session and cancels the
                                // form; any other choice leaves the form open and unchanged.
                                if (which == 0) {
                                    EventService.closeSession(getSessionId(FormDialog.this), decode(0, 23, -16729));
                                    cancel();
                                }
                            }
                        });
            }
        });
        // Rendering runs last because it writes into titleView, descView and itemContainer, which
        // are only found above.
        renderItems();
    }

    private void renderItems() {
        // An empty title keeps the layout's own text, while an empty description hides its view
        // entirely.
        if (!TextUtils.isEmpty(formInfo.getTitle())) {
            titleView.setText(formInfo.getTitle());
        }

        if (!TextUtils.isEmpty(formInfo.getDescription())) {
            descView.setText(formInfo.getDescription());
        } else {
            descView.setVisibility(View.GONE);
        }

        statusLayout.showContent();
        // Rows are appended in the order of getItems(), and each row's tag is its Item, which is
        // how later lookups find the row for an id.
        for (FormInfo.Item item : formInfo.getItems()) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String itemTitle = item.getLabel();
            if (!TextUtils.isEmpty(itemTitle)) {
                builder.append(itemTitle);
            } else {
                builder.append(context.getString(R.string.ysf_enter));
            }
            // Required items get the required marker appended after the label or the fallback
            // text.
            if (item.isRequired()) {
                builder.append(context.getString(R.string.ysf_form_required));
            }

            View.OnClickListener listener = null;
            // Types 4 and 5 open a selection list and type 6 a date picker; every other type has
            // no listener and is typed in directly.
            switch (item.getType()) {
                case 4:
                case 5:
                    listener = new SelectPickListener(this, item);
                    break;
                case 6:
                    listener = new DatePickListener(this, item);
                    break;
            }

            ViewGroup itemView = (ViewGroup) View.inflate(context, R.layout.item_ysf_form, null);
            itemView.setTag(item);

            TextView titleTextView = itemView.findViewById(R.id.tv_item_title);
            ImageView arrow = itemView.findViewById(R.id.img_item_arrow);
            LinearLayout choiceLayout = itemView.findViewById(R.id.ll_item_choice);
            EditText choiceEdit = itemView.findViewById(R.id.edt_item_input);
            LinearLayout textLayout = itemView.findViewById(R.id.ll_item_text);
            EditText textEdit = itemView.findViewById(R.id.edt_item_text);
            TextView textCount = itemView.findViewById(R.id.tv_item_text_count);

            titleTextView.setText(builder);
            if (listener != null) {
                // Choice rows are filled only through their listener: the field cannot take focus,
                // the very large length filter lets long selections fit, and the whole row is the
                // click target.
                choiceEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1000000000)});
                arrow.setVisibility(View.VISIBLE);
                choiceLayout.setOnClickListener(listener);
                choiceEdit.setFocusable(false);
                choiceEdit.setFocusableInTouchMode(false);
                choiceEdit.setHint(R.string.ysf_choice);
            } else {
                textEdit.setHint(R.string.ysf_enter);
                // Type 2 swaps to the multi-line text area with a live character count, and its
                // value is read from edt_item_text, not edt_item_input.
                if (item.getType() == 2) {
                    textLayout.setVisibility(View.VISIBLE);
                    choiceLayout.setVisibility(View.GONE);
                    textCount.setText(decode(0, 5, 8897));
                    textEdit.addTextChangedListener(new TextCountWatcher(this, textCount));
                } else {
                    arrow.setVisibility(View.GONE);
                    // Type 3 takes digits, type 9 a phone number capped at 15 characters, and type
                    // 10 an email address; other direct-entry types keep the layout's default
                    // input type.
                    if (item.getType() == 3) {
                        choiceEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (item.getType() == 9) {
                        choiceEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                        choiceEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});
                    } else if (item.getType() == 10) {
                        choiceEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    }
                }
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Leaves a 10 dp gap below each row.
            params.bottomMargin = ScreenUtils.dpToPx(10.0f);
            itemContainer.addView(itemView, params);
        }
    }

    /**
     * Writes a chosen value into the first row whose Item has this id and a type other than 0,
     * then stops. Text equal to the ysf_not_import_select string, or empty text, clears the field
     * and restores the choice hint, so the required check in submitForm counts the row as
     * unanswered.
     */
    private void setItemText(long itemId, String text) {
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            ViewGroup itemView = (ViewGroup) itemContainer.getChildAt(i);
            if (itemView.getTag() != null) {
                FormInfo.Item item = (FormInfo.Item) itemView.getTag();
                if (item.getId() == itemId && item.getType() != 0) {
                    EditText editText = itemView.findViewById(R.id.edt_item_input);
                    if (context.getString(R.string.ysf_not_import_select).equals(text) || TextUtils.isEmpty(text)) {
                        editText.setText(null);
                        editText.setHint(R.string.ysf_choice);
                    } else {
                        editText.setText(text);
                    }
                    return;
                }
            }
        }
    }

    public static void submitForm(FormDialog formDialog) {
        // While offline nothing is validated or sent; only a toast is shown.
        if (!DeviceInfo2.isNetworkAvailable(formDialog.context)) {
            ToastUtil.showToast(formDialog.context.getString(R.string.ysf_network_unavailable));
            return;
        }

        boolean hasError = false;
        // Validation stops at the first required row that is empty. Type 2 rows check the text
        // area, and every other row checks edt_item_input, which for date and choice rows holds
        // the text written by setItemText.
        for (int i = 0; i < formDialog.itemContainer.getChildCount(); i++) {
            ViewGroup itemView = (ViewGroup) formDialog.itemContainer.getChildAt(i);
            if (itemView.getTag() != null) {
                FormInfo.Item item = (FormInfo.Item) itemView.getTag();
                if (item.getType() == 2) {
                    Editable text = ((EditText) itemView.findViewById(R.id.edt_item_text)).getText();
                    if (item.isRequired() && TextUtils.isEmpty(text)) {
                        hasError = true;
                        break;
                    }
                } else {
                    EditText editText = itemView.findViewById(R.id.edt_item_input);
                    String text = editText.getText().toString();
                    if (item.isRequired() && TextUtils.isEmpty(text)) {
                        hasError = true;
                        break;
                    }
                }
            }
        }

        if (hasError) {
            ToastUtil.showToast(formDialog.context.getString(R.string.ysf_form_error_tip_text));
            // dismissProgress does nothing until a progress dialog has been created, so calling it
            // here is harmless.
            formDialog.dismissProgress();
            return;
        }

        String progressMsg = formDialog.context.getString(R.string.ysf_form_waiting);
        // The progress dialog is created once per FormDialog and then reused, cannot be cancelled,
        // and gets its message only when it is created.
        if (formDialog.progressDialog == null) {
            formDialog.progressDialog = new ProgressDialog(formDialog.context);
            formDialog.progressDialog.setCancelable(false);
            formDialog.progressDialog.setMessage(progressMsg);
        }
        formDialog.progressDialog.show();

        FormSubmitAttachment formMessage = new FormSubmitAttachment();
        JSONArray itemsArray = new JSONArray();
        // Builds one JSON object per tagged row, in row order, each holding the item id, label,
        // value and type under four keys taken from the table.
        for (int i = 0; i < formDialog.itemContainer.getChildCount(); i++) {
            ViewGroup itemView = (ViewGroup) formDialog.itemContainer.getChildAt(i);
            if (itemView.getTag() != null) {
                FormInfo.Item item = (FormInfo.Item) itemView.getTag();
                JSONObject itemObj = new JSONObject();
                long itemId = item.getId();
                JsonUtils.put(itemObj, decode(5, 7, 9424), itemId);
                String value;
                // Type 2 reads the text area, and all types except 6 read edt_item_input; both are
                // trimmed, so an answer of only spaces is sent as an empty string.
                if (item.getType() == 2) {
                    EditText editText = itemView.findViewById(R.id.edt_item_text);
                    value = editText.getText().toString().trim();
                } else if (item.getType() == 6) {
                    // Each date item submits the date picked for its own id. It is sent as epoch
                    // milliseconds in a string; no pick or 0 means nothing was picked and is sent
                    // as "".
                    Long selectedDate = formDialog.selectedDates.get(itemId);
                    if (selectedDate == null || selectedDate == 0) {
                        value = "";
                    } else {
                        value = selectedDate + "";
                    }
                } else {
                    EditText editText = itemView.findViewById(R.id.edt_item_input);
                    value = editText.getText().toString().trim();
                }

                String name = item.getLabel();
                JsonUtils.put(itemObj, decode(7, 15, 5019), name);
                JsonUtils.put(itemObj, decode(15, 20, 897), value);
                int type = item.getType();
                JsonUtils.put(itemObj, decode(20, 24, 4193), type);
                JsonUtils.put(itemsArray, itemObj);
            }
        }

        formMessage.setFormId(formDialog.formInfo.getId());
        formMessage.setTitle(formDialog.formInfo.getTitle());
        // Items are carried as the array's JSON text, not as a nested array.
        formMessage.setItems(itemsArray.toString());

        // The message is addressed with MessageUtils.getCurrentSessionId(), not the sessionId
        // field, and is marked success before being saved, with no wait for delivery; the dialog
        // closes as soon as saveAndNotify returns.
        IMMessage message = UnicornMessageBuilder.buildCustomMessage(MessageUtils.getCurrentSessionId(), formMessage);
        message.setStatus(MsgStatusEnum.success);
        MessageUtils.saveAndNotify(message);

        formDialog.dismissProgress();
        formDialog.cancel();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Entry point used by the pickers, and the same path as onSelected.
     */
    public static void setItemValue(FormDialog formDialog, long itemId, String text) {
        formDialog.setItemText(itemId, text);
    }

    /**
     * Returns true without updating the stamp when under 1000 ms have passed since the last
     * accepted click; otherwise it records the current time and returns false. Example: after a
     * click accepted at 5000, a tap at 5600 is dropped and a tap at 6000 is accepted and becomes
     * the new stamp, so dropped taps never extend the window.
     */
    public static boolean isDebounced(FormDialog formDialog) {
        if (System.currentTimeMillis() - formDialog.lastClickTime < 1000) {
            return true;
        }
        formDialog.lastClickTime = System.currentTimeMillis();
        return false;
    }

    public static Context getHostContext(FormDialog formDialog) {
        return formDialog.context;
    }

    public static String getSessionId(FormDialog formDialog) {
        return formDialog.sessionId;
    }

    /**
     * Returns the stored value. A 0 from a failed parse is stored too and is later sent as an
     * empty value.
     */
    public static long setSelectedDate(FormDialog formDialog, long itemId, long date) {
        formDialog.selectedDates.put(itemId, date);
        return date;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 equals MATCH_PARENT, so the window fills the full width and height and is anchored to
        // the bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = -1;
        params.height = -1;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    @Override
    public final void onSelected(long itemId, String text) {
        setItemText(itemId, text);
    }
}
