/*
 * Declares the mod's registration content and listens on the mod event bus for the events that
 * complete it. Three deferred registers queue the testing pig entity type, the selfer item and the
 * reference alleles. The mod constructor attaches these registers to the bus, so entries queued
 * from other classes must be added before that happens. The custom allele registry is built here
 * and handed to the game through NewRegistryEvent. The attribute and creative-tab listeners then
 * supply what the entity and item need once registration has run.
 */
package lorbedex.minecraft.fg.core;

import lorbedex.minecraft.fg.debugging.TestingPigEntity;
import lorbedex.minecraft.fg.genetics.RefAllele;
import lorbedex.minecraft.fg.item.SelferItem;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegistryBuilder;

@EventBusSubscriber(modid = "fishcatgenetics", bus = EventBusSubscriber.Bus.MOD)
public class LorbedexGeneticsEvents {
	//region Entities
	public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "fishcatgenetics");

	/**
	 * The holder resolves only after registration has run. The supplier builds the type with the
	 * testing pig constructor as its factory, in the creature spawn category.
	 */
	public static final DeferredHolder<EntityType<?>,EntityType<TestingPigEntity>> TESTING_PIG = ENTITY_TYPES.register(
			"testing_pig",
			() -> EntityType.Builder.of(TestingPigEntity::new, MobCategory.CREATURE)
					.build("testing_pig")
	);
	//endregion

	//region Items
	public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("fishcatgenetics");

	/**
	 * Registered with default properties, which registerItem passes to the SelferItem constructor.
	 */
	public static final DeferredItem<Item> SELFER = ITEMS.registerItem("selfer",
			SelferItem::new,
			new Item.Properties());
	//endregion

	//region Alleles
	// Registry key for Allele registry
	public static final ResourceKey<Registry<RefAllele>> REFALLELE_REGISTRY_KEY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("fishcatgenetics","refallele"));
	/**
	 * Built here but not live until makeNewRegistries hands it to NewRegistryEvent. REFALLELES
	 * queues its entries into this registry.
	 */
	public static final Registry<RefAllele> REFALLELE_REGISTRY = new RegistryBuilder<>(REFALLELE_REGISTRY_KEY).create();

	// Allele defer-registry
	public static final DeferredRegister<RefAllele> REFALLELES = DeferredRegister.create(REFALLELE_REGISTRY, "fishcatgenetics");
	//endregion

	@SubscribeEvent
	public static void onAttributeCreation(final EntityAttributeCreationEvent event) {
		// A living entity type needs an attribute set; this one uses the health and speed from
		// createAttributes.
		event.put(TESTING_PIG.get(), TestingPigEntity.createAttributes().build());
	}

	@SubscribeEvent
	public static void makeNewRegistries(NewRegistryEvent newRegistryEvent){
		newRegistryEvent.register(REFALLELE_REGISTRY);
	}

	@SubscribeEvent
	public static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
		// Only the search tab receives the item, so it shows up in creative search results and in
		// no other tab.
		if (event.getTabKey() == CreativeModeTabs.SEARCH) {
			event.accept(SELFER);
		}
	}

}
