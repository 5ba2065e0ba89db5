// Stand-in for Minecraft's PigRenderer; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.animal.Pig;

public class PigRenderer extends EntityRenderer<Pig> {
	public PigRenderer(EntityRendererProvider.Context context) {
		super(context);
	}
}
