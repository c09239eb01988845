/*
 * Reply to the OS-version request: tag 10206, with only the base reply fields.
 */
package com.obretia.ga.sup.device.cmd;

import com.obretia.ga.sup.SupRespCommand;

public class ModifyDeviceOsVersionResp extends SupRespCommand {

	public ModifyDeviceOsVersionResp() {
		super(10206);
	}

}
