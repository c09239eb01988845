/*
 * Responses add a state in child 2 after the sequence, and decode reads it back from there.
 * SupAccountServiceImpl treats any state other than STATE_OK as a failure.
 */
package com.obretia.ga.sup;

import com.oct.ga.comm.tlv.TlvObject;

import java.io.UnsupportedEncodingException;

public class SupRespCommand extends SupCommand {

	public static final int STATE_OK = 0;
	public static final int STATE_FAILURE = 1;

	/**
	 * Starts at 0, which is STATE_OK, so a response encoded without setState reports success.
	 */
	private int state;

	public SupRespCommand(int tag) {
		super(tag);
	}

	@Override
	public TlvObject encode() throws UnsupportedEncodingException {
		return super.encode().add(2, state);
	}

	@Override
	public SupCommand decode(TlvObject tlv) throws UnsupportedEncodingException {
		super.decode(tlv);
		this.state = tlv.getInt(2);
		return this;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

}
