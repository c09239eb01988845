/*
 * Feeds one 37-byte packet to the decoder in 5-byte slices and checks that it comes out once,
 * whole, only after the last slice. The packet has an 8-byte header, child 3 (8 + 9 bytes for
 * "account-1") and child 4 (8 + 4 bytes), so there are eight slices, the last one 2 bytes long.
 */
package com.oct.ga.comm.codec;

import static org.junit.Assert.assertEquals;

import com.oct.ga.comm.tlv.TlvObject;

import java.net.InetSocketAddress;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.DefaultTransportMetadata;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.junit.Test;

public class TlvPackageCodecFactoryTest {

	@Test
	public void packageArrivingInPiecesDecodesWhole() throws Exception {
		ProtocolCodecSession session = new ProtocolCodecSession();
		// 像TCP一样，包可能被拆开
		session.setTransportMetadata(new DefaultTransportMetadata("nio", "socket", false, true,
				InetSocketAddress.class, SocketSessionConfig.class, Object.class));
		// The fourth metadata argument, fragmentation true, makes CumulativeProtocolDecoder keep
		// unread bytes between decode calls; with false it would not carry a partial packet over.
		ProtocolDecoder decoder = new TlvPackageCodecFactory().getDecoder(session);
		byte[] bytes = new TlvObject(10103).add(3, "account-1").add(4, 1601).toBytes();
		for (int i = 0; i < bytes.length; i += 5) {
			// Before every slice, up to and including the eighth, nothing has been decoded yet.
			assertEquals(0, session.getDecoderOutputQueue().size());
			decoder.decode(session, IoBuffer.wrap(bytes, i, Math.min(5, bytes.length - i)), session.getDecoderOutput());
		}
		assertEquals(1, session.getDecoderOutputQueue().size());
		TlvObject tlv = (TlvObject) session.getDecoderOutputQueue().poll();
		assertEquals(10103, tlv.getTag());
		assertEquals("account-1", tlv.getString(3));
		assertEquals(1601, tlv.getInt(4));
	}

}
