package unnamed;

import java.io.IOException;

/**
 * A callback for receiving the outcome of an HTTP call.
 */
public interface HttpCallback {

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
