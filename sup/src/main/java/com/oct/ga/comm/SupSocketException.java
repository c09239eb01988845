/*
 * Checked exception with only a message; SupAccountServiceImpl throws it for a missing or failed
 * answer.
 */
package com.oct.ga.comm;

public class SupSocketException extends Exception {

	private static final long serialVersionUID = 1L;

	public SupSocketException(String message) {
		super(message);
	}

}
