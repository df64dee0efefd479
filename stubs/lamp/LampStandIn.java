package lamp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the WiFi LED lamp, the device the app controls over UDP; it is not the lamp's own
 * firmware. It answers as one lamp per 12-character sequence it is given: every lamp answers the
 * "setsc" search, keeps what setch / setbn / seton / setmd / setsb / setlt / setem set, reports
 * that state to "setrs" and answers every other frame addressed to it. Each frame is printed
 * decoded and kept for tests.
 *
 * It binds 127.0.0.1:5000, which wins over the app's wildcard sockets, and answers to
 * 127.0.0.2:5000, which reaches the app's newest socket on port 5000, the one that waits.
 *
 * Alone: java stubs/lamp/LampStandIn.java SEQUENCE...
 */
public class LampStandIn implements Runnable {
	/** Per lamp: on, mode, brightness, red, green, blue, speed, type. */
	private final Map<String, int[]> lamps = new LinkedHashMap<String, int[]>();
	private final List<String> frames = new ArrayList<String>();
	private final DatagramSocket socket;
	/** Milliseconds from a frame to its answer. */
	public volatile int replyDelay = 50;

	public LampStandIn(String... sequences) throws SocketException {
		for (String sequence : sequences) {
			lamps.put(sequence, new int[] { 1, 0, 100, 254, 254, 254, 50, 3 });
		}
		socket = new DatagramSocket(null);
		socket.setReuseAddress(true);
		socket.bind(new InetSocketAddress("127.0.0.1", 5000));
		Thread thread = new Thread(this, "lamp stand-in");
		thread.setDaemon(true);
		thread.start();
	}

	public static void main(String[] args) throws Exception {
		new LampStandIn(args);
		System.out.println("lamp stand-in on 127.0.0.1:5000 for " + Arrays.toString(args));
		Thread.currentThread().join();
	}

	/** The frames received so far, decoded: command, sequence, payload bytes in hex. */
	public synchronized List<String> frames() {
		return new ArrayList<String>(frames);
	}

	public synchronized int[] state(String sequence) {
		return lamps.get(sequence).clone();
	}

	public void close() {
		socket.close();
	}

	public void run() {
		byte[] buffer = new byte[1024];
		while (!socket.isClosed()) {
			try {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				socket.receive(packet);
				answer(Arrays.copyOf(packet.getData(), packet.getLength()));
			} catch (IOException e) {
				// closed
			}
		}
	}

	private void answer(byte[] frame) throws IOException {
		String command = new String(frame, 0, Math.min(5, frame.length), StandardCharsets.ISO_8859_1);
		if (frame.length < 19) {
			record(command);
			if ("setsc".equals(command)) {
				for (String sequence : lamps.keySet()) {
					reply("setsc " + sequence + "\r\n");
				}
			}
			return;
		}
		String sequence = new String(frame, 6, 12, StandardCharsets.ISO_8859_1);
		int[] payload = new int[frame.length - 19];
		StringBuilder decoded = new StringBuilder(command + " " + sequence);
		for (int i = 0; i < payload.length; i++) {
			payload[i] = frame[18 + i] & 0xff;
			decoded.append(String.format(" %02x", payload[i]));
		}
		String answer;
		synchronized (this) {
			int[] state = lamps.get(sequence);
			if (state == null) {
				record(decoded.toString());
				return;
			}
			switch (command) {
			case "setch":
				state[3] = payload[1];
				state[4] = payload[2];
				state[5] = payload[3];
				break;
			case "setbn":
				state[2] = payload[0];
				break;
			case "seton":
				state[0] = payload[0];
				break;
			case "setmd":
				state[1] = payload[1];
				break;
			case "setsb":
				state[6] = payload[0];
				break;
			case "setlt":
				state[7] = payload[0];
				break;
			case "setem":
				state[1] = payload[0];
				break;
			}
			answer = "setrs".equals(command) ? "setrs " + state[0] + " " + state[1] + " " + state[2] + " "
					+ state[3] + " " + state[4] + " " + state[5] : command + " ok";
		}
		record(decoded.toString());
		reply(answer);
	}

	private synchronized void record(String decoded) {
		frames.add(decoded);
		System.out.println("lamp got: " + decoded);
	}

	private void reply(String text) throws IOException {
		try {
			Thread.sleep(replyDelay);
		} catch (InterruptedException e) {
			return;
		}
		byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
		socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName("127.0.0.2"), 5000));
	}
}
