package com.vivo.push.restructure.chain.step;

import com.vivo.push.restructure.intent.MessageIntent;

/** Reports the record of a message's run through the chain (its steps as a JSON array). */
interface ResultNotifier {
    void report(MessageIntent message, String chainRecord);
}
