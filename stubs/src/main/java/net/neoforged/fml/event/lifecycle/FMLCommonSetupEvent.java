// Stand-in for NeoForge's FMLCommonSetupEvent: posted on the mod bus once registries are filled.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
	// The loader runs enqueued work on the main thread; here everything runs on it.
	public void enqueueWork(Runnable work) {
		work.run();
	}
}
