// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class Item {
	public Item(Properties properties) {
	}

	// Called when a player right-clicks a living entity with this item and the entity passed.
	public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity entity, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	public static class Properties {
	}
}
