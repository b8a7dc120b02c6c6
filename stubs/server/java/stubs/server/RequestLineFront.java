/*
 * Part of the stand-in for the app's servers. The JDK's HTTP server refuses a request line whose
 * query holds characters that java.net.URI rejects (the app sends JSON such as mobileInfo={...}
 * in queries, which real servers take). This front takes each connection on the public port,
 * percent-encodes those characters in the request line, asks for one request per connection, and
 * pipes the rest to the JDK server.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

class RequestLineFront extends Thread {
    private final ServerSocket socket;
    private final int backend;

    RequestLineFront(int port, int backend) throws IOException {
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.backend = backend;
        setDaemon(true);
        start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() throws IOException {
        socket.close();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread t = new Thread(() -> relay(client));
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void relay(Socket client) {
        try (Socket c = client; Socket b = new Socket(InetAddress.getLoopbackAddress(), backend)) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int ch, last4 = 0;
            while (last4 != 0x0D0A0D0A && (ch = in.read()) != -1) {
                head.write(ch);
                last4 = last4 << 8 | ch;
            }
            String[] lines = head.toString("ISO-8859-1").split("\r\n");
            StringBuilder out = new StringBuilder(encode(lines[0])).append("\r\n");
            for (int i = 1; i < lines.length; i++) {
                if (!lines[i].isEmpty() && !lines[i].regionMatches(true, 0, "Connection:", 0, 11)) {
                    out.append(lines[i]).append("\r\n");
                }
            }
            out.append("Connection: close\r\n\r\n");
            OutputStream bo = b.getOutputStream();
            bo.write(out.toString().getBytes(StandardCharsets.ISO_8859_1));
            Thread up = new Thread(() -> pipe(in, bo));
            up.setDaemon(true);
            up.start();
            pipe(b.getInputStream(), c.getOutputStream());
        } catch (IOException ignored) {
            // the client or the server went away
        }
    }

    private static void pipe(InputStream from, OutputStream to) {
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = from.read(buf)) != -1; ) {
                to.write(buf, 0, n);
                to.flush();
            }
        } catch (IOException ignored) {
            // the other side closed
        }
    }

    /** Percent-encodes the bytes of the request target that java.net.URI does not take as they are. */
    private static String encode(String requestLine) {
        StringBuilder sb = new StringBuilder();
        for (char ch : requestLine.toCharArray()) {
            if (ch > 126 || "{}|\\^`\"<>".indexOf(ch) >= 0) {
                sb.append('%').append(String.format("%02X", (int) ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }
}
