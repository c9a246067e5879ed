/*
 * Maps service interfaces to implementation classes and runs requests against them by reflection.
 * The constructor registers a fixed set of services plus those supplied by PluginManager.
 * execute() then finds the implementation by the request's service name, invokes the matching
 * method with RequestContext set, and logs slow calls. Failures are unwrapped, logged and
 * completed as error responses. The registry also picks a handler from the request's level and
 * keeps a table of pending futures, which cancel() aborts and removes by request id.
 */
package com.qiyukf.nimlib.dispatch2;

import android.os.Handler;
import android.util.SparseArray;

import com.qiyukf.nimlib.config.remote.AuthServiceRemote;
import com.qiyukf.nimlib.config.remote.EventSubscribeServiceRemote;
import com.qiyukf.nimlib.config.remote.FriendServiceRemote;
import com.qiyukf.nimlib.config.remote.MiscServiceRemote;
import com.qiyukf.nimlib.config.remote.MockTestServiceRemote;
import com.qiyukf.nimlib.config.remote.MsgServiceRemote;
import com.qiyukf.nimlib.config.remote.NosServiceRemote;
import com.qiyukf.nimlib.config.remote.PassthroughServiceRemote;
import com.qiyukf.nimlib.config.remote.RedPacketServiceRemote;
import com.qiyukf.nimlib.config.remote.RobotServiceRemote;
import com.qiyukf.nimlib.config.remote.SettingsServiceRemote;
import com.qiyukf.nimlib.config.remote.SystemMessageServiceRemote;
import com.qiyukf.nimlib.config.remote.TeamServiceRemote;
import com.qiyukf.nimlib.config.remote.UserServiceRemote;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.plugin.PluginManager;
import com.qiyukf.nimlib.sdk.AbortableFuture;
import com.qiyukf.nimlib.sdk.auth.AuthService;
import com.qiyukf.nimlib.sdk.event.EventSubscribeService;
import com.qiyukf.nimlib.sdk.friend.FriendService;
import com.qiyukf.nimlib.sdk.misc.MiscService;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.SystemMessageService;
import com.qiyukf.nimlib.sdk.nos.NosService;
import com.qiyukf.nimlib.sdk.passthrough.PassthroughService;
import com.qiyukf.nimlib.sdk.redpacket.RedPacketService;
import com.qiyukf.nimlib.sdk.robot.RobotService;
import com.qiyukf.nimlib.sdk.settings.SettingsService;
import com.qiyukf.nimlib.sdk.team.TeamService;
import com.qiyukf.nimlib.sdk.test.MockTestService;
import com.qiyukf.nimlib.sdk.uinfo.UserService;
import com.qiyukf.nimlib.thread.HandlerManager;
import com.qiyukf.nimlib.util.TimeoutUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

final class ServiceRegistry {
    /**
     * Keyed by the interface's simple name, which must equal Request.getServiceName() for lookups
     * to succeed.
     */
    private final Map<String, ServiceInvoker> services = new HashMap();
    /**
     * Keyed by request id; the map is locked for every access because SparseArray is not
     * thread-safe. pendingOf exposes the same instance.
     */
    private final SparseArray<RequestFuture> pending = new SparseArray<>();
    /**
     * Two handlers fetched once from HandlerManager by name; getHandler picks between them.
     */
    private final Handler defaultHandler = HandlerManager.getInstance().getHandler(decode(0, 11, 2715));
    private final Handler highPriorityHandler = HandlerManager.getInstance().getHandler(decode(11, 27, 2038));

    public ServiceRegistry() {
        register(AuthService.class, AuthServiceRemote.class);
        register(MsgService.class, MsgServiceRemote.class);
        register(TeamService.class, TeamServiceRemote.class);
        register(SystemMessageService.class, SystemMessageServiceRemote.class);
        register(UserService.class, UserServiceRemote.class);
        register(FriendService.class, FriendServiceRemote.class);
        register(NosService.class, NosServiceRemote.class);
        register(SettingsService.class, SettingsServiceRemote.class);
        register(EventSubscribeService.class, EventSubscribeServiceRemote.class);
        register(RobotService.class, RobotServiceRemote.class);
        register(RedPacketService.class, RedPacketServiceRemote.class);
        register(MockTestService.class, MockTestServiceRemote.class);
        register(MiscService.class, MiscServiceRemote.class);
        register(PassthroughService.class, PassthroughServiceRemote.class);
        // Plugin registrations run after the built-in ones. A plugin interface with the same
        // simple name as a built-in service replaces it, since register uses HashMap.put.
        for (Map.Entry entry : PluginManager.getInstance().getMessageTypeMap().entrySet()) {
            register((Class) entry.getKey(), (Class) entry.getValue());
        }
        LogFacade.info(decode(66, 75, 5399), decode(27, 66, 7915) + this.services.size());
    }

    public static SparseArray pendingOf(ServiceRegistry registry) {
        return registry.pending;
    }

    private void register(Class<?> serviceInterface, Class<? extends RequestContext> implClazz) {
        // The map gets a new ServiceInvoker per registration; it builds the method table and
        // creates the implementation instance immediately.
        this.services.put(serviceInterface.getSimpleName(), new ServiceInvoker(serviceInterface, implClazz));
    }

    public final Object execute(final Request request) {
        String TAG = decode(75, 83, 3539);
        String str = decode(83, 92, 7162);
        // An unregistered service returns null without setting any error on the request.
        ServiceInvoker service = this.services.get(request.getServiceName());
        if (service == null) {
            return null;
        }
        // Set before invocation so implementation code on this thread can read the request through
        // RequestContext.get().
        RequestContext.set(request);
        try {
            LogFacade.info(str, TAG.concat(String.valueOf(request)));
            long start = System.nanoTime();
            Object result = service.invoke(request);
            // Timing covers only successful invocations, because an exception skips straight to
            // the catch block.
            TimeoutUtils.reportIfSlow(start, 2147483647L, new TimeoutUtils.TimeoutCallback() {
                private final short[] encodedChars = {7137, 7164, 7137, 7143, 7153, 7152, 7137, 7084, 7143, 7147, 7159, 7152, 7097, 1934, 1927, 8946, 8916, 8903, 8904, 8917, 8931, 8926, 8899, 8901};

                private String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (encodedChars[start + i] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public final void onTimeout(long elapsedMillis) {
                    String message = decode(0, 13, 7044) + elapsedMillis + decode(13, 15, 1959) + request;
                    LogFacade.info(decode(15, 24, 8870), message);
                }
            });
            RequestContext.clear();
            return result;
        } catch (Throwable th) {
            Throwable th2 = th;
            // Method.invoke wraps exceptions from the implementation in InvocationTargetException;
            // the real cause is what gets logged and reported.
            if ((th2 instanceof InvocationTargetException) && th2.getCause() != null) {
                th2 = th2.getCause();
            }
            LogFacade.errorWithCause(str, TAG + request + decode(92, 102, 8133), th2);
            // The caller learns of the failure through the completed request, with code 1000 and
            // the Throwable as its value, while execute itself returns null.
            RequestDispatcher.complete(request.setError(th2));
            return null;
        } finally {
            // Runs on every path, including failures, so the thread never keeps a stale request.
            RequestContext.clear();
        }
    }

    public final Handler getHandler(Request request) {
        // Any positive @ThreadLevel value selects the high-priority handler; zero and negative
        // levels use the default one.
        if (request.getLevel() > 0) {
            return this.highPriorityHandler;
        }
        return this.defaultHandler;
    }

    public final void cancel(Request request) {
        LogFacade.info(decode(102, 111, 4182), decode(111, 117, 3004) + request);
        AbortableFuture pendingFuture;
        // Lookup and removal happen together under the lock so a racing removePending cannot
        // interleave. abort() is called after the lock is released.
        synchronized (this.pending) {
            pendingFuture = this.pending.get(request.getRequestId());
            this.pending.remove(request.getRequestId());
        }
        if (pendingFuture != null) {
            pendingFuture.abort();
        }
    }

    public final void removePending(Request request) {
        synchronized (this.pending) {
            this.pending.remove(request.getRequestId());
        }
    }

    private static short[] encodedChars = {2809, 2800, 2756, 2814, 2787, 2814, 2808, 2798, 2799, 2804, 2793, 1940, 1949, 1961, 1939, 1934, 1939, 1941, 1923, 1922, 1945, 1924, 1961, 1950, 1951, 1937, 1950, 7833, 7822, 7820, 7810, 7832, 7839, 7822, 7833, 7883, 7832, 7822, 7833, 7837, 7810, 7816, 7822, 7883, 7816, 7812, 7814, 7835, 7815, 7822, 7839, 7822, 7823, 7879, 7883, 7839, 7812, 7839, 7818, 7815, 7883, 7832, 7810, 7825, 7822, 7894, 5443, 5477, 5494, 5497, 5476, 5458, 5487, 5490, 5492, 3510, 3499, 3510, 3504, 3494, 3495, 3510, 3571, 7086, 7048, 7067, 7060, 7049, 7103, 7042, 7071, 7065, 8165, 8096, 8125, 8102, 8096, 8117, 8113, 8108, 8106, 8107, 4098, 4132, 4151, 4152, 4133, 4115, 4142, 4147, 4149, 3037, 3038, 3027, 3022, 3016, 2972};

    // XOR-decodes a slice of encodedChars
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Binds one service interface to one implementation instance and calls it by signature.
     */
    public static final class ServiceInvoker {
        private final Map<String, Method> methods = new HashMap();
        private RequestContext target;

        private static short[] encodedChars = {9375};

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(chars);
        }

        public ServiceInvoker(Class<?> serviceInterface, Class<? extends RequestContext> implClazz) {
            // getDeclaredMethods lists only methods declared directly on the interface, so methods
            // inherited from a superinterface are not in the table.
            for (Method method : serviceInterface.getDeclaredMethods()) {
                this.methods.put(signatureOf(method), method);
            }
            try {
                // newInstance needs an accessible no-argument constructor. On failure the stack
                // trace is printed and target stays null, so later invocations through this
                // invoker fail.
                this.target = implClazz.newInstance();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        public final Object invoke(Request req) throws Throwable {
            // The interface method is invoked on the target, which therefore must implement that
            // interface. A request method with no matching signature makes get() return null and
            // throws NullPointerException, which execute catches and reports as an error.
            return this.methods.get(signatureOf(req.getMethod())).invoke(this.target, req.getArgs());
        }

        // method name followed by the simple names of its parameter types
        private static String signatureOf(Method method) {
            StringBuilder sig = new StringBuilder();
            sig.append(method.getName());
            for (Class<?> type : method.getParameterTypes()) {
                // Each parameter adds a one-char separator and its simple type name, e.g.
                // send(Foo, boolean) becomes send, sep, Foo, sep, boolean. Two overloads whose
                // parameter types share simple names from different packages map to the same
                // signature.
                sig.append(decode(0, 1, 9408));
                sig.append(type.getSimpleName());
            }
            return sig.toString();
        }
    }
}
