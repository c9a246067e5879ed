package unnamed;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Sink that sends every event as text to all TCP clients connected to its
 * port. At most 20 clients are accepted at the same time.
 */
public class TelnetServer extends AbstractSink
{

	/**
	 * Read only when startServer builds the listener thread, so setPort has no effect after that.
	 */
	public int port = 23;
	public ClientBroadcastThread serverThread;

	/**
	 * Sets the port the server listens on.
	 * 
	 * @param port
	 *            The port to listen on.
	 */
	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * @return always true
	 */
	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public void close() {
		// Closes every client socket, sets stopped, then closes the listening socket. Does nothing
		// when startServer has not created the thread.
		if (this.serverThread != null) this.serverThread.finalize();
	}

	@Override
	public void startServer() {
		try {
			// The constructor binds the port, so a busy or restricted port fails here. The error
			// is only printed and serverThread stays unset, so broadcast and close do nothing.
			this.serverThread = new ClientBroadcastThread(this, this.port);
			this.serverThread.start();
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	public void broadcast(SinkEvent event) {
		if (this.serverThread == null) return;

		// convert the event into a String before sending it to the clients
		this.serverThread.broadcast(formatter.format(event));

		// If they want strings in hex also
		if(formatter.ignoresThrowable()) {
			// Each hex string is sent followed by a NEWLINE. A null array adds nothing after the
			// formatted text.
			String[] hexStrings = event.getHexStrings();
			if (hexStrings != null) {
				int length = hexStrings.length;
				for (int i = 0; i < length; i++) {
					//send each of them off..
					serverThread.broadcast(hexStrings[i]);
					//put a hard return in
					serverThread.broadcast(ManagedBean.NEWLINE);
				}
			}
		}
	}

	public int getPort() {
		return this.port;
	}

	public static class ClientBroadcastThread extends Thread
	{
		private static short[] encodedShorts = new short[]{-22951, -22936, -22943, -22941, -22936, -22919, -22964,
				-22915, -22915, -22936, -22941, -22935, -22936, -22913, -22995, -22917, -22980, -23005, -22979, -22995,
				-23003, -18906, -18841, -18843, -18830, -18833, -18832, -18845, -18906, -18843, -18839, -18840, -18840,
				-18845, -18843, -18830, -18833, -18839, -18840, -18827, -18897, -18933, -18932, -18933, -18932, -26458,
				-26467, -26467, -26414, -26465, -26477, -26468, -26485, -26414, -26479, -26467, -26468, -26468, -26473,
				-26479, -26490, -26469, -26467, -26468, -26495, -26404, -26369, -26376, -25868, -25889, -25902, -25890,
				-25916, -25889, -25915, -25900, -25917, -25900, -25899, -25967, -25900, -25917, -25917, -25890, -25917,
				-25967, -25914, -25895, -25896, -25891, -25900, -25967, -25896, -25889, -25967, -25886, -25890, -25902,
				-25894, -25900, -25915, -25863, -25904, -25889, -25899, -25891, -25900, -25917, -25967, -25891, -25890,
				-25890, -25919, -25953};

		public final TelnetServer telnetServer;
		public volatile boolean stopped;
		public ServerSocket serverSocket;
		/**
		 * sockets and writers are parallel lists: the same index in each belongs to the same
		 * client, and broadcast walks them in step.
		 */
		public Vector sockets;
		public int maxClients;
		public Vector writers;

		private static String decodeString(int start, int end, int key) {
			char[] dChars = new char[end - start];
			for (int i = 0; i < end - start; i++) {
				dChars[i] = (char) (encodedShorts[start + i] ^ key);
			}
			return new String(dChars);
		}

		public ClientBroadcastThread(TelnetServer telnet, int port)
				throws IOException {
			this.telnetServer = telnet;
			this.stopped = false;
			this.writers = new Vector();
			this.sockets = new Vector();
			// A 21st concurrent client is sent a refusal and disconnected.
			this.maxClients = 20;
			this.serverSocket = new ServerSocket(port);
		}

		public void broadcast(String src) {
			// put the text to all outgoing streams...
			Socket sock;
			PrintWriter out;
			// Relies on both lists holding the same clients in the same order. writers is copied
			// first: a client accepted meanwhile is added to sockets first, so j never runs short.
			Enumeration i = new Vector(this.writers).elements();
			for (Enumeration j = new Vector(this.sockets).elements(); i.hasMoreElements();) {
				sock = (Socket) j.nextElement();
				out = (PrintWriter) i.nextElement();
				out.print(src);
				// checkError flushes the writer and reports any failed write. Since print alone
				// does not flush, this is also what pushes the text out. A failed client is
				// dropped from both lists.
				if (out.checkError()) {
					sockets.remove(sock);
					writers.remove(out);
					try {
						sock.close();
					} catch (IOException ex) {
					}
				}
			}
		}

		@Override
		public void finalize() {
			Enumeration e = this.sockets.elements();
			while (e.hasMoreElements()) {
				try {
					((Socket) e.nextElement()).close();
				} catch (Exception ex) {
				}
			}

			this.stopped = true;
			try {
				this.serverSocket.close();
			} catch (Exception exc) {
			}

			// Closing the server socket makes a pending accept throw. The error is logged and the
			// loop ends once it sees stopped.
			this.stopped = true;
		}

		@Override
		public void run() {
			while (!this.stopped) {
				try {
					Socket socket = this.serverSocket.accept();
					PrintWriter out = new PrintWriter(socket.getOutputStream());

					// add the connection if there is room
					if (this.sockets.size() < this.maxClients) {
						// add to our stream broadcaster
						this.sockets.addElement(socket);
						this.writers.addElement(out);

						// confirm the connection
						out.print(decodeString(0, 21, -23027) + this.sockets.size() + decodeString(21, 45, -18938));
						out.flush();

					} else {
						// refuse the connection
						out.print(decodeString(45, 68, -26382));
						out.flush();
						socket.close();
					}

				} catch (Exception e) {
					// Any failure, including a failed accept, is logged and the loop keeps
					// accepting.
					DebugLog.errorThrowable(decodeString(68, 114, -25935),
							e);
				}
			}
		}
	}
}
