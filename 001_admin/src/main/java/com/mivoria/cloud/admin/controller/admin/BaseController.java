/*
 * Gives controllers helpers that wrap a result in a WrapperResponseEntity and return it with HTTP
 * 200.
 */
package com.mivoria.cloud.admin.controller.admin;

import com.mivoria.cloud.admin.model.WrapperResponseEntity;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public class BaseController {

	/**
	 * Built once per controller instance and returned unchanged by every success reply, so it must
	 * not be mutated.
	 */
	public ResponseEntity<WrapperResponseEntity> SUCCESS = new ResponseEntity<WrapperResponseEntity>(
			new WrapperResponseEntity(true), HttpStatus.OK);

	public ResponseEntity<Object> createResponseObject(Object result) {
		return new ResponseEntity<Object>(new WrapperResponseEntity(result), HttpStatus.OK);
	}

	public ResponseEntity<WrapperResponseEntity> createResponseEntity(Object result) {
		return new ResponseEntity<WrapperResponseEntity>(new WrapperResponseEntity(result), HttpStatus.OK);
	}
}
