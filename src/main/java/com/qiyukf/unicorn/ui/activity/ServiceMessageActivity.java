package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qiyukf.nimlib.net.connection.ConnectionBuilder;
import com.qiyukf.nimlib.net.connection.channel.AbstractHandler;
import com.qiyukf.nimlib.net.connection.channel.NetChannel;
import com.qiyukf.nimlib.net.connection.channel.OperationFuture;
import com.qiyukf.nimlib.net.executor.ReadHandler;
import com.qiyukf.nimlib.packet.message.MessageSendPacket;
import com.qiyukf.nimlib.push.packet.Packet;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketWriter;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.api.UnicornAddress;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The customer-service chat screen: the conversation's messages and an input. A message typed
 * here goes to the chat server over the SDK's link as a MessageSendPacket; it shows as sending,
 * then as sent once the server answers its serial id with result code 200 (failed otherwise).
 */
public class ServiceMessageActivity extends Activity {

    public static final String EXTRA_TITLE = "title";

    public static final String EXTRA_SOURCE = "source";

    private static final int HEADER_SIZE = 5;

    private final List<SessionMessage> messages = new ArrayList<>();

    private final Map<Short, SessionMessage> waitingAck = new ConcurrentHashMap<>();

    private final AtomicInteger serial = new AtomicInteger();

    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    private MessageAdapter adapter;

    private ConnectionBuilder link;

    private OperationFuture connection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ysf_message_activity);
        ((TextView) findViewById(R.id.ysf_title_bar)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        adapter = new MessageAdapter();
        ((ListView) findViewById(R.id.ysf_message_list)).setAdapter(adapter);
        final EditText input = findViewById(R.id.ysf_message_input);
        Button send = findViewById(R.id.ysf_send_button);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    sendText(text);
                    input.setText("");
                }
            }
        });
        connect();
    }

    @Override
    protected void onDestroy() {
        if (link != null) {
            link.shutdown();
        }
        super.onDestroy();
    }

    public List<SessionMessage> getMessages() {
        return messages;
    }

    private void connect() {
        UnicornAddress address = Unicorn2.getOptions().unicornAddress;
        if (address == null || TextUtils.isEmpty(address.linkAddress) || !address.linkAddress.contains(":")) {
            return;
        }
        String host = address.linkAddress.substring(0, address.linkAddress.lastIndexOf(':'));
        int port = Integer.parseInt(address.linkAddress.substring(address.linkAddress.lastIndexOf(':') + 1));
        link = new ConnectionBuilder().setTimeout(10000).setInitializer(connector -> connector.addHandler(new AckReader()));
        connection = link.connect(host, port);
    }

    private void sendText(String text) {
        SessionMessage message = new SessionMessage();
        message.setUuid(UUID.randomUUID().toString().replace("-", ""));
        message.setSessionId(Unicorn2.getAppKey());
        message.setSessionType(SessionTypeEnum.Ysf);
        message.setFromAccount(Unicorn2.getClientKey());
        message.setDirect(MsgDirectionEnum.Out);
        message.setContent(text);
        message.setTime(System.currentTimeMillis());
        message.setStatus(MsgStatusEnum.sending);
        messages.add(message);
        adapter.notifyDataSetChanged();

        NetChannel channel = connection == null ? null : connection.getChannel();
        if (channel == null) {
            message.setStatus(MsgStatusEnum.fail);
            adapter.notifyDataSetChanged();
            return;
        }
        MessageSendPacket request = new MessageSendPacket(message, null, null, null, false, null, null);
        Packet header = request.getPacket();
        short serialId = (short) serial.incrementAndGet();
        header.setSerialId(serialId);
        ByteBuffer body = request.encode().toReadBuffer();
        header.setLength(body.remaining() + HEADER_SIZE);
        PacketWriter frame = new PacketWriter();
        frame.writeMarshallable(header);
        frame.writeBuffer(body);
        waitingAck.put(serialId, message);
        channel.write(frame.toReadBuffer());
    }

    /** Called on the link's thread with each answer header. */
    private void onAck(Packet ack) {
        final SessionMessage message = waitingAck.remove(ack.getSerialId());
        if (message == null) {
            return;
        }
        message.setStatus(ack.getCode() == 200 ? MsgStatusEnum.success : MsgStatusEnum.fail);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** Collects what the link reads and takes whole frames off the front. */
    private final class AckReader implements ReadHandler {

        @Override
        public void read(Object data) {
            ByteBuffer buffer = ((ByteBuffer) data).duplicate();
            buffer.flip();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            received.write(bytes, 0, bytes.length);
            byte[] all = received.toByteArray();
            int offset = 0;
            while (true) {
                int[] varint = readVarInt(all, offset);
                if (varint == null || offset + varint[1] + varint[0] > all.length) {
                    break;
                }
                int frameEnd = offset + varint[1] + varint[0];
                byte[] frame = new byte[frameEnd - offset];
                System.arraycopy(all, offset, frame, 0, frame.length);
                Packet ack = new Packet();
                new PacketReader(frame).readMarshallable(ack);
                onAck(ack);
                offset = frameEnd;
            }
            received.reset();
            received.write(all, offset, all.length - offset);
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }

        @Override
        public void handlerAdded(AbstractHandler handler) {
        }

        @Override
        public void exceptionCaught(Throwable cause) {
        }
    }

    /** The varint at offset as {value, its size}, or null when it isn't complete yet. */
    private static int[] readVarInt(byte[] data, int offset) {
        int value = 0;
        int shift = 0;
        for (int i = offset; i < data.length && i < offset + 5; i++) {
            value |= (data[i] & 0x7f) << shift;
            if ((data[i] & 0x80) == 0) {
                return new int[]{value, i - offset + 1};
            }
            shift += 7;
        }
        return null;
    }

    private final class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public SessionMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
            SessionMessage message = getItem(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(message.getContent());
            ((TextView) view.findViewById(android.R.id.text2)).setText(message.getStatus().name());
            return view;
        }
    }
}
