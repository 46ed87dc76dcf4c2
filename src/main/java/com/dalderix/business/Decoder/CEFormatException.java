/*
 * Checked IOException subtype that carries a caller-supplied message describing a format error.
 */
package com.dalderix.business.Decoder;

import java.io.IOException;

public class CEFormatException extends IOException {
	public CEFormatException(String message) {
		super(message);
	}
}
