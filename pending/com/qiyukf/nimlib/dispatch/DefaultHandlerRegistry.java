/*
 * Holds the registry singleton used when dispatch goes over IPC. It binds five response types to
 * their callbacks and keeps a second key table that decides which handled packets are forwarded.
 * Keys in that table use the same service-and-command layout as HandlerRegistry.makeKey, so
 * accepts can look a packet up in both tables.
 */
package com.qiyukf.nimlib.dispatch;

import android.util.SparseArray;

import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.d.d.sessioninfo.ConnectionInfo;
import com.qiyukf.nimlib.push.net.login.ConnectionInfoHandler;
import com.qiyukf.nimlib.push.net.login.ExtraListHandler;
import com.qiyukf.nimlib.push.login.LoginResponseHandler;
import com.qiyukf.nimlib.push.login.SyncPacketHandler;
import com.qiyukf.nimlib.push.login.TeamSyncTask;
import com.qiyukf.nimlib.push.response.ErrorReportResponse;
import com.qiyukf.nimlib.push.response.ExtraListResponse;
import com.qiyukf.nimlib.push.response.LoginResult;
import com.qiyukf.nimlib.push.response.TimestampResponse;
import com.qiyukf.nimlib.push.packet.Packet;

final class DefaultHandlerRegistry extends HandlerRegistry {

    private SparseArray<Class<? extends Response>> classes;

    /**
     * The superclass constructor runs register() before classes is assigned here, so register must
     * not read classes.
     */
    private DefaultHandlerRegistry() {
        super();
        this.classes = new SparseArray<>();
        // Service 4 with commands 1 and 2 gives keys 262145 and 262146.
        this.classes.append((4 << 16) | 1, ErrorReportResponse.class);
        this.classes.append((4 << 16) | 2, ErrorReportResponse.class);
    }

    @Override
    public final void register() {
        registerHandler(LoginResult.class, new LoginResponseHandler(true));
        registerHandler(ConnectionInfo.class, new ConnectionInfoHandler());
        registerHandler(ErrorReportResponse.class, new SyncPacketHandler(true));
        registerHandler(ExtraListResponse.class, new ExtraListHandler());
        registerHandler(TimestampResponse.class, new TeamSyncTask(true));
    }

    /**
     * A packet with no registered handler is always accepted. A packet with a handler is accepted
     * only if its key is also in classes, for example service 4 with command 1.
     */
    public final boolean accepts(Packet packet) {
        if (hasHandler(packet)) {
            return this.classes.get(HandlerRegistry.makeKey(packet)) != null;
        }
        return true;
    }

    public static final class Holder {

        /**
         * Created when Holder is first loaded, which happens the first time
         * HandlerRegistry.create(true) reads it.
         */
        public static DefaultHandlerRegistry instance = new DefaultHandlerRegistry();
    }
}
