/*
 * Reacts to events on one router channel for a RouterHelper, and acts only when the helper's link
 * is the one LinkHolder reports as current; events on any other link are just logged. Error-packet
 * reads and every write stamp the shared heartbeat with receive or send activity, which keeps
 * AbstractHeartbeat.check on its healthy path. An exception or a close on the current link reports
 * a failed connect through notifyConnectResult. A close, and the socket, address and packet-read
 * errors, also tear the link down with closeLink.
 */
package com.qiyukf.nimlib.push.net;

import android.content.Context;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.connection.channel.OperationFuture;
import com.qiyukf.nimlib.net.connection.codec.PacketCodecException;
import com.qiyukf.nimlib.net.connection.handler.ChannelEventHandler;
import com.qiyukf.nimlib.push.packet.codec2.PacketReadException;
import com.qiyukf.nimlib.util.NetworkUtils2;
import com.qiyukf.nimlib.util.StackTraceChecker;

import java.net.SocketException;
import java.nio.channels.UnresolvedAddressException;

final class RouterHelper$1 extends ChannelEventHandler {
    /**
     * Character table read by decode; each log or format text is a slice of it XORed with its own
     * key.
     */
    private static short[] encodedChars = {9148, 9149, 9203, 9151, 9146, 9149, 9144, 9203, 9136, 9147, 9138, 9149, 9149, 9142,
            9151, 9203, 9121, 9142, 9138, 9143, 9203, 9138, 9141, 9127, 9142, 9121, 9203, 9143, 9146, 9120, 9136, 9148,
            9149, 9149, 9142, 9136, 9127, 9142, 9143, 9215, 9203, 9150, 9104, 9147, 9138, 9149, 9149, 9142, 9151, 9203,
            9198, 9203, 1648, 1649, 1599, 1651, 1654, 1649, 1652, 1599, 1660, 1655, 1662, 1649, 1649, 1658, 1651, 1599,
            1658, 1639, 1660, 1658, 1647, 1643, 1654, 1648, 1649, 1587, 1599, 1661, 1642, 1643, 1599, 1649, 1648, 1643,
            1599, 1660, 1642, 1645, 1645, 1658, 1649, 1643, 1599, 1648, 1649, 1658, 1587, 1599, 1660, 1662, 1642, 1644,
            1658, 1573, 1599, 8421, 8430, 8447, 8506, 8497, 8480, 8483, 8507, 8486, 8511, 8564, 8497, 8492, 8503, 8497,
            8484, 8480, 8509, 8507, 8506, 8564, 8503, 8501, 8481, 8499, 8508, 8480, 8558, 8564, 8561, 8487, 8564, 8509,
            8487, 8474, 8497, 8480, 8469, 8482, 8501, 8509, 8504, 8501, 8502, 8504, 8497, 8558, 8564, 8561, 8487, 8564,
            8509, 8487, 8474, 8497, 8480, 8483, 8507, 8486, 8511, 8471, 8507, 8506, 8506, 8497, 8503, 8480, 8497, 8496,
            8558, 8564, 8561, 8487, 5360, 5371, 5354, 5353, 5361, 5356, 5365, 5310, 5371, 5350, 5373, 5371, 5358, 5354,
            5367, 5361, 5360, 5310, 5373, 5375, 5355, 5369, 5366, 5354, 5284, 5310, 5307, 5357, 5310, 5373, 5361, 5360,
            5354, 5371, 5350, 5354, 5310, 5367, 5357, 5310, 5360, 5355, 5362, 5362, 9430, 9344, 9427, 9376, 9351, 9362,
            9360, 9368, 9383, 9345, 9362, 9360, 9366, 9417, 9427, 9430, 9344, 504, 430, 509, 398, 425, 444, 446, 438,
            393, 431, 444, 446, 440, 487, 509, 431, 440, 442, 424, 433, 444, 431, 7301, 7379, 7296, 7301, 7379, 7296,
            7301, 7379, 4028, 4074, 4025, 4028, 4074, 2977, 3063, 5684, 5692, 5665, 5669, 5672, 7656, 7652, 7673, 7662,
            9327, 9326, 9248, 9324, 9321, 9326, 9323, 9248, 9315, 9320, 9313, 9326, 9326, 9317, 9324, 9248, 9332, 9320,
            9330, 9327, 9335, 9248, 9333, 9326, 9328, 9313, 9315, 9323, 9248, 9317, 9336, 9315, 9317, 9328, 9332, 9321,
            9327, 9326, 9248, 9253, 9331, 9260, 9248, 9327, 9326, 9248, 9316, 9321, 9331, 9315, 9327, 9326, 9326, 9317,
            9315, 9332, 9317, 9316, 9248, 9313, 9326, 9316, 9248, 9331, 9317, 9332, 9333, 9328, 9248, 9326, 9317, 9332,
            9332, 9337, 4453, 4452, 4394, 4454, 4451, 4452, 4449, 4394, 4457, 4450, 4459, 4452, 4452, 4463, 4454, 4394,
            4478, 4450, 4472, 4453, 4477, 4394, 4473, 4453, 4457, 4449, 4463, 4478, 4394, 4463, 4466, 4457, 4463, 4474,
            4478, 4451, 4453, 4452, 4394, 4399, 4473, 4390, 4394, 4453, 4452, 4394, 4462, 4451, 4473, 4457, 4453, 4452,
            4452, 4463, 4457, 4478, 4463, 4462, 2793, 2792, 2726, 2794, 2799, 2792, 2797, 2726, 2789, 2798, 2791, 2792,
            2792, 2787, 2794, 2726, 2799, 2792, 2791, 2789, 2802, 2799, 2800, 2787, 2730, 2726, 2793, 2792, 2726, 2786,
            2799, 2805, 2789, 2793, 2792, 2792, 2787, 2789, 2802, 2787, 2786, 4822, 4823, 4761, 4821, 4816, 4823, 4818,
            4761, 4826, 4817, 4824, 4823, 4823, 4828, 4821, 4761, 4816, 4823, 4824, 4826, 4813, 4816, 4815, 4828, 4757,
            4761, 4820, 4858, 4817, 4824, 4823, 4823, 4828, 4821, 4761, 4740, 4761};

    /**
     * Owning helper; its link, heartbeat and address source are read through RouterHelper's static
     * accessors on every event.
     */
    public final RouterHelper routerHelper;

    // Decodes an XOR-obfuscated string from the table above.
    private static String decode(int start, int end, int key) {
        // Builds end minus start chars, so callers must pass start <= end within the table; for
        // example decode(0, 52, key) yields a 52-char string from the first 52 entries.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public RouterHelper$1(RouterHelper routerHelper) {
        this.routerHelper = routerHelper;
    }

    @Override
    public final void onRead(Object packet) {
        // A null link, or one other than LinkHolder.current(), means this handler belongs to a
        // replaced or closed connection, so the packet is only traced with the link's value.
        if (RouterHelper.getLink(this.routerHelper) != null && RouterHelper.getLink(this.routerHelper) == LinkHolder.current()) {
            // Only Response.ErrorPacket instances are forwarded; any other packet type on the
            // current link is dropped here without a trace.
            if (packet instanceof Response.ErrorPacket) {
                RouterHelper.handleResponse(this.routerHelper, (Response.ErrorPacket) packet);
                // Passing false records a receive, which also clears the heartbeat's retrying and
                // started flags, so the retry loop and watchdog stand down.
                RouterHelper.getHeartbeat(this.routerHelper).markActivity(false);
            }
        } else {
            RouterHelper.trace(decode(0, 52, 9171) + RouterHelper.getLink(this.routerHelper), RouterHelper.getAddressSource(this.routerHelper));
        }
    }

    @Override
    public final void write(Object packet, OperationFuture future) {
        // The packet goes downstream first, so if super.write throws, the send timestamp is not
        // updated.
        super.write(packet, future);
        RouterHelper.getHeartbeat(this.routerHelper).markActivity(true);
    }

    @Override
    public final void onException(Throwable cause) {
        // Unlike onRead, a null link also counts as current here, so errors raised before a link
        // is recorded still reach the failure path.
        if (LinkHolder.current() == RouterHelper.getLink(this.routerHelper) || RouterHelper.getLink(this.routerHelper) == null) {
            Context context = NimClient.getAppContext();
            String info;
            // Without an app context the network availability and connection flags cannot be
            // queried, so a shorter message holding only the cause is used.
            if (context != null) {
                info = String.format(decode(110, 180, 8532), cause, NetworkUtils2.isNetworkAvailable(context), NetworkUtils2.isNetworkConnected(context));
            } else {
                info = String.format(decode(180, 224, 5278), cause);
            }
            // For unresolved addresses, an expected stack only wraps the message. Any other stack
            // appends its top frames: three or more frames give the first three, two give both,
            // one gives it alone, and none give a fixed text.
            if (cause instanceof UnresolvedAddressException) {
                String format;
                if (StackTraceChecker.isExpectedStack(cause.getStackTrace())) {
                    info = String.format(decode(241, 263, 477), info);
                } else {
                    StackTraceElement[] stack = cause.getStackTrace();
                    if (stack.length > 2) {
                        format = String.format(decode(263, 271, 7328), stack[0], stack[1], stack[2]);
                    } else if (stack.length > 1) {
                        format = String.format(decode(271, 276, 3993), stack[0], stack[1]);
                    } else if (stack.length > 0) {
                        format = String.format(decode(276, 278, 2948), stack[0]);
                    } else {
                        format = decode(278, 283, 5713);
                    }
                    info = String.format(decode(224, 241, 9459), info, format);
                }
            }
            LogFacade.debugWithCause(decode(283, 287, 7563), info, cause);
            cause.printStackTrace();
            // Failure is reported for every exception on the current link, including those that
            // the branches below leave open.
            this.routerHelper.notifyConnectResult(false, info);
            // Socket and unresolved-address errors only close the link, while a codec error caused
            // by a PacketReadException also calls handleDecodeError after closing; any other
            // exception keeps the link.
            if (cause instanceof SocketException || cause instanceof UnresolvedAddressException) {
                RouterHelper.trace(String.format(decode(361, 419, 4362), cause), RouterHelper.getAddressSource(this.routerHelper));
                RouterHelper.closeLink(this.routerHelper);
            } else if (cause instanceof PacketCodecException && cause.getCause() instanceof PacketReadException) {
                RouterHelper.trace(String.format(decode(287, 361, 9216), cause), RouterHelper.getAddressSource(this.routerHelper));
                RouterHelper.closeLink(this.routerHelper);
                RouterHelper.handleDecodeError(this.routerHelper);
            }
        } else {
            // Exceptions from a stale link are only logged as a warning and do not touch
            // connection state.
            String s = String.valueOf(cause);
            LogFacade.warn(decode(107, 110, 8331), decode(52, 107, 1567).concat(s));
        }
    }

    @Override
    public final void onClosed() {
        // The one close message serves as both the trace and the failure reason passed to
        // notifyConnectResult before closeLink.
        if (RouterHelper.getLink(this.routerHelper) != null && RouterHelper.getLink(this.routerHelper) == LinkHolder.current()) {
            String str = decode(419, 460, 2694);
            RouterHelper.trace(str, RouterHelper.getAddressSource(this.routerHelper));
            this.routerHelper.notifyConnectResult(false, str);
            RouterHelper.closeLink(this.routerHelper);
        } else {
            // Closes of a stale or absent link are traced with the link value and otherwise
            // ignored.
            RouterHelper.trace(decode(460, 497, 4793) + RouterHelper.getLink(this.routerHelper), RouterHelper.getAddressSource(this.routerHelper));
        }
    }
}
