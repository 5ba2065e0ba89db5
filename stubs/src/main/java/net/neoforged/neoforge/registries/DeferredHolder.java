// Stand-in for NeoForge's DeferredHolder: a registry entry by id, usable once its registry holds it.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	private final Registry<R> registry;
	private final ResourceLocation id;

	protected DeferredHolder(Registry<R> registry, ResourceLocation id) {
		this.registry = registry;
		this.id = id;
	}

	public ResourceLocation getId() {
		return id;
	}

	@SuppressWarnings("unchecked")
	public T value() {
		// Looks the id up on each call; NeoForge binds and keeps a holder instead.
		R value = registry.get(id);
		if (value == null) {
			throw new IllegalStateException("Trying to access unbound value: " + id);
		}
		return (T) value;
	}

	@Override
	public T get() {
		return value();
	}
}
