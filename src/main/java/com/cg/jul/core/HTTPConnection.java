/*
 * Builds a multipart/form-data request body in memory and posts it to one URL. Each add method
 * appends a part header and its raw value to a shared buffer. connect then appends the closing
 * boundary, sends the whole buffer with an explicit Content-Length and returns the response
 * stream. sendData reads and drops the response. getData first adds a marker parameter and hands
 * the response stream to the caller, who must close it.
 */
package com.cg.jul.core;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.imageio.ImageIO;

public class HTTPConnection {

    private static final String ENCODING = "UTF-8";
    private static final String IMG_FORMAT_NAME = "jpeg";
    private static final String PARAM_GET_DATA = "getDataFromServer";

    private static final String HEADER_SEPARATOR = "\r\n\r\n";
    private static final String FIELD_SEPARATOR = "\r\n";
    private static final String STREAM_TERMINATOR = "--";
    private static final String BOUNDARY_PREFIX = FIELD_SEPARATOR + STREAM_TERMINATOR;

    public static final String BOUNDARY = "--------------------------1234567890abcdef";

    private String serverURL;
    private ByteArrayOutputStream outBuf;

    public HTTPConnection(String serverURL) {
        this.serverURL = serverURL;
        outBuf = new ByteArrayOutputStream();
    }

    /**
     * Each part starts with CRLF, "--" and the boundary, so that CRLF also ends the previous
     * part's value. File parts add a URL-encoded filename and a Content-Type line, and a blank
     * line closes the header block. When fileName is null, contentType is not used.
     */
    private String getParamNameStr(String paramName, String fileName, String contentType) throws IOException {
        String fileStr = "";
        if (fileName != null) {
            fileStr = "; filename=\""
                    + URLEncoder.encode(fileName, ENCODING) + "\""
                    + FIELD_SEPARATOR
                    + "Content-Type: " + contentType;
        }
        
        String data = BOUNDARY_PREFIX
                + BOUNDARY
                + FIELD_SEPARATOR
                + "Content-Disposition: form-data; name=\""
                + URLEncoder.encode(paramName, ENCODING) + "\"" + fileStr
                + HEADER_SEPARATOR;
        return data;
    }

    public void addString(String name, String value) throws IOException {
        String paramStr = getParamNameStr(name, null, "text/plain");
        // Header and value are converted with the platform default charset, not ENCODING.
        outBuf.write(paramStr.getBytes());
        outBuf.write(value.getBytes());
    }

    public void addImage(String name, String fileName, BufferedImage value) throws IOException {
        String paramStr = getParamNameStr(name, fileName, "image/" + IMG_FORMAT_NAME);
        outBuf.write(paramStr.getBytes());
        // The image is encoded as JPEG directly into the buffer, right after its header.
        ImageIO.write(value, IMG_FORMAT_NAME, outBuf);
    }

    public void addBytes(String name, String fileName, byte[] value) throws IOException {
        String paramStr = getParamNameStr(name, fileName, "application/zip");
        outBuf.write(paramStr.getBytes());
        outBuf.write(value);
    }


    public void sendData() throws MalformedURLException, IOException {
        InputStream in = connect();

    // The response is read to the end and discarded.
    byte[] buf = new byte[2048];
    int k = -1;
    while ((k = in.read(buf)) != -1) {
    }
    in.close();
    }

    private InputStream connect() throws MalformedURLException, IOException {
        URLConnection conn = new URL(this.serverURL).openConnection();

    // Enabling output makes the connection send the buffer as a request body, which turns an HTTP
    // request into a POST.
    conn.setDoOutput(true);
    conn.setUseCaches(false);

        conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

    // The closing delimiter, the boundary followed by "--", goes into the same buffer so that
    // Content-Length counts it.
    outBuf.write((BOUNDARY_PREFIX + BOUNDARY + STREAM_TERMINATOR).getBytes());

    byte[] buf = outBuf.toByteArray();
    conn.setRequestProperty("Content-Length", ""+buf.length);

    OutputStream out = conn.getOutputStream();
    int stepSize = 2048;
    for(int k = 0; k < buf.length; k+=stepSize) {
      out.write(buf, k, Math.min(stepSize, buf.length-k));
    }
    out.flush();
    out.close();

        return conn.getInputStream();
    }

    public InputStream getData() throws MalformedURLException, IOException {
        addString(PARAM_GET_DATA, PARAM_GET_DATA);
        return connect();
    }


}
