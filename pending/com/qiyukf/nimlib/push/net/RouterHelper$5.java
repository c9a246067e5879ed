/*
 * Handles the outcome of a Handshake on RouterHelper's link. On a response it records the LBS link
 * pair when the address came from LBS and moves the helper state from 2 to 3. It then either hands
 * an error packet built with code 201 to the response callback or, when success is false, starts
 * the heartbeat. A rejection reports a failed connect and closes the link.
 */
package com.qiyukf.nimlib.push.net;

import com.qiyukf.nimlib.biz.request.Request;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.push.net.lbs.LbsManager;

final class RouterHelper$5 implements Handshake.HandshakeListener {
    private static short[] encodedChars = {2215, 2210, 2213, 2208, 2283, 2183, 2212, 2236, 2283, 2237, 2222, 2233, 2232, 2210,
            2212, 2213, 3641, 3634, 3634, 3635, 3703, 3618, 3623, 3635, 3638, 3619, 3634, 3703, 3623, 3618, 3637, 3643,
            3646, 3636, 3703, 3644, 3634, 3630};

    public final RouterHelper routerHelper;

    // Decodes an XOR-obfuscated string from the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public RouterHelper$5(RouterHelper routerHelper) {
        this.routerHelper = routerHelper;
    }

    @Override
    public final void onResponse(Request.Frame frame, boolean success) {
        if (RouterHelper.getAddressSource(this.routerHelper) == RouterHelper.AddressSource.LBS && RouterHelper.getLinkPair(this.routerHelper) != null) {
            LbsManager.getInstance().record(RouterHelper.getLinkPair(this.routerHelper).first, RouterHelper.getLinkPair(this.routerHelper).second);
        }

        // compareAndSet changes the state only while it is still 2, so a late or repeated response
        // leaves any other state as it is.
        RouterHelper.getState(this.routerHelper).compareAndSet(2, 3);
        if (success) {
            Response.ErrorPacket errPacket = Response.ErrorPacket.create(frame.packet, (short) 201);
            // A null from ErrorPacket.create, or no registered callback, means the response is
            // dropped without logging.
            if (errPacket != null) {
                if (RouterHelper.getResponseCallback(this.routerHelper) != null) {
                    RouterHelper.logResponse(this.routerHelper, errPacket, decode(16, 38, 3671));
                    RouterHelper.getResponseCallback(this.routerHelper).onResponse(errPacket);
                }
            }
        } else {
            RouterHelper.getHeartbeat(this.routerHelper).start();
        }
    }

    @Override
    public final void onRejected() {
        boolean success = false;
        this.routerHelper.notifyConnectResult(success, decode(0, 16, 2251));
        RouterHelper.closeLink(this.routerHelper);
    }
}
