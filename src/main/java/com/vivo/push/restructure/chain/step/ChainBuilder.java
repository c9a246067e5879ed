/*
 * Assembles the four message-processing steps around one shared ResultCallback, which holds the
 * request checker, the result notifier and the net factory. Each call to start builds a fresh
 * chain for one message. It links timeout, validation, initialization and dispatch in that order
 * through setNext and starts from the head.
 */
package com.vivo.push.restructure.chain.step;

import com.vivo.push.restructure.PushComponents;
import com.vivo.push.restructure.intent.MessageIntent;

public final class ChainBuilder {

    private RequestChecker factory = new DefaultRequestChecker();
    private ResultNotifier strategy = new DefaultResultNotifier();

    public final void start(MessageIntent message) {
        Callback<MessageIntent> callback = new ResultCallback(factory, strategy, PushComponents.getInstance().getNetFactory());
        Task<MessageIntent> timeout = new TimeoutHandler(message, callback);
        Task<MessageIntent> validate = new ValidateIntentHandler(message, callback);
        Task<MessageIntent> init = new InitHandler(message, callback);
        CallbackDispatchHandler dispatch = new CallbackDispatchHandler(message, callback);

        timeout.setNext(validate);
        validate.setNext(init);
        init.setNext(dispatch);

        // The callback must hold the head before start is called, because onReceive drops messages
        // when no chain is set.
        callback.setChain(timeout);
        timeout.start();
    }

}
