// Stand-in for Minecraft's Pig: an ageable mob with no behaviour of its own here.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Pig extends AgeableMob {
	public Pig(EntityType<? extends Pig> type, Level level) {
		super(type, level);
	}
}
