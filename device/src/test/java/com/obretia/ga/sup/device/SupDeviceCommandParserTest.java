/*
 * Checks that SupDeviceCommandParser turns each device command into bytes and back into an object
 * of the same class with the same fields. Also checks that decoding an unmapped tag fails and
 * names the tag. roundTrip encodes through the parser, converts to bytes, reads them back with
 * TlvObject.read and decodes, asserting the class before the cast.
 */
package com.obretia.ga.sup.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oct.ga.comm.tlv.TlvObject;
import com.obretia.ga.sup.SupCommand;
import com.obretia.ga.sup.SupRespCommand;
import com.obretia.ga.sup.device.adapter.ModifyDeviceClientVersionAdapter;
import com.obretia.ga.sup.device.adapter.ModifyDeviceOsVersionAdapter;
import com.obretia.ga.sup.device.adapter.QueryDeviceBasicInfoAdapter;
import com.obretia.ga.sup.device.cmd.ModifyDeviceClientVersionResp;
import com.obretia.ga.sup.device.cmd.ModifyDeviceOsVersionResp;
import com.obretia.ga.sup.device.cmd.QueryDeviceBasicInfoResp;
import com.obretia.ga.sup.device.domain.DeviceBasicInfo;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import org.junit.Test;

public class SupDeviceCommandParserTest {

	@Test
	public void eachCommandDecodesBackToItsOwnClassWithItsFields() throws Exception {
		assertEquals("d-1", roundTrip(new QueryDeviceBasicInfoAdapter("d-1")).getDeviceId());

		ModifyDeviceClientVersionAdapter client = roundTrip(new ModifyDeviceClientVersionAdapter("d-1", "2.1.0"));
		assertEquals("d-1", client.getDeviceId());
		assertEquals("2.1.0", client.getClientVersion());

		ModifyDeviceOsVersionAdapter os = roundTrip(new ModifyDeviceOsVersionAdapter("d-2", "android 14"));
		assertEquals("d-2", os.getDeviceId());
		assertEquals("android 14", os.getOsVersion());

		QueryDeviceBasicInfoResp query = new QueryDeviceBasicInfoResp();
		// A nonzero sequence shows that the base reply fields survive next to the nested device
		// info.
		query.setSequence(7);
		query.setDeviceInfo(new DeviceBasicInfo("d-1", "2.1.0", "android 14", "pixel", 4096));
		query = roundTrip(query);
		DeviceBasicInfo info = query.getDeviceInfo();
		assertEquals(7, query.getSequence());
		assertEquals("d-1", info.getDeviceId());
		assertEquals("2.1.0", info.getClientVersion());
		assertEquals("android 14", info.getOsVersion());
		assertEquals("pixel", info.getDeviceModel());
		assertEquals(4096, info.getMaxFrameLen());

		ModifyDeviceClientVersionResp clientResp = new ModifyDeviceClientVersionResp();
		// Setting a state before the round trip shows that the base reply state survives encoding
		// and decoding, for both version replies.
		clientResp.setState(SupRespCommand.STATE_FAILURE);
		assertEquals(SupRespCommand.STATE_FAILURE, roundTrip(clientResp).getState());
		ModifyDeviceOsVersionResp osResp = new ModifyDeviceOsVersionResp();
		osResp.setState(SupRespCommand.STATE_FAILURE);
		assertEquals(SupRespCommand.STATE_FAILURE, roundTrip(osResp).getState());
	}

	@Test
	public void unknownTagIsNamedInTheError() {
		try {
			// The parser must reject this tag with an UnsupportedEncodingException; any other
			// exception escapes the catch and fails the test with an error.
			SupDeviceCommandParser.decode(new TlvObject(10299).add(1, 0));
			fail();
		} catch (UnsupportedEncodingException e) {
			assertTrue(e.getMessage().contains("10299"));
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends SupCommand> T roundTrip(T cmd) throws UnsupportedEncodingException {
		byte[] bytes = SupDeviceCommandParser.encode(cmd).toBytes();
		SupCommand decoded = SupDeviceCommandParser.decode(TlvObject.read(ByteBuffer.wrap(bytes)));
		// Checks exact class equality rather than instanceof, so decoding into a parent type such
		// as SupRespCommand fails here.
		assertEquals(cmd.getClass(), decoded.getClass());
		// The unchecked cast holds because the class equality was asserted just above.
		return (T) decoded;
	}

}
