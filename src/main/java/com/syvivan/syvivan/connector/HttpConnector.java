/*
 * Sends one form-encoded HTTP request and returns the response body, throwing IOException for any
 * status other than 200. connect builds the body, opens the connection and keeps it in a field,
 * writes the body, then checks the status. closeConnection disconnects that stored connection.
 * convertInputStreamToString turns a returned body into a UTF-8 string. Because the connection
 * lives in a field, one instance follows only its latest request.
 */
package com.syvivan.syvivan.connector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One HTTP request: the params go form-encoded, and only a 200 answer gives a body.
 */
public class HttpConnector {

    private static final int TIMEOUT_CONNECTION = 5000;
    private static final int TIMEOUT_SOCKET = 15000;

    private HttpURLConnection connection;

    /**
     * @return the body of a 200 answer; any other status throws IOException
     */
    public InputStream connect(String url, Map<String, String> params, String method) throws IOException {
        StringBuilder body = new StringBuilder();
        // Keys and values are each URL-encoded and joined with '&' in the map's iteration order,
        // so {a=1, b=x y} gives a=1&b=x+y; an empty map sends an empty body.
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }

        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_CONNECTION);
        connection.setReadTimeout(TIMEOUT_SOCKET);
        connection.setRequestMethod(method);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();

        // getResponseCode sends the request if needed, and a non-200 answer is turned into an
        // IOException, so callers never get an error page as a body.
        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP status " + status);
        }
        return connection.getInputStream();
    }

    public void closeConnection() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public static String convertInputStreamToString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads 4096-byte chunks until read returns -1 and decodes everything once at the end, so
        // a multi-byte UTF-8 character split across two chunks still decodes correctly; the stream
        // is left open.
        byte[] buffer = new byte[4096];
        for (int n; (n = is.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
