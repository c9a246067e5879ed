/*
 * Abstract Observer2 for requests whose response type extends BaseResponse. onSubscribe keeps the
 * Disposable3 and cancels at once, with a Toast, when no active network is available; otherwise it
 * may create a PromptDialog. onComplete and onError both dispose the subscription and drop the
 * dialog. onError also passes the throwable and ErrorMessages' text for it to the subclass's
 * onFailure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import ru.lanrivo.http.BaseResponse;

public abstract class BaseRequestObserver<T extends BaseResponse> implements Observer2<T> {
    public Disposable3 disposable;
    public me.leefeng.promptlibrary.PromptDialog loadingDialog;
    public Activity activity;
    public boolean showDialog;

    public abstract void onSuccess(T response);

    public abstract void onFailure(Throwable e, String message);

    /**
     * Defaults showDialog to true, so a loading dialog is created on subscribe.
     */
    public BaseRequestObserver(Activity activity) {
        this(activity, Boolean.TRUE);
    }

    public BaseRequestObserver(Activity activity, Boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    /**
     * Returns false when there is no active network, and otherwise the active network's
     * isAvailable result. The service name passed to getSystemService comes from decodeString.
     */
    public static boolean isNetworkAvailable(final Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(decodeString(0, 12, 8170));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }
        return activeNetworkInfo.isAvailable();
    }

    @Override
    public void onSubscribe(Disposable3 disposable) {
        this.disposable = disposable;
        // With no network the subscription is disposed straight away, so no loading dialog is
        // created.
        if (!isNetworkAvailable(activity)) {
            Toast.makeText(activity, decodeString(12, 17, 8104), Toast.LENGTH_SHORT).show();
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        } else {
            try {
                // The null check stops a repeated onSubscribe from creating a second dialog. If
                // creating the dialog throws, the request is cancelled.
                if (loadingDialog == null && showDialog) {
                    loadingDialog = new me.leefeng.promptlibrary.PromptDialog(activity);
                    loadingDialog.F("");
                }
            } catch (Exception e) {
                cancelRequest();
            }
        }
    }

    @Override
    public void onComplete() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        dismissLoading();
        onFailure(e, ErrorMessages.getMessage(e));
    }

    /**
     * Does nothing before onSubscribe has stored a disposable, or when it is already disposed. The
     * dialog is dismissed only when this call does the disposing.
     */
    public void cancelRequest() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
                dismissLoading();
            }
        }
    }

    public void dismissLoading() {
        // Clearing the field lets a later onSubscribe create a fresh dialog.
        if (loadingDialog != null && showDialog) {
            loadingDialog.h();
            loadingDialog = null;
        }
    }

    // Decodes an XOR-encoded slice of the string table.
    private static String decodeString(int n, int n2, int n3) {
        // Reads indexes n up to but not including n2, so the result has n2 - n chars and n2 must
        // not exceed the table length.
        char[] arrc = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            arrc[n4] = (char)(encodedStrings[n + n4] ^ n3);
            ++n4;
        }
        return new String(arrc);
    }

    private static short[] encodedStrings = new short[]{8073, 8069, 8068, 8068, 8079, 8073, 8094, 8067, 8092, 8067, 8094, 8083, 30850, -28554, 31757, 24825, 24948};
}
