package unnamed;

import ru.lanrivo.common.view.popup.CommonCancelConfirmPop;

/**
 * What a cancel/confirm listener does for the buttons it has no use for (the default methods of
 * CommonCancelConfirmPop.CancelConfirmListener): nothing; the pop-up closes itself.
 */
public final class PopupCallbackDefaults {
    private PopupCallbackDefaults() {
    }

    public static void cancel(CommonCancelConfirmPop.CancelConfirmListener listener) {
    }

    public static void onChecked(CommonCancelConfirmPop.CancelConfirmListener listener) {
    }

    public static void close(CommonCancelConfirmPop.CancelConfirmListener listener) {
    }
}
