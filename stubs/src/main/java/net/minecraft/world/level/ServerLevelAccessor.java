// Stand-in for Minecraft's ServerLevelAccessor: a server world as finalizeSpawn sees it.
package net.minecraft.world.level;

public interface ServerLevelAccessor {
}
