package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A callback for receiving the outcome of an HTTP call.
 */
public interface HttpCallback extends okhttp3.Callback {

    /**
     * Report a failure of the call
     *
     * @param call  The call that detected the failure
     * @param error The exception explaining what went wrong
     */
    void onFailure(Call call, IOException error);

    /**
     * Report a response
     *
     * @param call     The call that completed
     * @param response The response
     */
    void onResponse(Call call, Response response)
            throws IOException;
}
