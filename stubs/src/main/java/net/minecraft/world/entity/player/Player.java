// Stand-in for Minecraft's Player: holds an item and right-clicks entities with it.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
	private final Level level;
	private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);

	public Player(Level level) {
		this.level = level;
	}

	public Level level() {
		return level;
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return hands.get(hand);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		hands.put(hand, stack);
	}

	// The entity's own interaction comes first; the held item's runs only when that one passes.
	public InteractionResult interactOn(Entity entity, InteractionHand hand) {
		InteractionResult result = entity.interact(this, hand);
		if (result.consumesAction() || !(entity instanceof LivingEntity living)) {
			return result;
		}
		ItemStack stack = getItemInHand(hand);
		return stack.getItem().interactLivingEntity(stack, this, living, hand);
	}
}
