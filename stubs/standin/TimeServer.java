package standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Stand-in for the time server the beacon id decryption asks (NTP over UDP, com.evrilio.decryption
 * NtpClient); a device reaches a public one, which this machine may not. Not a real time service:
 * it answers each request with this machine's clock (receive and transmit times) and hands back the
 * request's own time as the originate time. The app uses it when the system property "kt.ntp.host"
 * names it as HOST:PORT.
 */
public class TimeServer implements Runnable {

	private final DatagramSocket socket;

	private TimeServer(int port) throws IOException {
		socket = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"));
	}

	public static TimeServer start(int port) throws IOException {
		TimeServer server = new TimeServer(port);
		Thread thread = new Thread(server, "time stand-in");
		thread.setDaemon(true);
		thread.start();
		return server;
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	public void stop() {
		socket.close();
	}

	@Override
	public void run() {
		byte[] buf = new byte[48];
		while (!socket.isClosed()) {
			try {
				DatagramPacket packet = new DatagramPacket(buf, buf.length);
				socket.receive(packet);
				long received = System.currentTimeMillis();
				// 요청의 송신 시각이 응답의 요청 시각이 된다
				System.arraycopy(buf, 40, buf, 24, 8);
				buf[0] = 0x1C; // 버전 3, 서버
				buf[1] = 1; // 1차 시간원
				timestamp(buf, 32, received);
				timestamp(buf, 40, System.currentTimeMillis());
				socket.send(new DatagramPacket(buf, buf.length, packet.getSocketAddress()));
			} catch (IOException e) {
				// 닫혔거나 한 요청이 잘못됨: 닫혔으면 끝난다
			}
		}
	}

	/** An NTP time (seconds since 1900, then the fraction) at offset */
	static void timestamp(byte[] buf, int offset, long millis) {
		long seconds = millis / 1000 + 2208988800L, fraction = (millis % 1000) * 0x100000000L / 1000;
		for (int i = 0; i < 4; i++) {
			buf[offset + i] = (byte) (seconds >> (24 - 8 * i));
			buf[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
		}
	}

	public static void main(String[] args) throws IOException {
		TimeServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
		System.out.println("time stand-in on udp 127.0.0.1:" + server.getPort() + " (-Dkt.ntp.host=127.0.0.1:" + server.getPort() + ")");
	}
}
