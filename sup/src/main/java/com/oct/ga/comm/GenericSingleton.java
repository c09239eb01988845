/*
 * Creates one instance per class on the first request, through its no-argument constructor, and
 * returns that same object afterwards. Synchronization makes concurrent first calls build only
 * one.
 */
package com.oct.ga.comm;

import java.util.HashMap;
import java.util.Map;

/**
 * 按类保存唯一的共享实例
 */
public class GenericSingleton {

	private static final Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();

	public static synchronized <T> T getInstance(Class<T> clazz) {
		Object instance = instances.get(clazz);
		if (instance == null) {
			try {
				instance = clazz.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("can't create " + clazz.getName(), e);
			}
			instances.put(clazz, instance);
		}
		return clazz.cast(instance);
	}

}
