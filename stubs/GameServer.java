import gameclient.StreamCipher;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

/**
 * STAND-IN game server, not the real one: listens on loopback at the client's world port, takes one
 * client and the seeds of its packet cipher, opens the trading interface in it and sets its slider,
 * then decodes each packet's opcode with the same cipher and prints the opcode and its payload. An
 * offer (149) is put into the first free offer slot, with a price and a share bought that it works
 * out.
 *
 * Run from the project root after a build: java -cp target/classes stubs/GameServer.java [port]
 */
public class GameServer {

	/** The payload size of each client packet the client sends. */
	static final Map<Integer, Integer> SIZES = Map.of(149, 4, 152, 8);

	/** The first of the six offer widgets of the trading interface. */
	static final int FIRST_SLOT = 51560;

	/** The slider widget, and the value it is given (the client shows a hundredth of it). */
	static final int SLIDER = 56510, SLIDER_VALUE = 150;

	/** Sends the packet that sets a widget: 99, its id, its status, then the count of values and each. */
	static void setWidget(DataOutputStream out, int id, int status, int... values) throws IOException {
		out.writeByte(99);
		out.writeShort(id);
		out.writeByte(status);
		out.writeByte(values.length);
		for (int value : values) {
			out.writeInt(value);
		}
		out.flush();
		System.out.println("sent widget " + id + " status " + status + " values " + Arrays.toString(values));
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 43594;
		try (ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
			System.out.println("listening on " + server.getLocalSocketAddress());
			try (Socket socket = server.accept()) {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				DataOutputStream out = new DataOutputStream(socket.getOutputStream());
				int[] seeds = new int[4];
				for (int i = 0; i < seeds.length; i++) {
					seeds[i] = in.readInt();
				}
				StreamCipher cipher = new StreamCipher(seeds);
				System.out.println("client connected");
				out.writeByte(97);
				out.writeShort(51000);
				setWidget(out, SLIDER, 0, SLIDER_VALUE);
				int offers = 0;
				while (true) {
					int opcode = in.readUnsignedByte() - cipher.next() & 0xff;
					byte[] payload = new byte[SIZES.getOrDefault(opcode, in.available())];
					in.readFully(payload);
					System.out.println("opcode " + opcode + " payload " + Arrays.toString(payload));
					if (opcode == 149 && offers < 6) {
						// a price from the item's id; each later offer has a larger share bought so far
						int item = ByteBuffer.wrap(payload).getInt();
						int price = 100 + Math.floorMod(item * 37, 900);
						int amount = price * (offers + 1) / 6;
						setWidget(out, FIRST_SLOT + offers++, 1, item, price, amount);
					}
				}
			} catch (EOFException e) {
				System.out.println("client disconnected");
			}
		}
	}
}
