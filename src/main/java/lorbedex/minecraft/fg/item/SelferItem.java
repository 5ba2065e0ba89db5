/*
 * Used on an ageable mob, the item breeds the mob with itself and spawns the offspring as a baby
 * at the parent's position.
 */
package lorbedex.minecraft.fg.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SelferItem extends Item
{
    public SelferItem(Properties properties)
    {
        super(properties);
    }
    
    public InteractionResult interactLivingEntity(ItemStack itemstack, Player player, LivingEntity livingentity, InteractionHand hand) 
    {
        if(livingentity instanceof AgeableMob ageable)
        {
            //breed it
            if(!ageable.level().isClientSide && ageable.isAlive())
            {
                // The mob serves as both parents; if getBreedOffspring returns null nothing
                // spawns.
                AgeableMob baby = ageable.getBreedOffspring((ServerLevel)ageable.level(),ageable);
                if (baby != null) 
                {
                    baby.setBaby(true);
                    // The baby takes the parent's coordinates with yaw and pitch zeroed.
                    baby.moveTo(ageable.getX(), ageable.getY(), ageable.getZ(), 0, 0);
                    ((ServerLevel)ageable.level()).addFreshEntityWithPassengers(baby);
                }        
            }
            // Success is reported even when no offspring spawned; any other entity gets PASS.
            return InteractionResult.sidedSuccess(player.level().isClientSide);
        }
        return InteractionResult.PASS;
    }
}
