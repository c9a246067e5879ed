/*
 * Handles a pass-through message command. It acknowledges arrival when asked, checks the push
 * switch and then the signature, and gives messageCallback either an expiry notice or the message
 * itself. The outcome is left as a pending code through setPendingCode: 1020 when push is
 * disabled, 1021 for a failed signature, 0 when delivered or expired, and 2807 when the command
 * holds no message.
 */
package com.vivo.push.task;

import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.cache.ClientConfigManagerImpl;
import com.vivo.push.command.ExtraCommand;
import com.vivo.push.command.UnvarnishedMessageCommand;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.util.NetUtils;
import com.vivo.push.util.PushLogger;

final class TransmissionMessageTask extends PermissionCheckTask {

    /**
     * Table sliced by decodeString; each call site's range and key must match its layout.
     */
    private static short[] encodedChars = {3578, 3547, 3576, 3536, 3526, 3526, 3540, 3538, 3536, 3553, 3540, 3526,
            3550, 7242, 7238, 7236, 7236, 7240, 7239, 7245, 7177, 7177, 8817, 8760, 8738, 8817, 8760,
            8758, 8767, 8766, 8739, 8756, 8817, 8755, 8744, 8817, 8757, 8760, 8738, 8752, 8755, 8765,
            8756, 8817, 8737, 8740, 8738, 8761, 8817, 9680, 9686, 9669, 9667, 9665, 9680, 9712, 9693,
            9684, 9665, 9604, 9677, 9687, 9604, 9697, 9692, 9684, 9677, 9686, 9665, 9664, 9604, 9673,
            9687, 9667, 9604, 9625, 7538, 7540, 7527, 7521, 7523, 7538, 7506, 7551, 7542, 7523, 7462,
            7535, 7541, 7462, 5730, 5753, 5730, 5679, 5671, 5681, 5681, 5667, 5669, 5671, 5643, 5670,
            5730, 5675, 5681, 5730, 1393, 1340, 1332, 1314, 1314, 1328, 1334, 1332, 1393, 1336, 1314,
            1393, 1343, 1316, 1341, 1341};

    // Decodes the XOR-encoded characters in [start, end) with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] out = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            out[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(out);
    }

    public TransmissionMessageTask(PushCommand command) {
        super(command);
    }

    @Override
    public final void handleCommand(PushCommand command) {
        // Other command types throw ClassCastException; the message itself may still be null.
        UnvarnishedMessageCommand unvarnishedMessageCommand = (UnvarnishedMessageCommand) command;
        UnvarnishedMessage unvarnishedMessage = unvarnishedMessageCommand.getMessage();
        // The acknowledgement happens before the switch and signature checks, and only when a
        // message exists and asks for an arrival acknowledgement.
        if (unvarnishedMessage != null && unvarnishedMessage.isTransMsgArrive()) {
            ExtraCommand extraCommand = new ExtraCommand(String.valueOf(unvarnishedMessageCommand.getId()));
            PushManager.getInstance().sendCommand(extraCommand);
        }
        // With push disabled, nothing is delivered and pending code 1020 is left, even if an
        // acknowledgement was already sent.
        if (!ClientConfigManagerImpl.getInstance(this.context).isEnablePush()) {
            String tag = decodeString(0, 13, 3509);
            String mess = decodeString(13, 22, 7209);
            String command2 = decodeString(22, 49, 8785);
            // The command is appended through its toString.
            PushLogger.debug(tag, new StringBuilder(mess).append(command).append(command2).toString());
            super.setPendingCode(1020);
            return;
        }
        // Verification runs only when signature checking is enabled on PushManager; it checks the
        // command's message JSON and signature against the key from NetUtils.getPublicKey.
        if (PushManager.getInstance().isSignatureCheckEnabled()) {
            java.security.PublicKey netSign = NetUtils.getPublicKey(this.context);
            if (!verifySignature(netSign, unvarnishedMessageCommand.getMessageJson(),
                    unvarnishedMessageCommand.getSignature())) {
                super.setPendingCode(1021);
                return;
            }
        }
        if (unvarnishedMessage != null) {
            // An expired message goes to onTransmissionMessageExpired instead of normal delivery,
            // yet still ends with code 0.
            if (unvarnishedMessage.isTransMsgExpired()) {
                String tag = decodeString(0, 13, 3509);
                String cmd = decodeString(49, 76, 9636);
                long msgId = unvarnishedMessage.getMsgId();
                PushLogger.debug(tag, new StringBuilder(cmd).append(msgId).toString());
                messageCallback.onTransmissionMessageExpired(unvarnishedMessage);
                super.setPendingCode(0);
                return;
            }
            int targetType = unvarnishedMessage.getTargetType();
            long msgId = unvarnishedMessage.getMsgId();
            String tag = decodeString(0, 13, 3509);
            String cmd = decodeString(76, 90, 7430);
            String id = decodeString(90, 106, 5698);
            PushLogger.debug(tag,
                    new StringBuilder(cmd).append(targetType).append(id).append(msgId).toString());
            // The normal delivery path; its type and id are logged first for tracing.
            messageCallback.onTransmissionMessage(this.context, unvarnishedMessage);
            super.setPendingCode(0);
            return;
        }
        // Reached only when the command had no message and both earlier checks passed; 2807 marks
        // that case.
        super.setPendingCode(2807);
        String tag = decodeString(0, 13, 3509);
        String result = decodeString(106, 122, 1361);
        PushLogger.error(tag, result);
    }
}
