// Stand-in for Minecraft's BuiltInRegistries: the game's own registries, holding only what the
// mod uses of the game (the book).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class BuiltInRegistries {
	public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("entity_type")));
	public static final Registry<Item> ITEM = new Registry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("item")));

	static {
		ITEM.register(ResourceLocation.withDefaultNamespace("book"), Items.BOOK);
	}
}
