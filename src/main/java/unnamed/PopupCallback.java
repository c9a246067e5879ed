package unnamed;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * xpopup's XPopupCallback under the name the code imports it by.
 */
public interface PopupCallback extends XPopupCallback {
}
