/*
 * Maps each service id and command id pair of an incoming packet to a Response subclass, an
 * optional timeout and an optional ResponseCallback, all keyed by one int. Subclasses fill the
 * three tables in register(), which the constructor calls, by passing annotated Response classes
 * to registerHandler. Dispatchers later look packets up through hasHandler, createHandler,
 * getCallback and getTimeout. The create factory picks between two singleton subclasses.
 */
package com.qiyukf.nimlib.dispatch;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.qiyukf.nimlib.biz.response.HandlerBinding;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.push.packet.Packet;

public abstract class HandlerRegistry {

    private SparseArray<Class<? extends Response>> handlerClasses;
    private SparseIntArray timeouts;
    private SparseArray<ResponseCallback> callbacks;

    public HandlerRegistry() {
        handlerClasses = new SparseArray<>();
        timeouts = new SparseIntArray();
        callbacks = new SparseArray<>();
        register();
    }

    /**
     * true selects DefaultHandlerRegistry and false selects LocalHandlerRegistry. Each call
     * returns the same shared instance for that choice.
     */
    public static HandlerRegistry create(boolean useIpc) {
        if (!useIpc) {
            return LocalHandlerRegistry.Holder.instance;
        }
        return DefaultHandlerRegistry.Holder.instance;
    }

    public static int makeKey(Packet packet) {
        byte serviceId = packet.getServiceId();
        // The service id goes in bits 16 and up and the command id in the low bits. Service 4 with
        // command 2 gives 262146, the same key registerHandler builds for that pair.
        return packet.getCommandId() | serviceId << 16;
    }

    /**
     * Called from the base constructor, before any subclass field initialisers have run.
     */
    public abstract void register();

    public final void registerHandler(Class<? extends Response> handlerClass, ResponseCallback callback) {
        // A class without a HandlerBinding annotation, or with an empty codes list, registers
        // nothing.
        HandlerBinding handlerBinding = handlerClass.getAnnotation(HandlerBinding.class);
        if (handlerBinding == null) {
            return;
        }

        byte serviceId = handlerBinding.type();

        String[] commands = handlerBinding.codes();
        if (commands.length == 0) {
            return;
        }

        for (String str : commands) {
            // Each code string holds a command id, optionally followed by a timeout, split on a
            // separator produced by decode.
            String[] commandDetails = str.split(decode(0, 1, 4481));
            if (commandDetails.length == 0) {
                continue;
            }

            // Parsed as a byte, so a command id outside -128..127 throws NumberFormatException out
            // of register().
            int commandId = Byte.parseByte(commandDetails[0]);

            int key = (serviceId << 16) | commandId;
            if (commandDetails.length >= 2) {
                int timeout = Integer.parseInt(commandDetails[1]);
                // Keys with no timeout part never enter this table, and SparseIntArray.get returns
                // 0 for them.
                timeouts.append(key, timeout);
            }

            // A repeated key keeps the later class, because append replaces an existing key
            // instead of adding a second entry.
            handlerClasses.append(key, handlerClass);
            if (callback != null) {
                callbacks.append(key, callback);
            }
        }
    }

    public final boolean hasHandler(Packet packet) {
        return packet != null && handlerClasses.indexOfKey(makeKey(packet)) >= 0;
    }

    public final Integer getTimeout(Packet packet) {
        if (packet == null || timeouts == null) {
            return null;
        }
        // For a packet whose key has no timeout this returns 0, not null. Null comes only from a
        // null packet.
        return timeouts.get(makeKey(packet));
    }

    public final ResponseCallback getCallback(Packet packet) {
        if (packet != null && callbacks != null) {
            return callbacks.get(makeKey(packet));
        } else {
            return null;
        }
    }

    public final Response createHandler(Packet packet) {
        Class<? extends Response> clazz = packet == null || handlerClasses == null ? null : handlerClasses.get(makeKey(packet));
        if (clazz == null) {
            return null;
        }

        try {
            // Builds a fresh Response for each packet through its no-argument constructor. An
            // instantiation or access failure is logged and null is returned, the same result as
            // for an unregistered key.
            return clazz.newInstance();
        } catch (InstantiationException ex) {
            LogFacade.debugWithCause(decode(21, 36, 8475), decode(1, 21, 4259), ex);
        } catch (IllegalAccessException ex) {
            LogFacade.debugWithCause(decode(21, 36, 8475), decode(1, 21, 4259), ex);
        }

        return null;
    }

    // 解码混淆字符串
    private static String decode(int start, int end, int key) {
        // Each output character is the stored value XOR key, taken over the half-open range from
        // start to end.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {4514, 4301, 4294, 4308, 4337, 4294, 4304, 4307, 4300, 4301, 4304, 4294, 4227, 4298, 4304, 4227, 4294, 4305, 4305, 4300, 4305, 8521, 8574, 8552, 8555, 8564, 8565, 8552, 8574, 8541, 8570, 8568, 8559, 8564, 8553, 8546};
}
