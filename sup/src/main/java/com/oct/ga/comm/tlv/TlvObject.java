/*
 * Builds and parses nested TLV packets: add serializes a child and appends it to value, and each
 * getter parses value again from the start and takes the first child with the wanted tag. Ints are
 * big-endian, ByteBuffer's default. For example, new TlvObject(10103).add(4, 1601) holds one
 * 12-byte child (tag 4, length 4, 4 value bytes), so toBytes gives 20 bytes.
 */
package com.oct.ga.comm.tlv;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * tag-length-value 包：4字节tag，4字节length，length字节的value；
 * 复合包的value由子包依次拼成
 */
public class TlvObject {

	private int tag;
	// 子包追加在末尾，不必每次复制已有的value
	private final ByteArrayOutputStream value = new ByteArrayOutputStream();

	public TlvObject(int tag) {
		this.tag = tag;
	}

	public TlvObject(int tag, byte[] value) {
		this(tag);
		this.value.writeBytes(value);
	}

	/**
	 * 从buf中读出一个完整的包；数据不完整时不移动position，返回null
	 */
	public static TlvObject read(ByteBuffer buf) {
		// The length is read at position + 4 without moving position, so a bare header or a short
		// body returns null and leaves buf unchanged. A header announcing 9 value bytes needs 17
		// bytes remaining.
		if (buf.remaining() < 8 || buf.remaining() - 8 < buf.getInt(buf.position() + 4)) {
			return null;
		}
		int tag = buf.getInt();
		byte[] value = new byte[buf.getInt()];
		buf.get(value);
		return new TlvObject(tag, value);
	}

	public byte[] toBytes() {
		return ByteBuffer.allocate(8 + value.size()).putInt(tag).putInt(value.size()).put(value.toByteArray()).array();
	}

	public TlvObject add(TlvObject child) {
		value.writeBytes(child.toBytes());
		return this;
	}

	/**
	 * null值不写入，读出时仍为null
	 */
	public TlvObject add(int tag, String value) {
		return value == null ? this : add(new TlvObject(tag, value.getBytes(StandardCharsets.UTF_8)));
	}

	public TlvObject add(int tag, int value) {
		return add(new TlvObject(tag, ByteBuffer.allocate(4).putInt(value).array()));
	}

	public List<TlvObject> getChildren() {
		List<TlvObject> children = new ArrayList<TlvObject>();
		ByteBuffer buf = ByteBuffer.wrap(value.toByteArray());
		// Stops at the first incomplete child, so trailing bytes shorter than a whole packet are
		// ignored.
		for (TlvObject child = read(buf); child != null; child = read(buf)) {
			children.add(child);
		}
		return children;
	}

	public TlvObject getChild(int tag) {
		for (TlvObject child : getChildren()) {
			if (child.tag == tag) {
				return child;
			}
		}
		return null;
	}

	public String getString(int tag) {
		TlvObject child = getChild(tag);
		return child == null ? null : new String(child.value.toByteArray(), StandardCharsets.UTF_8);
	}

	public int getInt(int tag) {
		// Needs the child present with at least 4 bytes. A missing child raises
		// NullPointerException, whereas getString returns null.
		return ByteBuffer.wrap(getChild(tag).value.toByteArray()).getInt();
	}

	public int getTag() {
		return tag;
	}

}
