/*
 * Base of every sup command: encode starts a TLV packet tagged with the command tag and puts the
 * sequence in child 1. Subclasses call super first and then append their own children.
 */
package com.obretia.ga.sup;

import com.oct.ga.comm.tlv.TlvObject;

import java.io.UnsupportedEncodingException;

/**
 * sup协议命令：tag与sequence，子类在其后编码自己的字段
 */
public class SupCommand {

	private int tag;
	private int sequence;

	public SupCommand(int tag) {
		this.tag = tag;
	}

	public TlvObject encode() throws UnsupportedEncodingException {
		return new TlvObject(tag).add(1, sequence);
	}

	/**
	 * Replaces the tag with the packet's own tag. It needs a child 1, because getInt has no
	 * default for a missing child.
	 */
	public SupCommand decode(TlvObject tlv) throws UnsupportedEncodingException {
		this.tag = tlv.getTag();
		this.sequence = tlv.getInt(1);
		return this;
	}

	public int getTag() {
		return tag;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

}
