/*
 * Shows a centered dialog with a title, a body text and cancel and confirm buttons, plus an
 * optional close icon and checkbox. Callers fill a CancelConfirmBuilder with chained setters and
 * call build(). The constructor copies every builder value into the popup's own fields through the
 * builder's static getters, so builder changes made after build() do not reach that popup.
 * onCreate reads those fields to set texts, visibility, colors and backgrounds, and wires the
 * three clickable views to the listener. Each click calls z() and then, if a listener is set,
 * reports a ticked checkbox through onChecked before the button's own callback.
 */
package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import ru.lanrivo.common.R;

import unnamed.ColorUtils;

public class CommonCancelConfirmPop extends CenterPopupView {

    public String title;
    public String content;
    public String cancelText;
    public String confirmText;
    public CancelConfirmListener listener;
    /**
     * When true, onCreate centers the body text; when false, the gravity declared by the layout is
     * kept.
     */
    public boolean contentCenter;
    /**
     * Only controls visibility: the click handlers read the checkbox state whether or not it is
     * shown.
     */
    public boolean showCheckBox;
    /**
     * These four ints are resource ids, not resolved colors or drawables; onCreate resolves them
     * through ColorUtils against the popup's context.
     */
    public int cancelBgRes;
    public int confirmBgRes;
    public int cancelTextColor;
    public int confirmTextColor;
    public boolean showCloseIcon;

    /**
     * The context argument goes to the popup base class; the builder's own context field is not
     * read here.
     */
    public CommonCancelConfirmPop(@NonNull Context context, CancelConfirmBuilder builder) {
        super(context);
        title = CancelConfirmBuilder.getTitle(builder);
        content = CancelConfirmBuilder.getContent(builder);
        cancelText = CancelConfirmBuilder.getCancelText(builder);
        confirmText = CancelConfirmBuilder.getConfirmText(builder);
        listener = CancelConfirmBuilder.getListener(builder);
        cancelBgRes = CancelConfirmBuilder.getCancelBgRes(builder);
        confirmBgRes = CancelConfirmBuilder.getConfirmBgRes(builder);
        cancelTextColor = CancelConfirmBuilder.getCancelTextColor(builder);
        confirmTextColor = CancelConfirmBuilder.getConfirmTextColor(builder);
        showCloseIcon = CancelConfirmBuilder.isShowCloseIcon(builder);
        showCheckBox = CancelConfirmBuilder.isShowCheckBox(builder);
        contentCenter = CancelConfirmBuilder.isContentCenter(builder);
    }

    /**
     * Only confirm must be implemented; cancel, close and onChecked default to doing nothing, so a
     * caller overrides just the events it handles.
     */
    public interface CancelConfirmListener {
        default void cancel() {
        }

        void confirm();

        default void close() {
        }

        /**
         * Fires before cancel, confirm or close whenever the checkbox is ticked at click time, so
         * the caller always sees onChecked first and the button event second.
         */
        default void onChecked() {
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_pop_cancel_confrim;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageView ivClose = findViewById(R.id.iv_close);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        CheckBox checkBox = findViewById(R.id.check);
        // Both flags default to false in the builder, so without their setters the close icon and
        // checkbox are GONE and take no space.
        ivClose.setVisibility(showCloseIcon ? View.VISIBLE : View.GONE);
        checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // Texts never set on the builder arrive as null and are still passed to setText, so the
        // layout's own text is replaced even when the caller set nothing.
        tvTitle.setText(title);
        tvContent.setText(content);
        tvCancel.setText(cancelText);
        tvConfirm.setText(confirmText);

        if (contentCenter) {
            tvContent.setGravity(Gravity.CENTER);
        }

        // Colors and backgrounds are applied unconditionally; when the builder never set them, the
        // resource id passed is 0.
        tvCancel.setTextColor(ColorUtils.getColor(getContext(), cancelTextColor));
        tvCancel.setBackground(ColorUtils.getDrawable(getContext(), cancelBgRes));
        tvConfirm.setTextColor(ColorUtils.getColor(getContext(), confirmTextColor));
        tvConfirm.setBackground(ColorUtils.getDrawable(getContext(), confirmBgRes));

        // checkBox is read when the click happens, not at creation, so the state the user leaves
        // it in decides whether onChecked fires.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In each of the three handlers, z() is called before any listener callback, and
                // it is called even when no listener is set.
                z();
                if (listener != null) {
                    // Example: checkbox ticked and close icon tapped gives onChecked() then
                    // close(); unticked gives only close().
                    if (checkBox.isChecked()) listener.onChecked();

                    listener.close();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                z();
                if (listener != null) {
                    if (checkBox.isChecked()) listener.onChecked();

                    listener.cancel();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                z();
                if (listener != null) {
                    if (checkBox.isChecked()) listener.onChecked();

                    listener.confirm();
                }
            }
        });
    }

    /**
     * Mutable builder whose setters return this for chaining; every field is public and can also
     * be assigned directly. The static getters take the builder as an argument and are what the
     * popup constructor uses to read it.
     */
    public static class CancelConfirmBuilder {

        public Context context;
        public String title;
        public String content;
        public String cancelText;
        public String confirmText;
        public boolean contentCenter;
        public boolean showCheckBox;
        public int cancelBgRes;
        public int confirmBgRes;
        public int cancelTextColor;
        public int confirmTextColor;
        public boolean showCloseIcon;

        public CancelConfirmListener listener;

        /**
         * Only the context is required, so build() also works on an otherwise empty builder, with
         * null texts, false flags and 0 resource ids.
         */
        public CancelConfirmBuilder(Context context) {
            this.context = context;
        }

        public static String getTitle(CancelConfirmBuilder builder) {
            return builder.title;
        }

        public static String getContent(CancelConfirmBuilder builder) {
            return builder.content;
        }

        public CancelConfirmBuilder setContentCenter(boolean isContentCenter) {
            this.contentCenter = isContentCenter;
            return this;
        }

        public CancelConfirmBuilder setShowCheckBox(boolean isShowCheckBox) {
            this.showCheckBox = isShowCheckBox;
            return this;
        }

        public static boolean isShowCheckBox(CancelConfirmBuilder builder) {
            return builder.showCheckBox;
        }

        public static boolean isContentCenter(CancelConfirmBuilder builder) {
            return builder.contentCenter;
        }

        public static String getCancelText(CancelConfirmBuilder builder) {
            return builder.cancelText;
        }

        public static String getConfirmText(CancelConfirmBuilder builder) {
            return builder.confirmText;
        }

        public static CancelConfirmListener getListener(CancelConfirmBuilder builder) {
            return builder.listener;
        }

        public static int getCancelBgRes(CancelConfirmBuilder builder) {
            return builder.cancelBgRes;
        }

        public static int getConfirmBgRes(CancelConfirmBuilder builder) {
            return builder.confirmBgRes;
        }

        public static int getCancelTextColor(CancelConfirmBuilder builder) {
            return builder.cancelTextColor;
        }

        public static int getConfirmTextColor(CancelConfirmBuilder builder) {
            return builder.confirmTextColor;
        }

        public static boolean isShowCloseIcon(CancelConfirmBuilder builder) {
            return builder.showCloseIcon;
        }

        public CancelConfirmBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CancelConfirmBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public CancelConfirmBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public CancelConfirmBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public CancelConfirmBuilder setListener(CancelConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Expects a drawable resource id, which onCreate resolves; no Drawable object is stored.
         */
        public CancelConfirmBuilder setCancelBgRes(int cancelDrawable) {
            this.cancelBgRes = cancelDrawable;
            return this;
        }

        public CancelConfirmBuilder setConfirmBgRes(int confirmDrawable) {
            this.confirmBgRes = confirmDrawable;
            return this;
        }

        /**
         * Passed to ColorUtils.getColor in onCreate, which elsewhere in this package is given
         * R.color resource ids.
         */
        public CancelConfirmBuilder setCancelTextColor(int cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public CancelConfirmBuilder setConfirmTextColor(int confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        public CancelConfirmBuilder setShowCloseIcon(boolean isShowCloseIcon) {
            this.showCloseIcon = isShowCloseIcon;
            return this;
        }

        /**
         * Each call creates a new popup from the builder's current values, so one builder can
         * produce several independent popups.
         */
        public CommonCancelConfirmPop build() {
            return new CommonCancelConfirmPop(context, this);
        }
    }
}
