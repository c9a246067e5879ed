package unnamed;

import android.content.Context;

import com.lxj.xpopup.XPopup;

/**
 * Another name under which the code reaches xpopup's XPopup builder.
 */
public class PopupBuilder {
    public static class Builder extends XPopup.Builder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder dismissOnTouchOutside(Boolean dismiss) {
            super.dismissOnTouchOutside(dismiss);
            return this;
        }

        @Override
        public Builder dismissOnBackPressed(Boolean dismiss) {
            super.dismissOnBackPressed(dismiss);
            return this;
        }

        /** dismissOnTouchOutside under the setter-style name some callers use. */
        public Builder setDismissOnTouchOutside(Boolean dismiss) {
            return dismissOnTouchOutside(dismiss);
        }

        /** dismissOnBackPressed under the setter-style name some callers use. */
        public Builder setDismissOnBackPressed(Boolean dismiss) {
            return dismissOnBackPressed(dismiss);
        }

        /** The dimmed background behind the popup (the stand-in draws none). */
        public Builder setHasShadowBg(Boolean hasShadowBg) {
            return this;
        }

        /** The popup's animation (the stand-in shows popups without animation). */
        public Builder popupAnimation(PopupAnimationType animation) {
            return this;
        }

        /** popupAnimation under its obfuscated name. */
        public Builder o0(PopupAnimationType animation) {
            return popupAnimation(animation);
        }

        @Override
        public Builder V(Boolean centerHorizontal) {
            super.V(centerHorizontal);
            return this;
        }

        @Override
        public Builder f0(Boolean destroyOnDismiss) {
            super.f0(destroyOnDismiss);
            return this;
        }

        /** The view the popup is shown at (placement only; the stand-in popup covers the window). */
        public Builder atView(android.view.View anchor) {
            return this;
        }

        /** The popup's offset from its anchor. */
        public Builder offset(int offset) {
            return this;
        }

        /** asCustom under the name some callers use. */
        public com.lxj.xpopup.core.BasePopupView withContent(com.lxj.xpopup.core.BasePopupView popupView) {
            return asCustom(popupView);
        }

        /** asCustom under the name some callers use. */
        public com.lxj.xpopup.core.BasePopupView create(com.lxj.xpopup.core.BasePopupView popupView) {
            return asCustom(popupView);
        }

        /** asCustom and asConfirm under the names some callers use. */
        public com.lxj.xpopup.core.BasePopupView setCustomView(com.lxj.xpopup.core.BasePopupView popupView) {
            return asCustom(popupView);
        }

        @Override
        public Builder N(Boolean dismiss) {
            super.N(dismiss);
            return this;
        }

        /** asCustom under its obfuscated name. */
        public com.lxj.xpopup.core.BasePopupView r(com.lxj.xpopup.core.BasePopupView popupView) {
            return asCustom(popupView);
        }

        public com.lxj.xpopup.impl.ConfirmPopupView setConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                CharSequence confirmText, ConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
            return asConfirm(title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel);
        }

        /** asConfirm with both listeners, under the name some callers use. */
        public com.lxj.xpopup.impl.ConfirmPopupView asConfirmWithCancel(CharSequence title, CharSequence content,
                ConfirmListener confirmListener, OnCancelListener cancelListener) {
            return asConfirm(title, content, confirmListener, cancelListener);
        }
    }
}
