// Stand-in for QuickSDK, a sign-in and billing aggregator that no registry serves.
// Keeps what an entity's setters are given, by name, for the log and for reading back.
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

class Fields {

	private final Map<String, Object> values = new LinkedHashMap<>();

	void put(String name, Object value) {
		values.put(name, value);
	}

	public Object get(String name) {
		return values.get(name);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + values;
	}
}
