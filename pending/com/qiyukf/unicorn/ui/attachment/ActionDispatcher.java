/*
 * Routes a card action to one of four ActionHandler callbacks according to its type string.
 * dispatchAction decodes the candidate type names from the shared table and maps the action's type
 * to an index. It then calls the handler method for that index, passing the target, params or
 * extra that method takes. A type that matches no name calls nothing.
 */
package com.qiyukf.unicorn.ui.attachment;

import com.qiyukf.unicorn.h.attach.template.CardLayout;

public final class ActionDispatcher {

    private static short[] ENCODED = {2246, 2265, 2246, 2243, 2246, 9196, 9190, 9189, 9195, 9214, 3418, 3412, 3415,
            3411, 3411, 8480, 8487, 8505};

    // Builds a string from ENCODED[start, end), each char XOR-ed with key.
    private static String decode(int start, int end, int key) {
        // Requires 0 <= start <= end <= ENCODED.length, otherwise allocation or indexing throws;
        // the result has end - start chars, so decode(15, 18, key) yields three.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public static void dispatchAction(CardLayout.Action action, ActionHandler handler) {
        String type = action.getType();
        // -1 means no known type; it reaches the default branch of the second switch and no
        // handler method runs. The type must be non-null because hashCode is called on it.
        int index = -1;
        // Match on the hash first, then confirm with equals.
        switch (type.hashCode()) {
            case 116079:
                if (type.equals(decode(15, 18, 8533))) {
                    index = 0;
                }
                break;
            case 93832333:
                if (type.equals(decode(10, 15, 3384))) {
                    index = 1;
                }
                break;
            case 97526364:
                if (type.equals(decode(5, 10, 9098))) {
                    index = 2;
                }
                break;
            case 106852524:
                if (type.equals(decode(0, 5, 2230))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        // Each index decides how much of the action is passed on: 0 passes only the target, 1 the
        // target, params and extra, 2 nothing, 3 the target and params.
        switch (index) {
            case 0:
                handler.handleTarget(action.getTarget());
                break;
            case 1:
                handler.handleTargetWithExtra(action.getTarget(), action.getParams(), action.getExtra());
                break;
            case 2:
                handler.handleWithoutTarget();
                break;
            case 3:
                handler.handleTargetWithParams(action.getTarget(), action.getParams());
                break;
            default:
                break;
        }
    }
}
