/*
 * Mina codec between TlvObject and bytes: the encoder writes toBytes, and the decoder, a
 * CumulativeProtocolDecoder, calls TlvObject.read on the buffered bytes. One encoder and one
 * decoder serve every session, and the cumulative decoder keeps each session's leftover bytes on
 * that session.
 */
package com.oct.ga.comm.codec;

import com.oct.ga.comm.tlv.TlvObject;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class TlvPackageCodecFactory implements ProtocolCodecFactory {

	private final ProtocolEncoder encoder = new ProtocolEncoderAdapter() {
		@Override
		public void encode(IoSession session, Object message, ProtocolEncoderOutput out) {
			// The message must be a TlvObject; anything else fails with ClassCastException.
			out.write(IoBuffer.wrap(((TlvObject) message).toBytes()));
		}
	};

	// 包不完整时留在缓冲区中，等待后续数据
	private final ProtocolDecoder decoder = new CumulativeProtocolDecoder() {
		@Override
		protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) {
			// in.buf() is the IoBuffer's own ByteBuffer, so read moves its position only past a
			// whole packet. Returning false keeps partial bytes for the next call. Returning true
			// makes the decoder try again, so a buffer holding two packets gives two outputs.
			TlvObject tlv = TlvObject.read(in.buf());
			if (tlv == null) {
				return false;
			}
			out.write(tlv);
			return true;
		}
	};

	@Override
	public ProtocolEncoder getEncoder(IoSession session) {
		return encoder;
	}

	@Override
	public ProtocolDecoder getDecoder(IoSession session) {
		return decoder;
	}

}
