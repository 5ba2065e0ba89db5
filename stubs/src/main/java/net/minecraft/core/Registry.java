// Stand-in for Minecraft's Registry: entries by id, in the order they were registered.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> ids = new HashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	/**
	 * Registering an id twice just overwrites it here, while the game's registry throws on a
	 * duplicate key.
	 */
	public <V extends T> V register(ResourceLocation id, V value) {
		entries.put(id, value);
		ids.put(value, id);
		return value;
	}

	@Nullable
	public T get(ResourceLocation id) {
		return entries.get(id);
	}

	@Nullable
	public ResourceLocation getKey(T value) {
		return ids.get(value);
	}

	public Set<ResourceLocation> keySet() {
		return entries.keySet();
	}
}
