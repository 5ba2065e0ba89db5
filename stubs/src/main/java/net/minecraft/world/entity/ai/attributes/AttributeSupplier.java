// Stand-in for Minecraft's AttributeSupplier: the base attribute values of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class AttributeSupplier {
	private final Map<ResourceLocation, Double> values;

	private AttributeSupplier(Map<ResourceLocation, Double> values) {
		this.values = values;
	}

	public double getValue(ResourceLocation attribute) {
		Double value = values.get(attribute);
		if (value == null) {
			throw new IllegalArgumentException("Can't find attribute " + attribute);
		}
		return value;
	}

	public static class Builder {
		private final Map<ResourceLocation, Double> values = new HashMap<>();

		public Builder add(ResourceLocation attribute, double value) {
			values.put(attribute, value);
			return this;
		}

		/**
		 * Unlike the game's builder, this one can still be changed after build, where the game's
		 * throws.
		 */
		public AttributeSupplier build() {
			return new AttributeSupplier(new HashMap<>(values));
		}
	}
}
