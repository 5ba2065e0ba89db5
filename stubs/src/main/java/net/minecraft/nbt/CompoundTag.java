// Stand-in for Minecraft's CompoundTag, holding string values only; it prints as {key:"value",...}.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class CompoundTag {
	private final Map<String, String> values = new LinkedHashMap<>();

	public void putString(String key, String value) {
		values.put(key, value);
	}

	public String getString(String key) {
		return values.getOrDefault(key, "");
	}

	@Override
	public String toString() {
		return values.entrySet().stream().map(e -> e.getKey() + ":\"" + e.getValue() + "\"").collect(Collectors.joining(",", "{", "}"));
	}
}
