// Stand-in for the popup library's state callback under the app's name PopupListener (the
// callbacks a popup view gives while it opens, scrolls, is touched and dismisses).
package unnamed;

import com.lxj.xpopup.core.BasePopupView;

public interface PopupListener {
    void onCreated(BasePopupView view);

    void onShow(BasePopupView view);

    void onOpen(BasePopupView view);

    void onScrolling(BasePopupView view, int percent, float decayRatio, boolean shouldDismiss);

    void onTouch(BasePopupView view, int event);

    boolean onBackPressed(BasePopupView view);

    void onDismissing(BasePopupView view);

    void onDismiss(BasePopupView view);

    void onHide(BasePopupView view);
}
