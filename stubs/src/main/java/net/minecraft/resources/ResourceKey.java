// Stand-in for Minecraft's ResourceKey: the id of an entry within a registry. Keys are interned,
// so equal keys are the same object.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;

public final class ResourceKey<T> {
	private static final Map<String, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();
	private static final ResourceLocation ROOT = ResourceLocation.withDefaultNamespace("root");
	private final ResourceLocation location;

	/**
	 * Only the location is kept here; the game's key also stores its registry's name.
	 */
	private ResourceKey(ResourceLocation location) {
		this.location = location;
	}

	public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
		return intern(registryKey.location, location);
	}

	public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
		return intern(ROOT, location);
	}

	@SuppressWarnings("unchecked")
	private static <T> ResourceKey<T> intern(ResourceLocation registry, ResourceLocation location) {
		return (ResourceKey<T>) VALUES.computeIfAbsent(registry + " / " + location, text -> new ResourceKey<>(location));
	}

	public ResourceLocation location() {
		return location;
	}
}
