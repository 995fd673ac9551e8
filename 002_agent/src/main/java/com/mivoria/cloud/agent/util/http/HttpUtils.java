/*
 * Performs a GET with HttpURLConnection and wraps the result in an HttpResponseEntity: on a 2xx
 * status, the body read as UTF-8; otherwise, an IOException built here for the status or the one
 * thrown by the connect or read.
 */
package com.mivoria.cloud.agent.util.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {

	/**
	 * A GET whose answer counts as success only with a 2xx status.
	 */
	public static HttpResponseEntity get(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(10000);
			int status = connection.getResponseCode();
			// Integer division keeps the hundreds digit, so 204 gives 2 and passes, while 503
			// gives 5 and fails.
			if (status / 100 != 2) {
				return new HttpResponseEntity(null, new IOException("HTTP " + status + " from " + url));
			}
			try (InputStream in = connection.getInputStream()) {
				return new HttpResponseEntity(new String(in.readAllBytes(), StandardCharsets.UTF_8), null);
			}
		} catch (IOException e) {
			return new HttpResponseEntity(null, e);
		}
	}
}
