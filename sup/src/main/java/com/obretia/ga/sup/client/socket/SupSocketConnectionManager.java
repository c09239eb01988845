/*
 * Reads sup-server.properties once, in the constructor, into an address list per server type, and
 * next hands these out in turn. Each key must parse as a short and each entry must hold ip:port,
 * or the constructor throws NumberFormatException or ArrayIndexOutOfBoundsException.
 */
package com.obretia.ga.sup.client.socket;

import com.oct.ga.comm.domain.gatekeeper.SupServerInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * sup-server列表，来自classpath上的sup-server.properties：每种服务器类型一行，ip:port以逗号分隔
 */
public class SupSocketConnectionManager {

	private final Map<Short, List<SupServerInfo>> servers = new HashMap<Short, List<SupServerInfo>>();
	private final Map<Short, Integer> cursors = new HashMap<Short, Integer>();

	public SupSocketConnectionManager() {
		Properties properties = new Properties();
		try (InputStream in = getClass().getResourceAsStream("/sup-server.properties")) {
			properties.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		for (String type : properties.stringPropertyNames()) {
			List<SupServerInfo> list = new ArrayList<SupServerInfo>();
			for (String address : properties.getProperty(type).split(",")) {
				String[] ipPort = address.trim().split(":");
				list.add(new SupServerInfo(ipPort[0], Integer.parseInt(ipPort[1])));
			}
			servers.put(Short.valueOf(type), list);
		}
	}

	/**
	 * 轮询取下一个该类型的sup-server，没有时返回null
	 */
	public synchronized SupServerInfo next(short supType) {
		// Synchronized, so reading and advancing a cursor happen together and two threads never
		// get the same position.
		List<SupServerInfo> list = servers.get(supType);
		if (list == null) {
			return null;
		}
		// With two servers: cursor 0 stores 1 and returns the first, then cursor 1 stores 0 and
		// returns the second. A stored list is never empty, so the modulo never divides by zero.
		int cursor = cursors.getOrDefault(supType, 0);
		cursors.put(supType, (cursor + 1) % list.size());
		return list.get(cursor);
	}

}
