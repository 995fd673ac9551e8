package com.mivoria.cloud.admin.model;

/**
 * The JSON body of the admin routes: a code, 200 on success, and the data.
 */
public class WrapperResponseEntity {

	private int code = 200;

	private Object data;

	public WrapperResponseEntity(boolean success) {
		if (!success) code = 500;
	}

	public WrapperResponseEntity(Object data) {
		this.data = data;
	}

	public int getCode() {
		return code;
	}

	public Object getData() {
		return data;
	}
}
