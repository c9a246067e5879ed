/*
 * Carries a packet through an Android Parcel, splitting a large attachment into chunks of at most
 * 128 KiB and rebuilding it on read. A packet is built from an outbound or error packet: the
 * header packet is serialized into payload, the extra bytes go into attachment, and an id comes
 * from IdGenerator. split sets totalLength and returns the original plus extra chunk objects that
 * share the same attachment bytes at rising offsets. writeChunk writes each chunk. On the reading
 * side, readChunk keeps the first chunk (the one with totalLength > 0) in a static map keyed by id
 * and appends later chunks into its buffer, returning the packet only once it is full. CREATOR
 * then flips the attachment for reading.
 */
package com.qiyukf.nimlib.ipc.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.qiyukf.nimlib.packet.OutboundPacket;
import com.qiyukf.nimlib.protocol.response.Response.ErrorPacket;
import com.qiyukf.nimlib.push.packet.Packet;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketWriter;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ChunkedPacket implements Parcelable {
    /**
     * Shared by every chunk of one packet and used as the reassembly key.
     */
    public int packetId;
    /**
     * Set only on the original chunk by splitChunks and 0 on the others; readChunk uses a positive
     * value to tell a first chunk from a later one.
     */
    private int totalLength;
    private ByteBuffer payload;
    private ByteBuffer attachment;
    /**
     * Holds the outbound request id or the error packet's flags.
     */
    private int flags;

    private ChunkedPacket() { }

    /**
     * Fails with whatever the packet write or encode throws; a null encode result becomes an empty
     * attachment.
     */
    public ChunkedPacket(OutboundPacket outboundPacket) throws Exception {
        this.packetId = IdGenerator.next();
        PacketWriter writer = new PacketWriter();
        outboundPacket.getPacket().write(writer);
        this.payload = writer.toReadBuffer();
        writer = outboundPacket.encode();
        if (writer != null) {
            this.attachment = writer.toReadBuffer();
        } else {
            this.attachment = ByteBuffer.allocate(0);
        }
        this.flags = outboundPacket.getRequestId();
    }

    public ChunkedPacket(ErrorPacket errorPacket) {
        this.packetId = IdGenerator.next();
        PacketWriter writer = new PacketWriter();
        errorPacket.packet.write(writer);
        this.payload = writer.toReadBuffer();
        PacketReader reader = errorPacket.reader;
        if (reader != null) {
            this.attachment = reader.duplicateBuffer();
        } else {
            this.attachment = ByteBuffer.allocate(0);
        }
        this.flags = errorPacket.flags;
    }

    /**
     * writeChunk sends the totalLength set here. A packet with a non-empty attachment written
     * without splitting arrives with totalLength 0, so readChunk never returns it.
     */
    public final List<ChunkedPacket> split() {
        return ChunkCodec.splitChunks(this);
    }

    /**
     * Later chunks carry no payload and return null.
     */
    public final Packet toPacket() {
        if (payload != null) {
            Packet packet = new Packet();
            packet.parse(new PacketReader(payload));
            return packet;
        }
        return null;
    }

    public final ByteBuffer getAttachment() {
        return attachment;
    }

    public final int getFlags() {
        return flags;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int parcelFlags) {
        ChunkCodec.writeChunk(parcel, this);
    }

    /**
     * Reassembly leaves the attachment position at its end. flip turns that position into the
     * limit and rewinds to 0, so a 300000-byte attachment reads as 0..300000.
     */
    public static final Creator<ChunkedPacket> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ChunkedPacket packet = ChunkCodec.readChunk(parcel);
            if (packet != null) {
                ((Buffer) packet.attachment).flip();
            }
            return packet;
        }

        @Override
        public final Object[] newArray(int size) {
            return new ChunkedPacket[size];
        }
    };

    public static final class ChunkCodec {

        /**
         * Partly assembled packets, keyed by packetId, shared by all reads. Chunks whose first
         * chunk has not been read are dropped.
         */
        private static SparseArray<ChunkedPacket> pendingChunks = new SparseArray<>();

        /**
         * Fields are read in exactly the order writeChunk writes them.
         */
        public static ChunkedPacket readChunk(Parcel parcel) {
            ChunkedPacket packet = new ChunkedPacket();

            packet.packetId = parcel.readInt();
            packet.flags = parcel.readInt();

            int payloadSize = parcel.readInt();
            if (payloadSize > 0) {
                // The size read above only gates this read; createByteArray reads its own length
                // prefix.
                packet.payload = ByteBuffer.wrap(parcel.createByteArray());
            }
            packet.totalLength = parcel.readInt();
            int attachmentSize = parcel.readInt();
            if (attachmentSize > 0) {
                byte[] data = parcel.createByteArray();
                if (packet.totalLength > 0) {
                    // The whole attachment fit in one chunk, so its position is set to the end,
                    // which is what isComplete checks.
                    if (packet.totalLength == attachmentSize) {
                        packet.attachment = ByteBuffer.wrap(data);
                        ((Buffer) packet.attachment).position(attachmentSize);
                    } else {
                        // A buffer sized for the whole attachment is allocated, and the first
                        // chunk's bytes fill its start.
                        packet.attachment = ByteBuffer.allocate(packet.totalLength);
                        packet.attachment.put(data);
                    }
                } else {
                    // A later chunk stays at position 0, so put below copies all of its bytes into
                    // the master.
                    packet.attachment = ByteBuffer.wrap(data, 0, attachmentSize);
                }
            } else {
                packet.attachment = ByteBuffer.allocate(0);
            }
            if (isComplete(packet)) {
                return packet;
            }

            // The first chunk carries the total length; later chunks are appended to it
            if (packet.totalLength > 0) {
                pendingChunks.put(packet.packetId, packet);
            } else {
                ChunkedPacket master = pendingChunks.get(packet.packetId);
                if (master != null) {
                    master.attachment.put(packet.attachment);
                    if (isComplete(master)) {
                        pendingChunks.remove(master.packetId);
                        return master;
                    }
                }
            }

            return null;
        }

        /**
         * For 300000 bytes: (299999 / 131072) + 1 = 3 chunks at offsets 0, 131072 and 262144. For
         * an empty attachment, (-1 / 131072) truncates to 0, so only the original is returned.
         */
        public static List<ChunkedPacket> splitChunks(ChunkedPacket original) {
            original.totalLength = original.attachment.remaining();
            // Chunks of at most 128 KiB of attachment each
            int splitCount = (original.totalLength - 1) / 131072 + 1;
            List<ChunkedPacket> packets = new ArrayList<>(splitCount);
            packets.add(original);
            for (int i = 1; i < splitCount; i++) {
                ChunkedPacket packet = new ChunkedPacket();
                packet.packetId = original.packetId;
                packet.flags = original.flags;
                // A duplicate shares the bytes but has its own position, so each chunk starts at
                // its own offset.
                packet.attachment = original.attachment.duplicate();
                ((Buffer) packet.attachment).position(original.attachment.position() + i * 131072);
                packets.add(packet);
            }
            return packets;
        }

        /**
         * array() is used directly, so payload and attachment must be array-backed with their data
         * starting at index 0.
         */
        public static void writeChunk(Parcel parcel, ChunkedPacket chunk) {
            parcel.writeInt(chunk.packetId);
            parcel.writeInt(chunk.flags);

            if (chunk.payload != null && chunk.payload.remaining() > 0) {
                parcel.writeInt(chunk.payload.limit());
                parcel.writeByteArray(chunk.payload.array(), 0, chunk.payload.limit());
            } else {
                parcel.writeInt(0);
            }
            parcel.writeInt(chunk.totalLength);

            if (chunk.attachment.remaining() > 0) {
                // Each chunk writes at most 128 KiB from its position; the last chunk of the
                // 300000-byte example writes 37856 bytes.
                int length = Math.min(chunk.attachment.remaining(), 131072);
                parcel.writeInt(length);
                parcel.writeByteArray(chunk.attachment.array(), chunk.attachment.position(), length);
            } else {
                parcel.writeInt(0);
            }

        }

        /**
         * An empty attachment counts as complete; otherwise the write position must reach
         * totalLength.
         */
        private static boolean isComplete(ChunkedPacket chunk) {

            return chunk.attachment.capacity() == 0 ||
                    (chunk.totalLength > 0 && chunk.attachment.position() == chunk.totalLength);
        }

    }

    /**
     * Process-wide counter whose first id is 1, shared by both public constructors.
     */
    public static final class IdGenerator {
        private static AtomicInteger counter = new AtomicInteger(0);

        public static int next() {
            return counter.incrementAndGet();
        }
    }
}
