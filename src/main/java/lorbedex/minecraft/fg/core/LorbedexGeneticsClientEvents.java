/*
 * Registers, on the client only, the vanilla pig renderer for the testing pig entity type, so it
 * is drawn with the pig model.
 */
package lorbedex.minecraft.fg.core;

import net.minecraft.client.renderer.entity.PigRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = "fishcatgenetics", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class LorbedexGeneticsClientEvents {
	@SubscribeEvent
	public static void renderRegistry(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(LorbedexGeneticsEvents.TESTING_PIG.get(), PigRenderer::new);
	}
}
