/*
 * Tail of every connector's handler chain, where inbound events end. A message that reaches read
 * is logged as an error, with the message text placed between two built-in strings. An exception
 * that reaches it is logged as fatal with its cause. flush, close and handlerAdded do nothing, so
 * those events stop here.
 */
package com.qiyukf.nimlib.net.connection.channel;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.executor.ChannelHandler;
import com.qiyukf.nimlib.net.executor.ReadHandler;

final class LoggingHandler extends AbstractHandler implements ReadHandler {
    /**
     * Encoded log text. decode reads separate segments of it by index range, each with its own
     * key.
     */
    private static short[] ENCODED = {4951, 4986, 4960, 4976, 4978, 4961, 4983, 4982, 4983, 4915, 4986, 4989, 4977,
            4988, 4966, 4989, 4983, 4915, 4990, 4982, 4960, 4960, 4978, 4980, 4982, 4915, 284, 284, 328, 340, 349, 328,
            284, 334, 345, 349, 351, 340, 345, 344, 284, 349, 328, 284, 328, 340, 345, 284, 328, 349, 341, 336, 284,
            339, 346, 284, 328, 340, 345, 284, 332, 341, 332, 345, 336, 341, 338, 345, 274, 284, 364, 336, 345, 349,
            335, 345, 284, 351, 340, 345, 351, 343, 284, 325, 339, 329, 334, 284, 332, 341, 332, 345, 336, 341, 338,
            345, 284, 351, 339, 338, 346, 341, 347, 329, 334, 349, 328, 341, 339, 338, 274, 863, 894, 893, 890, 878,
            887, 879, 856, 883, 890, 885, 885, 894, 887, 843, 882, 875, 894, 887, 882, 885, 894, 5399, 5430, 5429,
            5426, 5414, 5439, 5415, 5392, 5435, 5426, 5437, 5437, 5430, 5439, 5379, 5434, 5411, 5430, 5439, 5434, 5437,
            5430, 8329, 8358, 8424, 8365, 8368, 8363, 8365, 8376, 8380, 8353, 8359, 8358, 8331, 8361, 8381, 8367, 8352,
            8380, 8416, 8417, 8424, 8365, 8382, 8365, 8358, 8380, 8424, 8383, 8361, 8379, 8424, 8366, 8353, 8378, 8365,
            8364, 8420, 8424, 8361, 8358, 8364, 8424, 8353, 8380, 8424, 8378, 8365, 8361, 8363, 8352, 8365, 8364, 8424,
            8361, 8380, 8424, 8380, 8352, 8365, 8424, 8380, 8361, 8353, 8356, 8424, 8359, 8366, 8424, 8380, 8352, 8365,
            8424, 8376, 8353, 8376, 8365, 8356, 8353, 8358, 8365, 8422, 8424, 8321, 8380, 8424, 8381, 8379, 8381, 8361,
            8356, 8356, 8369, 8424, 8357, 8365, 8361, 8358, 8379, 8424, 8380, 8352, 8365, 8424, 8356, 8361, 8379, 8380,
            8424, 8352, 8361, 8358, 8364, 8356, 8365, 8378, 8424, 8353, 8358, 8424, 8380, 8352, 8365, 8424, 8376, 8353,
            8376, 8365, 8356, 8353, 8358, 8365, 8424, 8364, 8353, 8364, 8424, 8358, 8359, 8380, 8424, 8352, 8361, 8358,
            8364, 8356, 8365, 8424, 8380, 8352, 8365, 8424, 8365, 8368, 8363, 8365, 8376, 8380, 8353, 8359, 8358, 8422};

    /**
     * 解码内置字符串
     */
    private static String decode(int start, int end, int key) {
        // XOR-decodes ENCODED[start, end) with key into a string of end - start chars.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public LoggingHandler(Connector connector) {
        super(connector, true, false);
    }

    @Override
    public final void handlerAdded(AbstractHandler handler) {
        // Empty
    }

    @Override
    public final void flush() {
        // Empty
    }

    @Override
    public final void read(Object message) {
        // Segments [0, 26) and [26, 111) wrap the message. The message is added through
        // StringBuilder.append(Object), so a null message appears as "null".
        String text = new StringBuilder(decode(0, 26, 4883)).append(message).append(decode(26, 111, 316)).toString();
        // Segment [111, 133) is the log tag.
        LogFacade.error(decode(111, 133, 795), text);
    }

    @Override
    public final void close() {
        // Empty
    }

    @Override
    public final void exceptionCaught(Throwable cause) {
        // Segment [133, 155) is the tag and [155, 316) the message; the cause is logged with them.
        LogFacade.fatalWithCause(decode(133, 155, 5459), decode(155, 316, 8392), cause);
    }

    @Override
    public final ChannelHandler getHandler() {
        // Returning itself lets Connector cast the result to ReadHandler.
        return this;
    }
}
