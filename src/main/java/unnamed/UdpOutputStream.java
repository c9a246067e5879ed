/*
 * Collects written bytes in memory and sends everything gathered since the last flush as one UDP
 * datagram to a host and port fixed at construction. close releases the socket and clears the
 * address, after which flush still empties the buffer but sends nothing.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UdpOutputStream extends OutputStream {
	public static final int BUFFER_SIZE = 1024;
	
	public InetAddress adress;
	public final int port;
	public DatagramSocket socket;
	public ByteArrayOutputStream binaryData = new ByteArrayOutputStream();

	public UdpOutputStream(final String host, final int port) throws UnknownHostException, SocketException {
		super();

		// The host name is resolved once here, and this address is reused for every packet.
		this.adress = InetAddress.getByName(host);
		this.port = port;
		this.socket = new DatagramSocket();
	}

	public int getPort() {
		return this.port;
	}

	public int getSendBufferSize() throws SocketException {
		return this.socket.getSendBufferSize();
	}

	@Override
	public void close() {
		if (this.socket != null)
			this.socket.close();

		this.adress = null;
		this.socket = null;
	}

	@Override
	public void flush() throws IOException {
		// The packet wraps a copy of the bytes, so clearing the buffer afterwards is harmless. A
		// buffer grown past BUFFER_SIZE is replaced, not reset: after 2000 bytes a new stream is
		// made, while after 500 the old one is reset.
		final byte data[] = this.binaryData.toByteArray();
		final DatagramPacket packet = new DatagramPacket(data, data.length, adress, port);
		if (this.binaryData.size() > BUFFER_SIZE)
			this.binaryData = new ByteArrayOutputStream();
		else
			this.binaryData.reset();
		// A flush with no writes sends no zero-length datagram.
		if (data.length == 0)
			return;
		if (this.socket != null)
			this.socket.send(packet);
	}

	@Override
	public void write(final int oneByte) throws IOException {
		this.binaryData.write(oneByte);
	}

	@Override
	public void write(final byte[] buf, final int offset, final int length) throws IOException {
		this.binaryData.write(buf, offset, length);
	}
}
