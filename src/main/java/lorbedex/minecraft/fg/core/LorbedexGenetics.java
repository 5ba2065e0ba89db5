package lorbedex.minecraft.fg.core;

import lorbedex.minecraft.fg.debugging.DebugGenes;
import lorbedex.minecraft.fg.genetics.Genetics;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod("fishcatgenetics")
public class LorbedexGenetics {
    public static final boolean DEBUG_TIME = false;

    public LorbedexGenetics(IEventBus modEventBus, ModContainer modContainer) {

        // Calling a static method loads Genetics and runs its static initializers here, before the
        // deferred registers are attached to the bus below.
        // This is a little nonsense to make necessary initialization run early
        System.out.println("wakeUp() on Genetics: "+Genetics.wakeUp());
        System.out.println("wakeUp() on DebugGenes: "+DebugGenes.wakeUp());

        modEventBus.addListener(this::startup);

        LorbedexGeneticsEvents.ENTITY_TYPES.register(modEventBus);
        LorbedexGeneticsEvents.REFALLELES.register(modEventBus);
        LorbedexGeneticsEvents.ITEMS.register(modEventBus);
    }

    private void startup(FMLCommonSetupEvent event){
        // Registries are filled by common setup, so NO_ALLELE can be resolved here. enqueueWork
        // runs this on the main thread, not the parallel setup thread.
        event.enqueueWork(() -> {
            // Defines default allele of UndefinedAlleleType as NO_ALLELE
            Genetics.UNDEFINED_ALLELE_TYPE.setDefaultAllele(Genetics.NO_ALLELE.get());
        });
    }
}
