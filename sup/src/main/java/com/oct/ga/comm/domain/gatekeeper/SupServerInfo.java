/*
 * One server address, built by SupSocketConnectionManager from an ip:port entry.
 */
package com.oct.ga.comm.domain.gatekeeper;

public class SupServerInfo {

	private String ip;
	private int port;

	public SupServerInfo(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

}
