/*
 * Request commands add no fields to the tag and sequence.
 */
package com.obretia.ga.sup;

public class SupReqCommand extends SupCommand {

	public SupReqCommand(int tag) {
		super(tag);
	}

}
