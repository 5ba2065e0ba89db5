// Stand-in for Minecraft's Entity: its type, world, position and saved data; nothing moves.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Entity {
	private final EntityType<?> type;
	private final Level level;
	protected final Random random = new Random();
	private double x;
	private double y;
	private double z;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	/**
	 * Rotations are ignored here, whereas the game's entity stores them as well.
	 */
	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Always true here; the game's entity stops being alive once it is removed.
	 */
	public boolean isAlive() {
		return true;
	}

	public CompoundTag saveWithoutId(CompoundTag tag) {
		addAdditionalSaveData(tag);
		return tag;
	}

	public void load(CompoundTag tag) {
		readAdditionalSaveData(tag);
	}

	protected void addAdditionalSaveData(CompoundTag tag) {
	}

	protected void readAdditionalSaveData(CompoundTag tag) {
	}

	public InteractionResult interact(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}
}
