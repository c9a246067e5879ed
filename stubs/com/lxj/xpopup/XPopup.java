// Stand-in for xpopup's XPopup.Builder: sets the popup's dismiss behaviour, its callback and returns it for show().
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        protected final Context context;
        private Boolean dismissOnTouchOutside;
        private Boolean dismissOnBackPressed;
        private com.lxj.xpopup.interfaces.XPopupCallback popupCallback;
        private Boolean hasShadowBg;
        private int offsetX;
        private android.graphics.PointF atPoint;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        /** Whether the popup closes after its own buttons act (the stand-in's popups always do). */
        public Builder setAutoDismiss(Boolean autoDismiss) {
            return this;
        }

        /** A confirm dialog; the listeners are called after it closes. */
        public com.lxj.xpopup.impl.ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                unnamed.ConfirmListener confirmListener, unnamed.OnCancelListener cancelListener) {
            com.lxj.xpopup.impl.ConfirmPopupView popup = new com.lxj.xpopup.impl.ConfirmPopupView(context, title, content, confirmListener, cancelListener);
            asCustom(popup);
            return popup;
        }

        /** A confirm dialog with its own button texts; isHideCancel leaves only the confirm button. */
        public com.lxj.xpopup.impl.ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                CharSequence confirmText, unnamed.ConfirmListener confirmListener, unnamed.OnCancelListener cancelListener, boolean isHideCancel) {
            com.lxj.xpopup.impl.ConfirmPopupView popup = asConfirm(title, content, confirmListener, cancelListener);
            if (cancelText != null) popup.cancelButton.setText(cancelText);
            if (confirmText != null) popup.confirmButton.setText(confirmText);
            if (isHideCancel) popup.cancelButton.setVisibility(android.view.View.GONE);
            return popup;
        }

        public com.lxj.xpopup.impl.ConfirmPopupView asConfirm(CharSequence title, CharSequence content, unnamed.ConfirmListener confirmListener) {
            return asConfirm(title, content, confirmListener, null);
        }

        public BasePopupView asInputConfirm(CharSequence title, CharSequence content, unnamed.InputListener listener) {
            return asCustom(new com.lxj.xpopup.impl.InputConfirmPopupView(context, title, content, listener));
        }

        public Builder setPopupCallback(com.lxj.xpopup.interfaces.XPopupCallback callback) {
            popupCallback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            if (popupCallback != null) popupView.popupCallback = popupCallback;
            if (dismissOnTouchOutside != null) popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            if (dismissOnBackPressed != null) popupView.dismissOnBackPressed = dismissOnBackPressed;
            if (hasShadowBg != null && !hasShadowBg) popupView.setBackgroundColor(0);
            if (atPoint != null) {
                popupView.setTranslationX(atPoint.x + offsetX);
                popupView.setTranslationY(atPoint.y);
            }
            return popupView;
        }

        public BasePopupView asCenterList(CharSequence title, String[] data, int[] iconIds,
                                          com.lxj.xpopup.interfaces.OnSelectListener listener) {
            return asCustom(new com.lxj.xpopup.impl.CenterListPopupView(context, title, data, listener));
        }

        /** dismissOnBackPressed and dismissOnTouchOutside under their obfuscated names. */
        public Builder M(Boolean dismiss) {
            return dismissOnBackPressed(dismiss);
        }

        public Builder N(Boolean dismiss) {
            return dismissOnTouchOutside(dismiss);
        }

        /** Shadow behind the popup (hasShadowBg); without it the window layer stays clear. */
        public Builder S(Boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        /** Whether the attached popup is laid out as a bubble (hasBubble), kept as given. */
        public Builder Z(Boolean value) {
            return this;
        }

        /** isDestroyOnDismiss: the popup is built anew next time; kept as given. */
        public Builder f0(Boolean value) {
            return this;
        }

        /** isCenterHorizontal for an attached popup. */
        public Builder V(Boolean centerHorizontal) {
            return this;
        }

        /** offsetX of an attached popup, in pixels. */
        public Builder m0(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        /** The point an attached popup is shown at. */
        /** The pop-up opens under this view. */
        public Builder atView(android.view.View atView) {
            int[] xy = new int[2];
            atView.getLocationOnScreen(xy);
            return atPoint(new android.graphics.PointF(xy[0], xy[1] + atView.getHeight()));
        }

        /** Where an attached pop-up opens beside its anchor (the stand-in places it under the anchor). */
        public Builder popupPosition(com.lxj.xpopup.enums.PopupPosition position) {
            return this;
        }

        /** Whether the pop-up is drawn in the activity's view tree (the stand-in always is). */
        public Builder isViewMode(Boolean viewMode) {
            return this;
        }

        /** The view whose touches open the pop-up (the stand-in opens it on show only). */
        public Builder watchView(android.view.View view) {
            return this;
        }

        public Builder atPoint(android.graphics.PointF point) {
            this.atPoint = point;
            return this;
        }
    }
}
