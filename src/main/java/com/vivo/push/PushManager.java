package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.push.command.AliasTopicCommand;
import com.vivo.push.command.ClientInfoCommand;
import com.vivo.push.command.TimestampCommand;
import com.vivo.push.command.UnvarnishedMessageCommand;
import com.vivo.push.model.ClientModel;
import com.vivo.push.restructure.PushComponents;
import com.vivo.push.sdk.PushMessageCallback;
import com.vivo.push.task.PermissionCheckTask;
import com.vivo.push.task.TaskFactory;
import com.vivo.push.util.AppUtil;
import com.vivo.push.util.PushLogger;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The vivo push client: sends commands to the phone's vivo push service. The service's package is
 * the setting {@code vivo.push.package} (system property); without it nothing is sent. Whether
 * messages must carry a valid signature is the setting {@code vivo.push.sign.check}.
 */
public final class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private volatile Context context;
    /** The aliases and tags the service has confirmed for this client. */
    private final Set<String> aliases = ConcurrentHashMap.newKeySet();
    private final Set<String> tags = ConcurrentHashMap.newKeySet();
    /** Requests (by token) the service has answered, with the answer's sequence. */
    private final Map<String, Integer> answered = new ConcurrentHashMap<>();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context the commands are sent from. */
    public void initialize(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** Writes the command, for this app's package, into an intent to the push service. */
    public void sendCommand(PushCommand command) {
        Context ctx = context;
        String servicePackage = System.getProperty("vivo.push.package");
        if (ctx == null || command == null || TextUtils.isEmpty(servicePackage)) {
            PushLogger.debug(TAG, "not sent: " + command);
            return;
        }
        if (command.getPackageName() == null) {
            command.setPackageName(ctx.getPackageName());
        }
        Intent intent = new Intent();
        intent.setPackage(servicePackage);
        command.writeToIntent(intent);
        try {
            ctx.startService(intent);
        } catch (Exception e) {
            PushLogger.logError(TAG, "send " + command, e);
        }
    }

    public boolean isSignatureCheckEnabled() {
        return Boolean.getBoolean("vivo.push.sign.check");
    }

    /** Whether a revoke must carry a valid signature: the setting {@code vivo.push.revoke.check}. */
    public boolean isRevokeCheckEnabled() {
        return Boolean.getBoolean("vivo.push.revoke.check");
    }

    /** Whether the client has been started (initialize). */
    public boolean isRunning() {
        return context != null;
    }

    /** The version code of the push service package the client goes through; -1 when there is none. */
    public long getServiceVersionCode() {
        ClientModel model = AppUtil.getClientModel(context, PushComponents.getInstance().getMessageSource());
        return model == null || model.getPackageName() == null ? -1 : AppUtil.getVersionCode(context, model.getPackageName());
    }

    public static void addAliases(List<String> list) {
        INSTANCE.aliases.addAll(list);
    }

    public void removeAlias(String alias) {
        aliases.remove(alias);
    }

    public static void syncTags(List<String> list) {
        INSTANCE.tags.addAll(list);
    }

    public void syncAliases(List<String> list) {
        aliases.addAll(list);
    }

    /** Marks the request with this token as answered by the service with this sequence. */
    public void recordRequest(String token, int sequence) {
        if (token != null) {
            answered.put(token, sequence);
        }
    }

    public void recordSync(String token, int sequence) {
        recordRequest(token, sequence);
    }

    /** The result (code) of the request with this token. */
    public void notifyResult(String token, int code, Object... args) {
        PushLogger.debug(TAG, "result " + code + " for " + token);
    }

    /** This client's token with the push service: its reg id. */
    public String getToken() {
        return PushComponents.getInstance().getSettingsStore().getRegId();
    }

    /** The aliases the service has confirmed for this client. */
    public Set<String> getAliases() {
        return aliases;
    }

    /**
     * Hands a delivered message's command to the task {@code task.TaskFactory} picks for its
     * type, with the app's callback, and runs it here; the answer is the task's pending code (0:
     * handled). A command this client cannot read (see {@link #readCommand}) is refused.
     */
    public int dispatchMessage(Intent intent, PushMessageCallback callback) {
        PushCommand command = readCommand(intent);
        PushTask task = command == null ? null : TaskFactory.createTask(command);
        if (task == null) {
            throw new IllegalStateException("no task for command " + PushCommand.typeOf(intent));
        }
        task.context = context != null ? context : PushComponents.getInstance().getContext();
        if (task instanceof PermissionCheckTask) {
            ((PermissionCheckTask) task).setCallback(callback);
        }
        task.run();
        return task instanceof PermissionCheckTask ? ((PermissionCheckTask) task).getPendingCode() : 0;
    }

    /**
     * The command an intent carries, read into the command class of its type; null for a type
     * whose task expects a command class of another number (5, 6, 8, 9, 10, 12, 100, 2000-2015).
     */
    private static PushCommand readCommand(Intent intent) {
        int type = PushCommand.typeOf(intent);
        PushCommand command;
        switch (type) {
            case 1:
            case 2:
            case 7:
                command = new AliasTopicCommand(type);
                break;
            case 3:
                command = new UnvarnishedMessageCommand();
                break;
            case 4:
            case 11:
                command = new ClientInfoCommand(type);
                break;
            case 20:
                command = new TimestampCommand();
                break;
            default:
                return null;
        }
        command.readFromIntent(intent);
        return command;
    }
}
