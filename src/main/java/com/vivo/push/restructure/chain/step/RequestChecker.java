package com.vivo.push.restructure.chain.step;

import com.vivo.push.restructure.intent.MessageIntent;

/** Checks a message and its chain before the chain's record is reported. */
interface RequestChecker {
    void validate(MessageIntent messageIntent, Task task);
}
