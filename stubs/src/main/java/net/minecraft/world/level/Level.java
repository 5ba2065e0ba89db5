// Stand-in for Minecraft's Level: a world, on the client or the server side.
package net.minecraft.world.level;

public abstract class Level {
	public final boolean isClientSide;

	protected Level(boolean isClientSide) {
		this.isClientSide = isClientSide;
	}
}
