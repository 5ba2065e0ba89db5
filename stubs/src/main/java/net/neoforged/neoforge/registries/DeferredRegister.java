// Stand-in for NeoForge's DeferredRegister: collects entries and adds them to its registry when the
// RegisterEvent for that registry is posted on the mod bus.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
	private final Registry<T> registry;
	protected final String namespace;
	private final Map<DeferredHolder<T, ?>, Supplier<? extends T>> entries = new LinkedHashMap<>();
	private boolean seenRegisterEvent;

	protected DeferredRegister(Registry<T> registry, String namespace) {
		this.registry = registry;
		this.namespace = namespace;
	}

	public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
		return new DeferredRegister<>(registry, namespace);
	}

	public static Items createItems(String namespace) {
		return new Items(namespace);
	}

	public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
		return add(new DeferredHolder<>(registry, ResourceLocation.fromNamespaceAndPath(namespace, name)), supplier);
	}

	protected <H extends DeferredHolder<T, ?>> H add(H holder, Supplier<? extends T> supplier) {
		if (seenRegisterEvent) {
			throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
		}
		// Holders compare by identity here, so a name used twice keeps both entries, unlike
		// NeoForge, which throws on a duplicate registration.
		entries.put(holder, supplier);
		return holder;
	}

	public void register(IEventBus bus) {
		// Nothing stops a second call with another bus here, unlike NeoForge, which throws when
		// one register joins a second bus.
		bus.addListener(RegisterEvent.class, this::addEntries);
	}

	private void addEntries(RegisterEvent event) {
		if (event.getRegistry() != registry) {
			return;
		}
		seenRegisterEvent = true;
		entries.forEach((holder, supplier) -> registry.register(holder.getId(), supplier.get()));
	}

	public static class Items extends DeferredRegister<Item> {
		protected Items(String namespace) {
			super(BuiltInRegistries.ITEM, namespace);
		}

		public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory, Item.Properties properties) {
			return add(new DeferredItem<>(ResourceLocation.fromNamespaceAndPath(namespace, name)), () -> factory.apply(properties));
		}
	}
}
