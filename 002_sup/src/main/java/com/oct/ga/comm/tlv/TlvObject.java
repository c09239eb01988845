package com.oct.ga.comm.tlv;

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
	private byte[] value;

	public TlvObject(int tag) {
		this(tag, new byte[0]);
	}

	public TlvObject(int tag, byte[] value) {
		this.tag = tag;
		this.value = value;
	}

	/**
	 * 从buf中读出一个完整的包；数据不完整时不移动position，返回null
	 */
	public static TlvObject read(ByteBuffer buf) {
		if (buf.remaining() < 8 || buf.remaining() - 8 < buf.getInt(buf.position() + 4)) {
			return null;
		}
		TlvObject tlv = new TlvObject(buf.getInt(), new byte[buf.getInt()]);
		buf.get(tlv.value);
		return tlv;
	}

	public byte[] toBytes() {
		return ByteBuffer.allocate(8 + value.length).putInt(tag).putInt(value.length).put(value).array();
	}

	public TlvObject add(TlvObject child) {
		byte[] bytes = child.toBytes();
		value = ByteBuffer.allocate(value.length + bytes.length).put(value).put(bytes).array();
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
		ByteBuffer buf = ByteBuffer.wrap(value);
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
		return child == null ? null : new String(child.value, StandardCharsets.UTF_8);
	}

	public int getInt(int tag) {
		return ByteBuffer.wrap(getChild(tag).value).getInt();
	}

	public int getTag() {
		return tag;
	}

}
