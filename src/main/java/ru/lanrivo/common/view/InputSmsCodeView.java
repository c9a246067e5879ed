/*
 * Shows a verification code as one row of character boxes, all fed by a single EditText. On each
 * text change the adapter rebinds every box from the current text, then the code is checked for
 * completeness and, if full, passed to the registered OnCompleteListener. boxCount sets the grid's
 * span count, the adapter's item count and the EditText's length limit, so all three stay equal.
 * An input-type string chosen at construction decides which keyboard or masking the EditText gets
 * in initViews.
 */
package ru.lanrivo.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;

import ru.lanrivo.common.R;
import unnamed.DensityUtil;

public class InputSmsCodeView extends FrameLayout {

    /**
     * Source for the outer decode; each call reads one index range of it. The adapter has its own
     * array of the same name.
     */
    private static short[] encodedChars = {2765, 2780, 2766, 2766, 2762, 2770, 2767, 2777, 1462, 1447, 1461, 1461, 1457, 1449, 1460, 1442, 3097, 3074, 3098, 3093, 3090, 3077, 9171, 9154, 9168, 9168, 9172, 9164, 9169, 9159, 1902, 1919, 1890, 1902, 26, 2, 5, 4, 15, 3167, 3140, 3164, 3155, 3156, 3139, 6662, 6679, 6666, 6662, 3764, 3749, 3767, 3767, 3763, 3755, 3766, 3744, 4419, 4443, 4444, 4445, 4438};
    public static String firstValue = decode(39, 45, 3121);
    public static String secondValue = decode(45, 49, 6770);
    public static String thirdValue = decode(49, 57, 3780);
    public static String fourthValue = decode(57, 62, 4403);
    public RecyclerView recyclerView;
    public EditText editText;

    public OnCompleteListener completeListener;
    public int boxCount = 6;
    public int boxWidth = 120;
    public int boxHeight = 120;
    /**
     * Default for the one-argument constructor; the attribute constructor replaces it before
     * initViews reads it.
     */
    public String inputType = decode(0, 8, 2749);
    public SmsCodeAdapter adapter;

    /**
     * Builds a string of end - start characters by XORing each short in encodedChars[start, end)
     * with key; start must not exceed end, and end must not exceed the array length.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < (end - start); ++i) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public InputSmsCodeView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public InputSmsCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inputType = decode(8, 16, 1478);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeInput);

        // Falls back to 4 boxes here, unlike the 6 used by the one-argument constructor.
        boxCount = typedArray.getInt(R.styleable.VerificationCodeInput_box, 4);
        // Overwrites the value set above. When the attribute is absent getString returns null, no
        // branch in initViews matches, and the EditText keeps its existing input type.
        inputType = typedArray.getString(R.styleable.VerificationCodeInput_inputType);
        typedArray.recycle();

        boxHeight = boxWidth = DensityUtil.dpToPx(context, 44.0F);

        // Must come after boxCount and inputType are read, since initViews fixes the span count,
        // item count and length limit from them.
        initViews();

    }

    /**
     * Fires onComplete whenever the text length equals boxCount; the length filter keeps it from
     * growing past that. With 4 boxes, "123" does nothing and "1234" calls onComplete("1234");
     * deleting one character and retyping fires it again.
     */
    public final void notifyIfComplete() {
        String text = editText.getText().toString();
        if (text.length() == boxCount) {
            if (completeListener != null) {
                completeListener.onComplete(text);
            }
        }
    }

    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        View view = inflater.inflate(R.layout.view_input_sms_code, this);

        recyclerView = view.findViewById(R.id.rcy_content);
        editText = view.findViewById(R.id.et_input);


        adapter = new SmsCodeAdapter();
        // Span count equals the item count, so every box sits on a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), boxCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Caps input at boxCount characters, which lets notifyIfComplete test for equality.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(boxCount)});
        editText.setCursorVisible(false);

        // Compares decoded names against inputType; at most one branch applies. The second branch
        // only masks the text and leaves the input type as it was.
        if (decode(16, 22, 3191).equals(inputType)) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (decode(22, 30, 9123).equals(inputType)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else if (decode(30, 34, 1818).equals(inputType)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (decode(34, 39, 106).equals(inputType)) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebinds the boxes before the completion check, so they are refreshed before the
                // listener receives the code.
                adapter.notifyDataSetChanged();
                notifyIfComplete();
            }
        };
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * 设置完成填写回调
     */
    public void setOnCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public interface OnCompleteListener {
        void onComplete(String inputCode);
    }

    public static class SmsCodeViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public SmsCodeViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Inner rather than static because binding reads the outer editText and getItemCount reads
     * boxCount.
     */
    public class SmsCodeAdapter extends RecyclerView.Adapter<SmsCodeViewHolder> {

        @NonNull
        @Override
        public SmsCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.view_item_input_sms_code, parent, false);
            return new SmsCodeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SmsCodeViewHolder holder, int position) {
            // Reads the whole text on every bind instead of holding a copy, so any rebind reflects
            // the latest input.
            String current_input = editText.getText().toString();
            LogUtils.i(decode(0, 13, 4689) + current_input);

            char[] codes = TextUtils.isEmpty(current_input) ? new char[0] : current_input.toCharArray();
            TextView textView = holder.textView;
            // A box shows the character at its own index, or stays blank past the end of the text.
            // With "12" and 4 boxes, boxes 0 and 1 show 1 and 2, and boxes 2 and 3 are empty.
            if (codes.length > position) {
                textView.setText(String.valueOf(codes[position]));
                LogUtils.i(decode(13, 45, 1277) + position + decode(45, 52, 8094) + codes[position]);
            } else {
                textView.setText("");
            }
        }

        @Override
        public int getItemCount() {
            return boxCount;
        }

        /**
         * Calls to decode inside the adapter resolve to this nested copy, so their index ranges
         * refer to this array, not the outer one.
         */
        private static short[] encodedChars = {4662, 4656, 4670, 4721, 4658, 4670, 4671, 4645, 4660, 4671, 4645, 4715, 4721, 1178, 1180, 1170, 1245, 1170, 1171, 1215, 1172, 1171, 1177, 1195, 1172, 1176, 1162, 1205, 1170, 1169, 1177, 1176, 1167, 1245, 1165, 1170, 1166, 1172, 1161, 1172, 1170, 1171, 1245, 1223, 1245, 8126, 8189, 8182, 8191, 8172, 8100, 8126};

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < (end - start); ++i) {
                chars[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(chars);
        }
    }
}
