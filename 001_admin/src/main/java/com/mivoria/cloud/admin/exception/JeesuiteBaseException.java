package com.mivoria.cloud.admin.exception;

/**
 * A business error with its code, e.g. 1001 for an unknown config, 1002 for a station conflict.
 */
public class JeesuiteBaseException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final int code;

	public JeesuiteBaseException(int code, String msg) {
		super(msg);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
