// Stand-in for Minecraft's LivingEntity: its attributes are those given for its type.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	private final AttributeSupplier attributes;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = DefaultAttributes.SUPPLIERS.get(type);
		if (attributes == null) {
			throw new IllegalStateException("Entity " + BuiltInRegistries.ENTITY_TYPE.getKey(type) + " has no attributes");
		}
	}

	/**
	 * Gives the base value only; the game also applies the attribute's modifiers.
	 */
	public double getAttributeValue(ResourceLocation attribute) {
		return attributes.getValue(attribute);
	}

	public float getMaxHealth() {
		return (float) getAttributeValue(Attributes.MAX_HEALTH);
	}
}
