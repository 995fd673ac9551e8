/*
 * An immutable value and label pair. Station options use the code as the value and "code(name)" as
 * the text, for example S1(North).
 */
package com.mivoria.cloud.admin.model;

public class SelectOption {

	private String value;

	private String text;

	public SelectOption(String value, String text) {
		this.value = value;
		this.text = text;
	}

	public String getValue() {
		return value;
	}

	public String getText() {
		return text;
	}
}
