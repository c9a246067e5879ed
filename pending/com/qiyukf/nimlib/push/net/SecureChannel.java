/*
 * Wraps a push connection's packet stream in a key handshake followed by symmetric encryption. The
 * constructor picks asymmetric or RC4 mode from the handshake type, and setup must then build one
 * SymmetricCipher that a HandshakeEncoder and a FrameDecoder share, so both directions use the key
 * the handshake advertised. The first frame given to encode becomes the handshake, which seals
 * that key under a server public key; every later frame is packed, optionally compressed and
 * symmetrically encrypted. decode reassembles inbound frames across calls, decrypts and inflates
 * them, and consumes handshake replies itself. On a key-update reply it stores the new key, clears
 * the channel and tells the HandshakeListener, so setup has to run again before more traffic.
 */
package com.qiyukf.nimlib.push.net;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.packet.OutboundPacket;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.net.handshake.HandshakeMonitor;
import com.qiyukf.nimlib.push.packet.Packet;
import com.qiyukf.nimlib.push.packet.asymmetric.AsymmetricCipher;
import com.qiyukf.nimlib.push.packet.asymmetric.AsymmetricKeyStore;
import com.qiyukf.nimlib.push.packet.asymmetric.AsymmetricKeys;
import com.qiyukf.nimlib.push.packet.codec2.PacketInflater;
import com.qiyukf.nimlib.push.packet.codec2.PacketReadException;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.codec2.PacketWriter;
import com.qiyukf.nimlib.push.packet.symmetry.SymmetryCipher;
import com.qiyukf.nimlib.push.packet.symmetry.SymmetryCipherFactory;
import com.qiyukf.nimlib.push.packet.symmetry.SymmetryType;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.push.response.AsymmetricKeyResponse;
import com.qiyukf.nimlib.push.protocol.response.LegacyKeyResponse;
import com.qiyukf.nimlib.push.protocol.token.LoginRequest;
import com.qiyukf.nimlib.push.protocol.token.TokenEnvelope;
import com.qiyukf.nimlib.settings.ServerAddressConfig;
import com.qiyukf.nimlib.sdk.NimHandshakeType;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.PublicKey;
import java.util.zip.Deflater;

public final class SecureChannel {

    private Context appContext;

    /**
     * Null until setup runs; HandshakeEncoder reaches it through getKeyPair when building the
     * login request.
     */
    private AsymmetricKeys keyPair;

    private HandshakeEncoder encoder;

    private FrameDecoder decoder;

    /**
     * Chooses the handshake path for the next setup; decode overwrites it through reset after a
     * key update, true for subtype 5 replies and false for subtype 1.
     */
    private boolean useAsymmetric;

    private HandshakeListener listener;

    /**
     * The frame that was sent as the handshake, kept so the listener can receive it with the
     * reply; cleared once any handshake reply is handled.
     */
    private OutboundPacket.Frame pendingRequest;

    private boolean debugLog;

    /**
     * False after setup or reset, so the next encode call turns its frame into the handshake
     * instead of a normal encrypted frame.
     */
    private boolean requestSent;

    /**
     * May be empty, in which case encodeLogin falls back to NimClient.getAppKey().
     */
    private String appKey;

    /**
     * Builds no cipher; encoder and decoder stay null until setup is called, so encode must not
     * run before it, and decode returns null until then.
     */
    public SecureChannel(Context context, boolean debugLog, String appKey, HandshakeListener listener) {
        this.useAsymmetric = false;
        this.appContext = context.getApplicationContext();
        this.listener = listener;
        this.debugLog = debugLog;
        this.appKey = appKey;
        reset(ServerAddressConfig.getHandshakeType() == NimHandshakeType.V0);
    }

    /**
     * Dropping encoder and decoder forces a fresh setup, and with it a new symmetric key, before
     * the channel can encode again.
     */
    private void reset(boolean useAsymmetric) {
        this.encoder = null;
        this.decoder = null;
        this.requestSent = false;
        this.useAsymmetric = useAsymmetric;
    }

    /**
     * Each call generates a new symmetric key inside SymmetricCipher and restarts the handshake,
     * because requestSent goes back to false.
     */
    public final void setup() {
        keyPair = AsymmetricKeys.getInstance(appContext);
        requestSent = false;
        if (useAsymmetric) {
            keyPair.prepareAsymmetric();
            // Asymmetric mode takes its symmetric algorithm, public key and version from the key
            // store's asymmetric set; the other branch always uses RC4 with the legacy key and
            // version.
            SymmetricCipher symCipher = new SymmetricCipher(keyPair.getAsymmetricSymmetryType());
            encoder = new HandshakeEncoder(symCipher, keyPair.getAsymmetricPublicKey(), keyPair.getAsymmetricVersion());
            decoder = new FrameDecoder(symCipher);
        } else {
            keyPair.prepareSymmetric();
            SymmetricCipher symCipher = new SymmetricCipher(SymmetryType.RC4);
            encoder = new HandshakeEncoder(symCipher, keyPair.getPublicKey(), keyPair.getVersion());
            decoder = new FrameDecoder(symCipher);
        }
    }

    /**
     * Discards any half-read frame state so the next decode call starts by reading a fresh 4-byte
     * header.
     */
    public final void resetDecoder() {
        if (decoder != null) {
            decoder.reset();
        }
    }

    // 加密发送包
    public final PacketWriter encode(OutboundPacket.Frame frame) {
        // Both modes send exactly one handshake after each setup; only the way that first frame is
        // sealed differs.
        if (useAsymmetric) {
            if (requestSent) {
                // encodeFrame with control=false packs the frame, compressing bodies of 1024 bytes
                // or more, and then applies the symmetric cipher.
                return encoder.encodeFrame(frame, false);
            } else {
                requestSent = true;
                pendingRequest = frame;
                return encoder.encodeLogin(frame);
            }
        } else {
            if (requestSent) {
                return encoder.encodeFrame(frame, false);
            } else {
                // The key envelope goes out with control=true, so it is not symmetrically
                // encrypted; the public-key sealing is its only protection.
                requestSent = true;
                pendingRequest = frame;
                // 对 RC4 秘钥加密
                OutboundPacket.Frame reqFrame = encoder.encryptRequest(frame);
                // 构建发消息包
                return encoder.encodeFrame(reqFrame, true);
            }
        }
    }

    // 解密收到的包
    public final Response.ErrorPacket decode(ByteBuffer src) throws PacketReadException {
        // Returns null both before setup or after a key-update reset, and while a frame is still
        // incomplete.
        if (decoder == null) {
            return null;
        }
        // A null result means more bytes are needed; the decoder keeps its header progress, so the
        // caller retries with a buffer holding the rest of the frame.
        byte[] decodeFrame = decoder.decodeFrame(src);
        if (decodeFrame == null) {
            return null;
        }

        // 解析
        PacketReader reader = new PacketReader(decodeFrame);
        Packet packet = new Packet();
        // The packet header is read first because its compressed flag decides whether the
        // remaining body must be inflated.
        reader.readMarshallable(packet);
        log(decodeString(0, 9, 3682) + packet);

        // The reader is replaced by one over the inflated body, and the flag is cleared, so later
        // handlers see an ordinary packet.
        if (packet.isCompressed()) {
            ByteBuffer inflated = PacketInflater.inflate(reader);
            reader = new PacketReader(inflated);
            packet.clearCompressed();
        }

        Response.ErrorPacket response = new Response.ErrorPacket();
        response.packet = packet;
        response.reader = reader;

        // Type 1 packets with subtype 5 or 1 are handshake replies; they are handled here and
        // never returned to the caller.
        if (response.packet.getType() == 1) {
            byte opCode = response.packet.getSubType();

            String updateMessage = decodeString(9, 32, 4457);
            String failMessageSuffix = decodeString(32, 33, 4922);
            String failMessagePrefix = decodeString(33, 53, 3099);
            String tag = decodeString(53, 57, 1895);

            // Result 201 carries a new key: it is stored, the channel is reset and the listener
            // gets updated=true. Result 200 accepts the current key. Any other result clears the
            // key store and rejects.
            if (opCode == 5) {
                AsymmetricKeyResponse typesResp = new AsymmetricKeyResponse();
                typesResp.setPacket(response.packet);
                short code = typesResp.getResultCode();
                // Any throwable raised while decoding the key or updating the store is reported as
                // a rejection, not propagated.
                try {
                    if (code == 201) {
                        typesResp.decodeForType(response.reader, keyPair.getAsymmetricType());
                        keyPair.getKeyManager().updateKey(typesResp.getCode(),
                                typesResp.getModulus(),
                                typesResp.getExponent(),
                                typesResp.getTimestamp());
                        // The encoder and decoder were built on the replaced key, so they are
                        // discarded; the listener must lead to setup before the pending request is
                        // sent again.
                        reset(true);
                        LogFacade.info(tag, updateMessage + typesResp.getCode());
                        if (listener != null) {
                            listener.onResponse(pendingRequest, true);
                        }
                    } else if (code == 200) {
                        if (listener != null) {
                            listener.onResponse(pendingRequest, false);
                        }
                    } else {
                        LogFacade.info(tag, failMessagePrefix + typesResp.getPacket().getErrorMessage() + failMessageSuffix);

                        // 握手失败，重置结构
                        AsymmetricKeyStore.reset();

                        if (listener != null) {
                            listener.onRejected();
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    if (listener != null) {
                        listener.onRejected();
                    }
                }
                // Cleared on every outcome, including exceptions, so a stale handshake frame is
                // never handed out twice.
                pendingRequest = null;
                return null;
            }

            // Legacy reply with the same result codes, but it writes the key through the static
            // AsymmetricKeyStore and switches the channel back to RC4 mode.
            if (opCode == 1) {
                LegacyKeyResponse legacyResp = new LegacyKeyResponse();
                legacyResp.setPacket(response.packet);
                short code = legacyResp.getResultCode();
                try {
                    if (code == 201) {
                        legacyResp.decode(response.reader);
                        AsymmetricKeyStore.updateKey(legacyResp.getCode(),
                                legacyResp.getModulus(),
                                legacyResp.getExponent());
                        reset(false);
                        LogFacade.info(tag, updateMessage + legacyResp.getCode());
                        if (listener != null) {
                            listener.onResponse(pendingRequest, true);
                        }
                    } else if (code == 200) {
                        if (listener != null) {
                            listener.onResponse(pendingRequest, false);
                        }
                    } else {
                        LogFacade.info(tag, failMessagePrefix + legacyResp.getPacket().getErrorMessage() + failMessageSuffix);

                        // 握手失败，重置结构
                        AsymmetricKeyStore.reset();

                        if (listener != null) {
                            listener.onRejected();
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    if (listener != null) {
                        listener.onRejected();
                    }
                }
                pendingRequest = null;
                return null;
            }
        }

        // Data packets with a negative sequence or channel are rejected by throwing, not by
        // returning null.
        if (response.packet.getSequence() < 0 || response.packet.getChannel() < 0) {
            throw new PacketReadException(decodeString(57, 101, 218));
        }
        return response;
    }

    // 包装包（先写头后写体的样式）
    public static PacketWriter packFrame(OutboundPacket.Frame frame, boolean compress) {
        // Writes the packet header and then the body; the header's length and compressed flag must
        // be set before it is written.
        PacketWriter writer = new PacketWriter();

        int extraLen = frame.buffer.limit();
        ByteBuffer body = frame.buffer;

        // Compression happens only when the caller asks for it, the body has at least 1024 bytes
        // and the packet is not already marked compressed. A 1000-byte body is always sent raw.
        if (compress && extraLen >= 1024 && !frame.packet.isCompressed()) {
            // 压缩后的包体：4字节原始长度(小端) + deflate数据
            ByteBuffer source = frame.buffer;
            byte[] input = source.array();
            int offset = source.position();
            int length = source.limit() - source.position();
            // Output space is the input size plus length/1000 plus 16 bytes; for a 2000-byte body
            // that is 2000+4+2+12 = 2018.
            byte[] output = new byte[length + 4 + length / 1000 + 12];
            Deflater deflater = new Deflater();
            deflater.setInput(input, offset, length);
            deflater.finish();
            int deflated = deflater.deflate(output);
            deflater.end();
            // The compressed body is a 4-byte little-endian original length followed by the
            // deflate output; for 2000 bytes that deflate to 600, the body is 604 bytes.
            body = ByteBuffer.allocate(deflated + 4);
            body.order(ByteOrder.LITTLE_ENDIAN);
            body.putInt(length);
            body.put(output, 0, deflated);
            ((Buffer) body).flip();
            extraLen = body.limit();
            // Marks the caller's own packet object, so a second packFrame call on the same frame
            // skips compression.
            frame.packet.markCompressed();
        }

        // The header length counts the body plus a 5-byte header, or 7 bytes with the extended
        // header; a 604-byte body with a plain header gives 609.
        frame.packet.setLength(extraLen + (frame.packet.hasExtendedHeader() ? 7 : 5));
        writer.writeMarshallable(frame.packet);
        writer.writeBuffer(body);

        return writer;
    }

    /**
     * The same message goes to debug level when debugLog is set and to error level otherwise.
     */
    private void log(String log) {
        if (debugLog) {
            Logger3.debug(log);
        } else {
            Logger3.error(log);
        }
    }

    /**
     * onResponse receives the frame that was sent as the handshake; updated is true only when the
     * server supplied a new key and the channel was reset.
     */
    public interface HandshakeListener {
        void onResponse(OutboundPacket.Frame pendingRequest, boolean updated);

        void onRejected();
    }

    /**
     * An inner class, so encodeLogin can read the outer channel's key pair and app key.
     */
    public final class HandshakeEncoder {

        private final SymmetricCipher cipher;

        private final PublicKey publicKey;

        private final int version;

        public HandshakeEncoder(SymmetricCipher cipher, PublicKey publicKey, int version) {
            this.cipher = cipher;
            this.publicKey = publicKey;
            this.version = version;
        }

        // 用公钥加密对称秘钥和请求内容
        public final OutboundPacket.Frame encryptRequest(OutboundPacket.Frame request) {
            // The sealed block is the symmetric key as a byte array, followed by the request
            // packed without compression; with a null request the envelope carries only the
            // version.
            try {
                byte[] segHead = null;
                if (request != null) {
                    PacketWriter writer = new PacketWriter();
                    byte[] key = SymmetricCipher.getKey(cipher);
                    writer.writeByteArray(key);  // 秘钥

                    PacketWriter payload = packFrame(request, false);
                    writer.writeBuffer(payload.toReadBuffer()); // 内容
                    segHead = AsymmetricCipher.encrypt(publicKey, writer.toReadBuffer().array(), 0, writer.position());
                }

                // encode token
                TokenEnvelope tokenEnvelope = new TokenEnvelope(this.version, segHead);

                return new OutboundPacket.Frame(tokenEnvelope.getPacket(), tokenEnvelope.getBody().toReadBuffer());
            } catch (Throwable t) {
                // Logs the failure and rethrows it, so the caller's encode also fails.
                LogFacade.fatalWithCause(decodeEncoderString(0, 4, 9930), decodeEncoderString(4, 25, 4945), t);
                throw t;
            }
        }

        // 打包加密发送信息
        public final PacketWriter encodeFrame(OutboundPacket.Frame request, boolean control) {
            // The packet is always packed with compression allowed; control frames skip the
            // symmetric wrap.
            PacketWriter writer = packFrame(request, true);

            logMessage(SecureChannel.this, decodeEncoderString(25, 30, 4255) + request.packet);

            if (!control) {
                writer = SymmetricCipher.wrapPayload(cipher, writer);
            }

            return writer;
        }

        // 登录请求
        public final PacketWriter encodeLogin(OutboundPacket.Frame request) {
            // Builds the asymmetric login: a sealed block holding the symmetric key and the first
            // request, plus a plain header that tells the server which algorithms and key version
            // to use.
            byte[] segHead = null;
            if (request != null) {
                PacketWriter writtenWriter = new PacketWriter();
                SparseStringMap sswh = new SparseStringMap();

                // Key 0 indexes both maps: the symmetric key goes in the byte map and an empty
                // string sits in the string map.
                Integer wrtieType = 0;

                byte[] rkey = SymmetricCipher.getKey(cipher);

                sswh.byteValues.put(wrtieType, rkey);
                sswh.stringValues.put(wrtieType, "");

                writtenWriter.writeMarshallable(sswh);

                PacketWriter payload = packFrame(request, false);
                writtenWriter.writeBuffer(payload.toReadBuffer());
                // Sealing goes through the key store's key manager here, not through
                // AsymmetricCipher as in the RC4 envelope.
                segHead = getKeyPair(SecureChannel.this).getKeyManager().encrypt(publicKey, writtenWriter.toReadBuffer().array(), 0, writtenWriter.position());
            }

            // Integer tags 2, 3 and 4 carry the asymmetric key version, asymmetric algorithm and
            // symmetric algorithm that setup used to build this encoder's cipher.
            SparseStringMap sswh = new SparseStringMap();
            sswh.putInt(0, 2314);
            sswh.putInt(1, 0);
            sswh.putInt(2, getKeyPair(SecureChannel.this).getAsymmetricVersion());
            sswh.putInt(3, getKeyPair(SecureChannel.this).getAsymmetricType().getValue());
            sswh.putInt(4, getKeyPair(SecureChannel.this).getAsymmetricSymmetryType().getValue());
            sswh.putInt(7, 0);
            sswh.putString(8, TextUtils.isEmpty(getAppKey(SecureChannel.this)) ? NimClient.getAppKey() : getAppKey(SecureChannel.this));

            LoginRequest loginRequest = new LoginRequest(sswh, segHead);
            Packet token = loginRequest.getPacket();
            ByteBuffer body = loginRequest.getBody().toReadBuffer();
            OutboundPacket.Frame encLogin = new OutboundPacket.Frame(token, body);

            // The login frame may be compressed but is never symmetrically encrypted.
            PacketWriter locReq = packFrame(encLogin, true);

            logMessage(SecureChannel.this, decodeEncoderString(30, 38, 8022) + request.packet);

            return locReq;
        }

        /**
         * Log texts stored as char codes; each range is rebuilt by XORing every entry with that
         * range's key.
         */
        private static short[] encoderStrings = {9897, 9893, 9912, 9903, 4897, 4912, 4914, 4922, 4977, 4919, 4920, 4899, 4898, 4901, 4977, 4897, 4912, 4914, 4922, 4977, 4916, 4899, 4899, 4926, 4899, 4332, 4346, 4337, 4347, 4287, 7973, 7987, 7992, 7986, 7960, 7987, 7969, 8054};

        /**
         * Returns the characters for entries start through end-1, each XORed with key; end minus
         * start gives the length.
         */
        private static String decodeEncoderString(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoderStrings[start + index] ^ key);
            }
            return new String(chars);
        }
    }

    /**
     * Holds one freshly generated key and builds a separate encryptor and decryptor from it, so
     * outbound and inbound traffic each keep their own cipher state.
     */
    public final class SymmetricCipher {

        private final SymmetryCipher encryptor;

        private final SymmetryCipher decryptor;

        private final SymmetryType symmetryType;

        private final byte[] key;

        public SymmetricCipher(SymmetryType symmetryType) {
            this.symmetryType = symmetryType;
            this.key = SymmetryCipherFactory.createKey(symmetryType);
            this.encryptor = SymmetryCipherFactory.createEncryptor(symmetryType, key);
            this.decryptor = SymmetryCipherFactory.createDecryptor(symmetryType, key);
        }

        /**
         * Encrypts the first position bytes of the payload. If the encryptor returns null, the
         * payload is returned unchanged with no length prefix; otherwise the ciphertext is
         * prefixed with its varint length.
         */
        public static PacketWriter wrapPayload(SymmetricCipher cipher, PacketWriter payload) {
            byte[] segBody = payload.toReadBuffer().array();
            byte[] segTailer = cipher.encryptor.encrypt(segBody, payload.position());
            if (segTailer != null) {
                segBody = segTailer;
            } else {
                return payload;
            }

            PacketWriter writer = new PacketWriter();
            writer.writeBytes(PacketUtils.encodeVarInt(segBody.length));
            writer.writeBytes(segBody);

            return writer;
        }

        /**
         * Falls back to returning the input array when the decryptor yields null. The RC4 decode
         * path ignores the result and reads back the array it passed in, while the other path uses
         * the returned array.
         */
        public final byte[] decrypt(byte[] payload, int offset, int length) {
            byte[] secPayload = decryptor.decrypt(payload, offset, length);
            return secPayload == null ? payload : secPayload;
        }

        // 对称加密key
        public static byte[] getKey(SymmetricCipher cipher) {
            return cipher.key;
        }

        public static SymmetryType getSymmetryType(SymmetricCipher cipher) {
            return cipher.symmetryType;
        }
    }

    /**
     * Keeps header and length state between calls, so a frame that arrives over several buffers is
     * resumed, not reparsed.
     */
    public final class FrameDecoder {

        private final SymmetricCipher cipher;

        /**
         * Exactly four bytes are always read as the header, even when the length varint is
         * shorter; any leftover header bytes belong to the payload.
         */
        private final byte[] headerBuffer = new byte[4];

        /**
         * -1 means no header has been read yet, and both thresholds treat it as such.
         */
        private int expectedLength;

        /**
         * prefixLength is the byte size of the length varint and frameLength is the payload length
         * it encodes; only the non-RC4 path uses them.
         */
        private int prefixLength = 0;
        private int frameLength = 0;

        public FrameDecoder(SymmetricCipher cipher) {
            this.cipher = cipher;
            reset();
        }

        public final void reset() {
            expectedLength = -1;
            prefixLength = 0;
            frameLength = 0;
        }

        public final byte[] decodeFrame(ByteBuffer buffer) {
            SymmetryType symmetryType = SymmetricCipher.getSymmetryType(cipher);
            String format = decodeFrameString(0, 42, 9381);
            String tag = decodeFrameString(42, 46, 7547);

            switch (symmetryType) {
                case RC4: {
                    // A length of 5 or less, including the initial -1, means the header of the
                    // current frame has not been read.
                    if (expectedLength <= 5) {
                        if (buffer.remaining() < 4) {
                            return null;
                        }

                        // 获取消息头
                        buffer.get(headerBuffer);
                        // The monitor receives the header before it is decrypted in place.
                        HandshakeMonitor.getInstance().setHeader(headerBuffer);

                        // 解密消息头获取消息内容
                        cipher.decrypt(headerBuffer, 0, 4);

                        expectedLength = PacketUtils.decodeVarInt(headerBuffer);
                        if (expectedLength <= 5) {
                            reset();
                            throw new PacketReadException();
                        }
                        // Adds the varint's own size so the length covers the whole frame. A
                        // decoded 200 with a 2-byte varint gives 202, and 198 bytes must follow
                        // the 4 already read.
                        expectedLength += PacketUtils.varIntSize(expectedLength);
                    }

                    LogFacade.warn(tag, String.format(format, expectedLength, buffer.remaining()));
                    int bodyRemaining = expectedLength - 4;
                    // 获取body
                    if (buffer.remaining() < bodyRemaining) {
                        return null;
                    }

                    // The returned frame keeps its length prefix, which differs from the other
                    // path.
                    byte[] bytes = new byte[expectedLength];

                    // 拷贝4byte头部信息
                    System.arraycopy(headerBuffer, 0, bytes, 0, 4);
                    // 读剩下的数据
                    buffer.get(bytes, 4, bodyRemaining);

                    HandshakeMonitor.getInstance().recordHeader(expectedLength, bytes);
                    // 解密剩下的数据
                    cipher.decrypt(bytes, 4, bodyRemaining);
                    HandshakeMonitor.getInstance().logDefault(expectedLength, bytes);

                    reset();
                    // 最终数据
                    return bytes;
                }
                default: {
                    // Lengths under 17, including -1, mean the header is still unread; a decoded
                    // total below 17 is a protocol error.
                    if (expectedLength < 17) {
                        if (buffer.remaining() < 4) {
                            return null;
                        }

                        buffer.get(headerBuffer);
                        // The prefix size is found by re-encoding the decoded length. A length of
                        // 100 with a 1-byte varint gives 101 expected bytes: 3 payload bytes come
                        // from the header and 97 from the buffer.
                        frameLength = PacketUtils.decodeVarInt(headerBuffer);
                        byte[] varInt = PacketUtils.encodeVarInt(frameLength);
                        prefixLength = varInt.length;
                        expectedLength = (prefixLength + frameLength);
                        if (expectedLength < 17) {
                            reset();
                            throw new PacketReadException();
                        }
                    }

                    LogFacade.warn(tag, String.format(format, expectedLength, buffer.remaining()));
                    if (buffer.remaining() < expectedLength - 4) {
                        return null;
                    }

                    byte[] bytes = new byte[frameLength];
                    System.arraycopy(headerBuffer, prefixLength, bytes, 0, 4 - prefixLength);
                    buffer.get(bytes, 4 - prefixLength, expectedLength - 4);

                    // Only the payload is decrypted, and the returned array has no length prefix.
                    byte[] data = cipher.decrypt(bytes, 0, frameLength);

                    reset();
                    return data;
                }
            }
        }

        /**
         * Format and tag texts for the size warning, stored and decoded the same way as the
         * encoder's strings.
         */
        private static short[] frameStrings = {9431, 9408, 9414, 9408, 9420, 9427, 9408, 9409, 9349, 9429, 9412, 9414, 9422, 9408, 9425, 9462, 9420, 9439, 9408, 9375, 9349, 9344, 9409, 9353, 9349, 9431, 9408, 9412, 9409, 9412, 9415, 9417, 9408, 9447, 9436, 9425, 9408, 9430, 9375, 9349, 9344, 9409, 7448, 7444, 7433, 7454};

        private static String decodeFrameString(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (frameStrings[start + index] ^ key);
            }
            return new String(chars);
        }
    }

    /**
     * Gives the inner classes the outer key pair; it is null before setup.
     */
    public static AsymmetricKeys getKeyPair(SecureChannel secureChannel) {
        return secureChannel.keyPair;
    }

    public static String getAppKey(SecureChannel secureChannel) {
        return secureChannel.appKey;
    }

    /**
     * Lets the inner encoder log through the debugLog-dependent level choice.
     */
    public static void logMessage(SecureChannel secureChannel, String str) {
        secureChannel.log(str);
    }

    /**
     * Log and error texts used by decode, each range rebuilt by decodeString with its own XOR key.
     */
    private static short[] encodedStrings = {3600, 3591, 3585, 3591, 3595, 3604, 3591, 3590, 3650, 4377, 4380, 4363, 4357, 4352, 4362, 4425, 4354, 4364, 4368, 4425, 4380, 4377, 4365, 4360, 4381, 4364, 4365, 4425, 4381, 4358, 4435, 4425, 4967, 3155, 3194, 3189, 3199, 3176, 3187, 3194, 3184, 3198, 3131, 3197, 3194, 3186, 3191, 3136, 3192, 3188, 3199, 3198, 3110, 1796, 1800, 1813, 1794, 179, 180, 172, 187, 182, 179, 190, 250, 178, 191, 187, 190, 191, 168, 169, 246, 250, 185, 181, 180, 180, 191, 185, 174, 179, 181, 180, 250, 183, 187, 163, 250, 184, 191, 250, 185, 181, 168, 168, 175, 170, 174, 191, 190};

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

}
