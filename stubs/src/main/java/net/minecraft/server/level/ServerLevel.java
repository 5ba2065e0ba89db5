// Stand-in for Minecraft's ServerLevel: a server world that only holds its entities; nothing is
// simulated.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final List<Entity> entities = new ArrayList<>();

	public ServerLevel() {
		super(false);
	}

	public boolean addFreshEntity(Entity entity) {
		return entities.add(entity);
	}

	public void addFreshEntityWithPassengers(Entity entity) {
		addFreshEntity(entity);
	}

	public List<Entity> getAllEntities() {
		return entities;
	}
}
