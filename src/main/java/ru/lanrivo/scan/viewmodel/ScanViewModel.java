/*
 * Exposes three ScanRepository calls to observers as event fields. Each public method passes its
 * argument to one repository method along with an anonymous callback. In every callback, onFailure
 * and onError both put the error text into errorMessage, so one field carries every failure. On
 * success, verifyCode feeds successFlag and fetchScanItem feeds resultText. openScanResult instead
 * passes the code to Router and then calls finish.
 */
package ru.lanrivo.scan.viewmodel;

import android.app.Application;

import ru.lanrivo.base.BaseViewModel;

import unnamed.MutableEvent;
import unnamed.ResultCallback2;
import unnamed.ScanRepository;
import unnamed.Router;
import androidx.annotation.NonNull;

public class ScanViewModel extends BaseViewModel<ScanRepository>{

    public ScanViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * In this class, successFlag is written only by verifyCode and resultText only by
     * fetchScanItem, while errorMessage is written by all three callbacks.
     */
    public MutableEvent<Boolean>   successFlag  = new MutableEvent<>();
    public MutableEvent<String>    errorMessage = new MutableEvent<>();
    public MutableEvent<String>    resultText   = new MutableEvent<>();

    /**
     * The code reaches checkCode unchanged, and this method checks neither null nor empty.
     */
    public void verifyCode(String code){
        model.checkCode(code, new ResultCallback2<Boolean, Object>() {
            @Override
            public void onFailure(int errCode, String errorMsg, Object response) {
                errorMessage.q(errorMsg);
            }

            @Override
            public void onSuccess(Boolean result, String msg) {
                // The Boolean result is handed to successFlag as received, so a false result
                // arrives through the success path and not through errorMessage.
                successFlag.q(result);
            }

            @Override
            public void onError(String errorMsg) {
                errorMessage.q(errorMsg);
            }
        });
    }

    public void fetchScanItem(String scan){
        // The input is passed through unchanged, and only the String result, not msg, reaches
        // resultText.
        model.queryCode(scan, new ResultCallback2<String, Object>() {
            @Override
            public void onFailure(int code, String errorMsg, Object response) {
                errorMessage.q(errorMsg);
            }

            @Override
            public void onSuccess(String result, String msg) {
                resultText.q(result);
            }

            @Override
            public void onError(String errorMsg) {
                errorMessage.q(errorMsg);
            }
        });
    }

    @Override
    public ScanRepository createRepository() {
        return new ScanRepository(this);
    }

    public void openScanResult(String code) {
        model.submitCode(code, new ResultCallback2<Object, Object>() {
            // An instance field of the anonymous callback, set when the callback is constructed
            // and so before any callback method runs. Slice [0,34) is the string given to
            // Router.i().c, and slice [34,42) is the name paired with code.
            private final short[] encodedChars = {7092, 7159, 7156, 7164, 7154, 7157, 7092, 7148, 7162, 7151, 7160, 7155, 7092, 7159, 7156, 7164, 7154, 7157, 7092, 7162, 7164, 7145, 7166, 7166, 7092, 7156, 7145, 7092, 7160, 7162, 7157, 7160, 7166, 7159, 4097, 4117, 4116, 4104, 4131, 4111, 4100, 4101};

            // XOR-decodes the slice [start, end) of encodedChars with the given key
            private String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onFailure(int errCode, String errorMsg, Object response) {
                errorMessage.q(errorMsg);
            }

            @Override
            public void onSuccess(Object result, String msg) {
                // navigate to the routed page with the code, then finish
                Router.i().c(decodeString(0, 34, 7067)).withString(decodeString(34, 42, 4192), code).navigation();
                // ScanViewModel.this is required because this call sits inside the anonymous
                // class. finish is reached only on success and after the navigation call, so
                // failures leave the screen open and report through errorMessage.
                ScanViewModel.this.finish();
            }

            @Override
            public void onError(String errorMsg) {
                errorMessage.q(errorMsg);
            }
        });
    }
}
