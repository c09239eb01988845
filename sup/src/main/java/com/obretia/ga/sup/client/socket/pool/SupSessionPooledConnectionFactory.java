/*
 * Binds the pooled connection factory to sup server type 1702.
 */
package com.obretia.ga.sup.client.socket.pool;

public class SupSessionPooledConnectionFactory extends SupPooledConnectionFactory {

	public SupSessionPooledConnectionFactory() {
		super((short) 1702);
	}

}
