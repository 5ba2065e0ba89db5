// Stand-in for Minecraft's Items: the only game item the mod uses.
package net.minecraft.world.item;

public class Items {
	public static final Item BOOK = new Item(new Item.Properties());
}
