// Stand-in for Minecraft's CreativeModeTabs: the search tab and one category tab.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = tab("building_blocks");
	public static final ResourceKey<CreativeModeTab> SEARCH = tab("search");

	private static ResourceKey<CreativeModeTab> tab(String name) {
		return ResourceKey.create(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("creative_mode_tab")), ResourceLocation.withDefaultNamespace(name));
	}
}
