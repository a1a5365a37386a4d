package com.syvivan.syvivan.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Utility class for HTTP communication.
 *
 */
public class HttpConnectionUtils {

	private static final String TAG = HttpConnectionUtils.class.getSimpleName();

	// millisecond
	private static final int TIMEOUT_CONNECTION = 5000;
	private static final int TIMEOUT_SOCKET = 15000;

	/**
	 * Open a HTTP/1.1 connection and returns the result as InputStream.
	 * 
	 * @param url
	 *            the URL to connect
	 * @return InputStream connection result
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static InputStream openHttpConnection(String url)
			throws ClientProtocolException, IOException {
		// An empty URL returns null without sending a request.
		if (StringUtils.isEmpty(url)) {
			LoggingUtils.debug(TAG, "url is empty. null is returned.");
			return null;
		}

		LoggingUtils.debug(TAG, "connecting to " + url);

		InputStream inputStream = null;

		HttpUriRequest request = new HttpGet(url);
		HttpParams httpParameters = new BasicHttpParams();
		// The connect timeout is 5 seconds. The socket read timeout is 15 seconds of silence
		// between packets.
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				TIMEOUT_CONNECTION);
		HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_SOCKET);

		// A new client is built on every call.
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpResponse response = httpClient.execute(request);

		if (response == null) {
			LoggingUtils.debug(TAG, "response is null, null is returned.");
			return null;
		}

		LoggingUtils.debug(TAG, "response status line "
				+ response.getStatusLine());

		// Only status 200 yields a stream. Any other status, including other 2xx codes, shuts the
		// client down and returns null. The caller must close the returned stream.
		if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
			HttpEntity httpEntity = response.getEntity();
			inputStream = httpEntity.getContent();
		} else {
			httpClient.getConnectionManager().shutdown();
		}

		return inputStream;
	}

	private HttpConnectionUtils() {
	}
}
