/*
 * Binds the pooled connection factory to sup server type 1701.
 */
package com.obretia.ga.sup.client.socket.pool;

public class SupAccountPooledConnectionFactory extends SupPooledConnectionFactory {

	public SupAccountPooledConnectionFactory() {
		super((short) 1701);
	}

}
