// Stand-in for Minecraft's Attributes; an attribute is named by its id here.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;

public class Attributes {
	public static final ResourceLocation MAX_HEALTH = ResourceLocation.withDefaultNamespace("generic.max_health");
	public static final ResourceLocation MOVEMENT_SPEED = ResourceLocation.withDefaultNamespace("generic.movement_speed");
}
