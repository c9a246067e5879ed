package com.qiyukf.nimlib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.qiyukf.nimlib.net.connection.ConnectionBuilder;
import com.qiyukf.nimlib.net.connection.channel.AbstractHandler;
import com.qiyukf.nimlib.net.connection.channel.OperationFuture;
import com.qiyukf.nimlib.net.executor.ReadHandler;
import com.qiyukf.nimlib.packet.message.MessageSendPacket;
import com.qiyukf.nimlib.push.packet.Packet;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketWriter;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.session.SessionMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

import server.ChatServerStandIn;

/**
 * A chat message goes over the SDK's own link (event loop, connector, socket) to the chat server
 * stand-in, which stores it and answers with the request's header and result code 200.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatLinkTest {

    @Test
    public void sentMessageIsStoredAndAcknowledged() throws Exception {
        ChatServerStandIn server = new ChatServerStandIn(0);
        try {
            final ByteArrayOutputStream received = new ByteArrayOutputStream();
            ConnectionBuilder builder = new ConnectionBuilder().setTimeout(5000)
                    .setInitializer(connector -> connector.addHandler(new ReadHandler() {
                        public void read(Object message) {
                            ByteBuffer buffer = ((ByteBuffer) message).duplicate();
                            buffer.flip();
                            synchronized (received) {
                                while (buffer.hasRemaining()) {
                                    received.write(buffer.get());
                                }
                                received.notifyAll();
                            }
                        }
                        public void flush() { }
                        public void close() { }
                        public void handlerAdded(AbstractHandler handler) { }
                        public void exceptionCaught(Throwable cause) { }
                    }));
            OperationFuture connect = builder.connect("127.0.0.1", server.getPort());
            long end = System.currentTimeMillis() + 10000;
            while (!connect.isDone() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            assertTrue(connect.isDone());
            assertEquals(null, connect.getCause());

            SessionMessage message = new SessionMessage();
            message.setUuid("uuid-1");
            message.setSessionId("staff-1");
            message.setSessionType(SessionTypeEnum.P2P);
            message.setFromAccount("user-1");
            message.setContent("Hello, my sensor stopped");
            message.setTime(1700000000000L);
            MessageSendPacket request = new MessageSendPacket(message, null, null, null, false, null, null);
            Packet header = request.getPacket();
            header.setSerialId((short) 7);
            ByteBuffer body = request.encode().toReadBuffer();
            header.setLength(body.remaining() + 5);
            PacketWriter frame = new PacketWriter();
            frame.writeMarshallable(header);
            frame.writeBuffer(body);
            connect.getChannel().write(frame.toReadBuffer());

            byte[] reply;
            synchronized (received) {
                while (received.size() < 8 && System.currentTimeMillis() < end) {
                    received.wait(100);
                }
                reply = received.toByteArray();
            }
            Packet ack = new Packet();
            new PacketReader(reply).readMarshallable(ack);
            assertEquals(request.getCommandId(), ack.getServiceId());
            assertEquals(request.getSubCommand(), ack.getCommandId());
            assertEquals(7, ack.getSerialId());
            assertEquals(200, ack.getCode());

            List<ChatServerStandIn.StoredRequest> stored = server.getStored();
            assertEquals(1, stored.size());
            assertNotNull(stored.get(0).fields);
            assertEquals("Hello, my sensor stopped", stored.get(0).fields.get(4));
            assertEquals("staff-1", stored.get(0).fields.get(2));
            assertEquals("uuid-1", stored.get(0).fields.get(10));
            builder.shutdown();
        } finally {
            server.stop();
        }
    }
}
