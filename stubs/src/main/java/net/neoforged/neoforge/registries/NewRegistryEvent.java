// Stand-in for NeoForge's NewRegistryEvent: collects the registries mods add, which then get
// their own RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.neoforged.bus.api.Event;

public class NewRegistryEvent extends Event {
	private final List<Registry<?>> registries = new ArrayList<>();

	public void register(Registry<?> registry) {
		registries.add(registry);
	}

	public List<Registry<?>> getRegistries() {
		return registries;
	}
}
