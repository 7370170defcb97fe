/*
 * Runs a local HttpServer for each test. The server records the request's Content-Type and raw
 * body into fields and always answers "answer". The tests then compare the recorded multipart body
 * with expected part separators built from HTTPConnection.BOUNDARY. The handler sets both fields
 * before it sends its response.
 */
package com.cg.jul.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HTTPConnectionTest {

    private HttpServer server;
    private String url;
    private String contentType;
    private String body;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and the real port is read back to build the
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            body = read(exchange.getRequestBody());
            byte[] answer = "answer".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int k; (k = in.read(buf)) != -1;) {
            out.write(buf, 0, k);
        }
        in.close();
        return out.toString("ISO-8859-1");
    }

    /**
     * Each part starts with CRLF, then the boundary line and its Content-Disposition, then the
     * blank line before the content.
     */
    private static String part(String header) {
        return "\r\n--" + HTTPConnection.BOUNDARY + "\r\nContent-Disposition: form-data; " + header + "\r\n\r\n";
    }

    @Test
    public void sendDataPostsMultipartForm() throws IOException {
        HTTPConnection conn = new HTTPConnection(url);
        conn.addString("title", "hello");
        conn.addBytes("archive", "a b.zip", new byte[] {'P', 'K', 3, 4});
        conn.addImage("picture", "p.jpg", new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB));
        conn.sendData();

        assertEquals("multipart/form-data;boundary=" + HTTPConnection.BOUNDARY, contentType);
        // The expected body shows three things: the space in the file name is sent as +, the
        // content types come from the .zip and .jpg extensions, and the encoded image bytes follow
        // straight after the image header.
        assertTrue(body, body.startsWith(part("name=\"title\"") + "hello"
                + part("name=\"archive\"; filename=\"a+b.zip\"\r\nContent-Type: application/zip") + "PK\3\4"
                + part("name=\"picture\"; filename=\"p.jpg\"\r\nContent-Type: image/jpeg") + "\u00FF\u00D8"));
        // The closing boundary carries a trailing -- and nothing comes after it.
        assertTrue(body, body.endsWith("\u00FF\u00D9\r\n--" + HTTPConnection.BOUNDARY + "--"));
    }

    @Test
    public void getDataReturnsServerAnswer() throws IOException {
        assertEquals("answer", read(new HTTPConnection(url).getData()));
        // getData posts a single part named getDataFromServer whose value is the same word.
        assertTrue(body, body.contains(part("name=\"getDataFromServer\"") + "getDataFromServer\r\n"));
    }

    @Test
    public void unreachableServerThrows() throws IOException {
        // Binding a socket and then closing it leaves a port with no listener, so sending must
        // fail with IOException.
        ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int port = socket.getLocalPort();
        socket.close();
        assertThrows(IOException.class, () -> new HTTPConnection("http://127.0.0.1:" + port + "/").sendData());
    }
}
