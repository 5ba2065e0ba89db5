// Stand-in for the NeoForge loader and the Minecraft game: loads the mods as the loader does, posts
// the game's start-up events, then plays typed commands (summon, use, breed, data) in one world.
package standin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class GameHost {
	public final ServerLevel level = new ServerLevel();
	public final Player player = new Player(level);
	private final Map<String, IEventBus> modBuses = new LinkedHashMap<>();
	private int shown;

	public static void main(String[] args) throws Exception {
		GameHost host = load(Arrays.asList(args).contains("--client") ? Dist.CLIENT : Dist.DEDICATED_SERVER);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			host.execute(line);
		}
	}

	// The mods' registers are static, so this runs once in a JVM.
	public static GameHost load(Dist dist) throws Exception {
		GameHost host = new GameHost();
		Set<String> modIds = new HashSet<>();
		try (InputStream toml = GameHost.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
			// Matches every modId line, dependency entries included, instead of parsing the TOML
			// as the loader does.
			Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.readAllBytes(), StandardCharsets.UTF_8));
			while (modId.find()) {
				modIds.add(modId.group(1));
			}
		}
		List<Class<?>> classes = compiledClasses();
		for (Class<?> type : classes) {
			Mod mod = type.getAnnotation(Mod.class);
			if (mod != null && modIds.contains(mod.value())) {
				IEventBus bus = BusBuilder.builder().build();
				// Only a public (IEventBus, ModContainer) constructor works here; the loader also
				// accepts constructors taking fewer of these, or a Dist.
				type.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, new ModContainer());
				host.modBuses.put(mod.value(), bus);
				System.out.println("Loaded mod " + mod.value());
			}
		}
		// GAME-bus subscribers belong on the game's own bus, which this host does not post to.
		for (Class<?> type : classes) {
			EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
			if (subscriber != null && subscriber.bus() == EventBusSubscriber.Bus.MOD && host.modBuses.containsKey(subscriber.modid())
					&& Arrays.asList(subscriber.value()).contains(dist)) {
				host.modBuses.get(subscriber.modid()).register(type);
			}
		}

		List<Registry<?>> registries = new ArrayList<>(List.of(BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.ITEM));
		registries.addAll(host.post(new NewRegistryEvent()).getRegistries());
		for (Registry<?> registry : registries) {
			int before = registry.keySet().size();
			host.post(new RegisterEvent(registry));
			List<ResourceLocation> added = registry.keySet().stream().skip(before).toList();
			if (!added.isEmpty()) {
				System.out.println("Registry " + registry.key().location() + ": " + added);
			}
		}
		host.post(new EntityAttributeCreationEvent());
		host.post(new FMLCommonSetupEvent());
		// Only these two tabs get the contents event here; the game posts it as each tab is built.
		for (ResourceKey<CreativeModeTab> tab : List.of(CreativeModeTabs.BUILDING_BLOCKS, CreativeModeTabs.SEARCH)) {
			List<Item> items = host.post(new BuildCreativeModeTabContentsEvent(tab)).getEntries();
			System.out.println("Tab " + tab.location() + ": " + items.stream().map(BuiltInRegistries.ITEM::getKey).toList());
		}
		if (dist == Dist.CLIENT) {
			EntityRenderersEvent.RegisterRenderers renderers = host.post(new EntityRenderersEvent.RegisterRenderers());
			for (ResourceLocation id : BuiltInRegistries.ENTITY_TYPE.keySet()) {
				EntityRendererProvider<?> provider = renderers.getRenderers().get(BuiltInRegistries.ENTITY_TYPE.get(id));
				if (provider == null) {
					throw new IllegalStateException("No renderer registered for " + id);
				}
				System.out.println("Renderer for " + id + ": " + provider.create(new EntityRendererProvider.Context()).getClass().getSimpleName());
			}
		}
		return host;
	}

	private static List<Class<?>> compiledClasses() throws Exception {
		Path root = Path.of(GameHost.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
				String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
				classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, GameHost.class.getClassLoader()));
			}
		}
		return classes;
	}

	private <E extends Event> E post(E event) {
		modBuses.values().forEach(bus -> bus.post(event));
		return event;
	}

	// Runs one command, printing one error line when it fails, then every entity new in the level.
	public void execute(String line) {
		int brace = line.indexOf('{');
		String[] words = (brace < 0 ? line : line.substring(0, brace)).trim().split("\\s+");
		try {
			switch (words[0]) {
				case "summon" -> summon(words, brace < 0 ? null : line.substring(brace));
				case "use" -> {
					Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(words[1]));
					// In the game the item registry gives air, not null, for an unknown id, so
					// this check would not fire there.
					if (item == null) {
						throw new IllegalArgumentException("Unknown item " + words[1]);
					}
					player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
					System.out.println(player.interactOn(entity(words[2]), InteractionHand.MAIN_HAND));
				}
				case "breed" -> {
					AgeableMob parent = (AgeableMob) entity(words[1]);
					// A null offspring ends in an error line here, where the game's breeding does
					// nothing.
					AgeableMob baby = parent.getBreedOffspring(level, (AgeableMob) entity(words[2]));
					// Unlike breeding in the game, no BabyEntitySpawnEvent is posted, the parents
					// keep their age and love, and no experience drops.
					baby.setBaby(true);
					baby.moveTo(parent.getX(), parent.getY(), parent.getZ(), 0, 0);
					level.addFreshEntityWithPassengers(baby);
				}
				case "data" -> System.out.println(entity(words[1]).saveWithoutId(new CompoundTag()));
				default -> throw new IllegalArgumentException("Unknown command " + words[0]);
			}
		} catch (RuntimeException e) {
			System.out.println("Error: " + e);
		}
		for (List<Entity> entities = level.getAllEntities(); shown < entities.size(); shown++) {
			Entity entity = entities.get(shown);
			String text = "#" + shown + " " + BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()) + " at " + entity.getX() + " " + entity.getY() + " " + entity.getZ();
			if (entity instanceof LivingEntity living) {
				text += ", max health " + living.getMaxHealth();
			}
			System.out.println(entity instanceof AgeableMob ageable && ageable.isBaby() ? text + ", baby" : text);
		}
	}

	// As /summon: a mob without a tag is set up by finalizeSpawn, one with a tag is loaded from it.
	private void summon(String[] words, String tag) {
		EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(words[1]));
		if (type == null) {
			throw new IllegalArgumentException("Unknown entity " + words[1]);
		}
		Entity entity = type.create(level);
		if (words.length > 2) {
			// Coordinates must be plain numbers; the relative ~ and ^ forms of /summon fail here
			// with an error line.
			entity.moveTo(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0);
		} else {
			entity.moveTo(0, 64, 0, 0, 0);
		}
		if (tag != null) {
			CompoundTag compound = new CompoundTag();
			// Only key:"text" pairs are read, each as a string; numbers, lists and nested
			// compounds in the tag are ignored, unlike SNBT in /summon.
			Matcher entry = Pattern.compile("(\\w+):\"([^\"]*)\"").matcher(tag);
			while (entry.find()) {
				compound.putString(entry.group(1), entry.group(2));
			}
			entity.load(compound);
		} else if (entity instanceof Mob mob) {
			mob.finalizeSpawn(level, new DifficultyInstance(), MobSpawnType.COMMAND, null);
		}
		level.addFreshEntity(entity);
	}

	private Entity entity(String number) {
		return level.getAllEntities().get(Integer.parseInt(number));
	}
}
