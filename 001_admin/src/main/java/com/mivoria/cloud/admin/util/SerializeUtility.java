/*
 * Converts an object to Java serialization bytes and back. Any IO or class-loading failure is
 * wrapped in an IllegalStateException, so callers have no checked exception to handle.
 */
package com.mivoria.cloud.admin.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java serialization of cached objects to bytes and back.
 */
public class SerializeUtility {

	public static byte[] serialize(Object object) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(object);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// Read after the try block closes the stream, so the stream's buffered bytes are already
		// flushed into the array.
		return bytes.toByteArray();
	}

	public static Object unserialize(byte[] bytes) {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
