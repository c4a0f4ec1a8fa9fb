import gameclient.StreamCipher;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Map;

/**
 * STAND-IN game server, not the real one: listens on loopback at the client's world port, takes one
 * client and the seeds of its packet cipher, opens the trading interface in it, then decodes each
 * packet's opcode with the same cipher and prints the opcode and its payload.
 *
 * Run from the project root after a build: java -cp target/classes stubs/GameServer.java [port]
 */
public class GameServer {

	/** The payload size of each client packet the client sends. */
	static final Map<Integer, Integer> SIZES = Map.of(149, 4, 152, 8);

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
				out.flush();
				while (true) {
					int opcode = in.readUnsignedByte() - cipher.next() & 0xff;
					byte[] payload = new byte[SIZES.getOrDefault(opcode, in.available())];
					in.readFully(payload);
					System.out.println("opcode " + opcode + " payload " + Arrays.toString(payload));
				}
			} catch (EOFException e) {
				System.out.println("client disconnected");
			}
		}
	}
}
