/*
 * Reply to the client-version request: tag 10204, with only the base reply fields.
 */
package com.obretia.ga.sup.device.cmd;

import com.obretia.ga.sup.SupRespCommand;

public class ModifyDeviceClientVersionResp extends SupRespCommand {

	public ModifyDeviceClientVersionResp() {
		super(10204);
	}

}
