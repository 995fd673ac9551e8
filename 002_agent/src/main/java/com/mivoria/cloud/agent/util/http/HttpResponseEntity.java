package com.mivoria.cloud.agent.util.http;

/**
 * The outcome of one HTTP call: the body of a 2xx answer, or the exception that stopped it.
 */
public class HttpResponseEntity {

	private final String body;

	private final Exception exception;

	public HttpResponseEntity(String body, Exception exception) {
		this.body = body;
		this.exception = exception;
	}

	public boolean isSuccessed() {
		return exception == null;
	}

	public String getBody() {
		return body;
	}

	public Exception getException() {
		return exception;
	}
}
