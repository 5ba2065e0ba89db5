/*
 * Loads the mod once through GameHost on the client dist, keeps everything it prints, and then
 * checks it in two ways. Most tests drive the host with text commands (summon, data, use, breed)
 * and match the captured output against exact strings or against regex patterns built by genes().
 * Entities are addressed by their index in the host level's list, so a test reads next() just
 * before it spawns and expects the new entities at that index and the ones after it. The other
 * tests build loci, alleles and genomes directly and check the genetics rules. All tests share the
 * static host, its level and loadOutput.
 */
package lorbedex.minecraft.fg;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import lorbedex.minecraft.fg.core.LorbedexGeneticsEvents;
import lorbedex.minecraft.fg.debugging.DebugGenes;
import lorbedex.minecraft.fg.genetics.AlleleType;
import lorbedex.minecraft.fg.genetics.DiploidGenome;
import lorbedex.minecraft.fg.genetics.Genetics;
import lorbedex.minecraft.fg.genetics.IRecombinableGenome;
import lorbedex.minecraft.fg.genetics.LivingAllele;
import lorbedex.minecraft.fg.genetics.Locus;
import lorbedex.minecraft.fg.genetics.RefAllele;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import standin.GameHost;

// Loads the mod once (client side) through the host as the game would, then checks each feature and the rules under it.
class FishcatGeneticsTest {
	/**
	 * PIG places the pig at 5 64 5 and ends in a space so that a tag can be appended, as in PIG +
	 * KNOWN; SUMMON alone lets the mod pick the genes.
	 */
	static final String SUMMON = "summon fishcatgenetics:testing_pig";
	static final String PIG = SUMMON + " 5 64 5 ";
	/**
	 * Fixed genes for exact expectations: gene A holds a_three variant 2 and a_locked variant 3,
	 * and gene B holds b_alt variant 1.
	 */
	static final String KNOWN = genes("a_three-2", "a_locked-3", "b_alt-1");
	static GameHost host;
	/**
	 * Everything printed during load; the registry, renderer and tab tests only search this text,
	 * so they depend on load() having run first.
	 */
	static String loadOutput;

	@BeforeAll
	static void load() throws Throwable {
		loadOutput = capture(() -> host = GameHost.load(Dist.CLIENT));
	}

	/**
	 * Swaps System.out for an autoflushing buffer while the action runs and restores it in
	 * finally, so a throwing command still sends later output to the console; the buffer is
	 * decoded with the default charset.
	 */
	static String capture(Executable action) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		System.setOut(new PrintStream(text, true));
		try {
			action.execute();
		} finally {
			System.setOut(out);
		}
		return text.toString();
	}

	static String run(String command) throws Throwable {
		return capture(() -> host.execute(command));
	}

	/**
	 * Relies on entities only ever being appended to the host level's list: with 3 entities
	 * present, next() gives 3, and the next summon is expected at index 3.
	 */
	static int next() {
		return host.level.getAllEntities().size();
	}

	// A testing pig's tag, or with "\\" before it the pattern of one, whose other three genes are basic.
	static String genes(String a0, String a1, String b0) {
		// The backslash escapes only the opening brace, which a regex would otherwise read as the
		// start of a quantifier; the rest of the fixed text is literal in a regex, so only the
		// parts passed in as arguments act as patterns, while gene B's second slot and both gene C
		// slots are always b_basic-1 and c_basic-1.
		return "{gene_a_0:\"fishcatgenetics:" + a0 + "\",gene_a_1:\"fishcatgenetics:" + a1 + "\",gene_b_0:\"fishcatgenetics:" + b0
				+ "\",gene_b_1:\"fishcatgenetics:b_basic-1\",gene_c_0:\"fishcatgenetics:c_basic-1\",gene_c_1:\"fishcatgenetics:c_basic-1\"}";
	}

	static LivingAllele allele(RefAllele ref) {
		return new LivingAllele(ref);
	}

	@Test
	void loadRegistersAllelesEntityAndItem() {
		// The list must match in exactly this order, beginning with no_allele, so adding or
		// reordering registered alleles changes the expected text.
		assertTrue(loadOutput.contains("Registry fishcatgenetics:refallele: [fishcatgenetics:no_allele, fishcatgenetics:a_basic, fishcatgenetics:a_three, "
				+ "fishcatgenetics:a_locked, fishcatgenetics:b_basic, fishcatgenetics:b_alt, fishcatgenetics:c_basic]"), loadOutput);
		assertTrue(loadOutput.contains("Registry minecraft:entity_type: [fishcatgenetics:testing_pig]"), loadOutput);
		assertTrue(loadOutput.contains("Registry minecraft:item: [fishcatgenetics:selfer]"), loadOutput);
		// The undefined allele type's default must be the very no-allele object, not an equal
		// copy.
		assertSame(Genetics.NO_ALLELE.value(), Genetics.UNDEFINED_ALLELE_TYPE.getDefaultAllele());
	}

	@Test
	void pigAttributes() throws Throwable {
		int pig = next();
		run(PIG);
		LivingEntity entity = (LivingEntity) host.level.getAllEntities().get(pig);
		// 10 health and 0.25 speed come from the attributes the mod gives the pig type; index pig
		// holds the pig summoned just above.
		assertEquals(10.0, entity.getMaxHealth());
		assertEquals(0.25, entity.getAttributeValue(Attributes.MOVEMENT_SPEED));
	}

	@Test
	void clientRendererAndSearchTab() {
		assertTrue(loadOutput.contains("Renderer for fishcatgenetics:testing_pig: PigRenderer"), loadOutput);
		assertTrue(loadOutput.contains("Tab minecraft:search: [fishcatgenetics:selfer]"), loadOutput);
		assertTrue(loadOutput.contains("Tab minecraft:building_blocks: []"), loadOutput);
	}

	@Test
	void summonedPigGetsRandomGenome() throws Throwable {
		String all = "";
		for (int i = 0; i < 40; i++) {
			int pig = next();
			run(SUMMON);
			String data = run("data " + pig);
			// Allowed for each summon: gene A slot 0 is a_basic-1 or a_three with variant 1 to 3,
			// slot 1 is a_basic-1 or a_locked with variant 1 to 4, and gene B slot 0 is b_basic-1
			// or b_alt-1.
			assertTrue(data.trim().matches("\\" + genes("a_(basic-1|three-[1-3])", "a_(basic-1|locked-[1-4])", "b_(basic|alt)-1")), data);
			all += data;
		}
		// Across all 40 pigs, each of these four alleles must have appeared at least once, so a
		// roll stuck on one outcome fails.
		assertTrue(all.contains("a_three") && all.contains("a_locked") && all.contains("b_alt") && all.contains("a_basic"), all);
	}

	@Test
	void bookPrintsGenes() throws Throwable {
		int pig = next();
		run(PIG + KNOWN);
		// The use prints each gene's alleles in slot order, then the host prints the interaction
		// result, PASS.
		assertEquals("Test Gene A alleles: fishcatgenetics:a_three-2, fishcatgenetics:a_locked-3\n"
				+ "Test Gene B alleles: fishcatgenetics:b_alt-1, fishcatgenetics:b_basic-1\n"
				+ "Test Gene C alleles: fishcatgenetics:c_basic-1, fishcatgenetics:c_basic-1\nPASS\n", run("use minecraft:book " + pig));
	}

	@Test
	void saveAndLoad() throws Throwable {
		int pig = next();
		run(SUMMON);
		String saved = run("data " + pig).trim();
		run(PIG + saved);
		// Round trip: the copy is summoned right after the original, at index pig + 1, and its
		// saved tag must equal the original's text exactly.
		assertEquals(saved, run("data " + (pig + 1)).trim());
	}

	@Test
	void breedingTakesOneAllelePerParent() throws Throwable {
		int first = next();
		run(PIG + KNOWN);
		run(PIG + genes("a_locked-2", "a_locked-2", "b_basic-1"));
		// The child is the third pig, at first + 2, spawned at the parents' position as a baby.
		assertEquals("#" + (first + 2) + " fishcatgenetics:testing_pig at 5.0 64.0 5.0, max health 10.0, baby\n", run("breed " + first + " " + (first + 1)));
		String child = run("data " + (first + 2));
		// The pattern demands one allele per parent, in parent order: gene A slot 0 comes from the
		// first parent (a_three, whose variant may change on copying, or a_locked-3), slot 1 from
		// the second (a_locked-2), and gene B slot 0 is the first parent's b_alt-1 or b_basic-1.
		assertTrue(child.trim().matches("\\" + genes("a_(three-[1-3]|locked-3)", "a_locked-2", "b_(alt|basic)-1")), child);
	}

	@Test
	void selferBreedsOnServerOnly() throws Throwable {
		int pig = next();
		run(PIG);
		// On the server the selfer reports CONSUME, and the host prints one baby spawned at index
		// pig + 1.
		assertEquals("CONSUME\n#" + (pig + 1) + " fishcatgenetics:testing_pig at 5.0 64.0 5.0, max health 10.0, baby\n", run("use fishcatgenetics:selfer " + pig));

		// A client-side level outside the host; entities made for it are never added to
		// host.level.
		Level client = new Level(true) {
		};
		Player player = new Player(client);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(LorbedexGeneticsEvents.SELFER.get()));
		int before = next();
		// Right-clicking a real testing pig on the client must report SUCCESS, while an anonymous
		// Mob of the same entity type that is not the mod's pig class must get PASS.
		assertEquals(InteractionResult.SUCCESS, player.interactOn(LorbedexGeneticsEvents.TESTING_PIG.get().create(client), InteractionHand.MAIN_HAND));
		assertEquals(InteractionResult.PASS, player.interactOn(new Mob(LorbedexGeneticsEvents.TESTING_PIG.get(), client) {
		}, InteractionHand.MAIN_HAND));
		// Neither client click may add anything to the host level.
		assertEquals(before, next());
	}

	@Test
	void dominantIndices() {
		AlleleType type = new AlleleType();
		Locus tie = new Locus(DebugGenes.TEST_GENE_A, 2);
		tie.setAllele(0, allele(DebugGenes.A_BASIC.value()));
		tie.setAllele(1, allele(DebugGenes.A_BASIC.value()));
		// Two equal alleles tie, so both slots count as dominant.
		assertEquals(List.of(0, 1), Genetics.getDominantIndices(tie));

		// pulls 4 + 4 over five slots average 1.6, nearer sit 0 than sit 4
		Locus diluted = new Locus(type, 5);
		diluted.setAllele(1, allele(new RefAllele(type, 0, 4f)));
		diluted.setAllele(2, allele(new RefAllele(type, 4, 4f)));
		assertEquals(List.of(1), Genetics.getDominantIndices(diluted));

		// A two-slot locus with nothing set has no dominant slot.
		assertEquals(List.of(), Genetics.getDominantIndices(new Locus(type, 2)));
	}

	@Test
	void mergingAndBlankLoci() {
		Locus a = new Locus(DebugGenes.TEST_GENE_A, 1);
		a.setAllele(0, allele(DebugGenes.A_THREE.value()));
		Locus b = new Locus(DebugGenes.TEST_GENE_A, 2);
		Locus merged = Genetics.mergeLoci(a, b);
		// Merging appends a's one slot and then b's two, for a size of 3; the assertSame checks
		// require that slots keep the same allele objects rather than copies.
		assertEquals(3, merged.size());
		assertSame(a.getAllele(0), merged.getAllele(0));
		assertSame(b.getAllele(1), merged.getAllele(2));
		assertTrue(b.isBlank());
		// b is blank when made, but a merge that includes a's filled slot is not.
		assertFalse(merged.isBlank());

		Locus other = new Locus(DebugGenes.TEST_GENE_B, 1);
		Locus mismatched = Genetics.mergeLoci(a, other);
		// mergeLoci and mergeWith fail differently on mismatched types: mergeLoci returns an empty
		// locus of the undefined type, while mergeWith throws.
		assertEquals(0, mismatched.size());
		assertSame(Genetics.UNDEFINED_ALLELE_TYPE, mismatched.getType());
		assertThrows(IllegalArgumentException.class, () -> a.mergeWith(other));
	}

	@Test
	void alleleTypesGuardTheirLoci() {
		Locus locus = new Locus(DebugGenes.TEST_GENE_A, 1);
		LivingAllele kept = locus.getAllele(0);
		locus.setAllele(0, allele(DebugGenes.B_BASIC.value()));
		// Setting an allele of another gene's type is silently refused, and the slot keeps its
		// earlier object.
		assertSame(kept, locus.getAllele(0));
		// Choosing a default of another type throws, unlike setAllele, which ignores it.
		assertThrows(IllegalArgumentException.class, () -> new AlleleType().setDefaultAllele(DebugGenes.B_BASIC.value()));
	}

	@Test
	void alleleVariantsAndNbtStrings() {
		// The number after the hyphen is the variant; on a_three, 9 is expected to come out as 3
		// and 0 as 1.
		assertEquals(3, LivingAllele.getAlleleFromNBTString("fishcatgenetics:a_three-9").getActiveVariant());
		assertEquals(1, LivingAllele.getAlleleFromNBTString("fishcatgenetics:a_three-0").getActiveVariant());
		// With no variant suffix the string resolves to the no-allele entry, while a non-numeric
		// suffix throws NumberFormatException.
		assertSame(Genetics.NO_ALLELE.value(), LivingAllele.getAlleleFromNBTString("fishcatgenetics:a_three").getRefAllele());
		assertThrows(NumberFormatException.class, () -> LivingAllele.getAlleleFromNBTString("fishcatgenetics:a_three-x"));

		LivingAllele locked = LivingAllele.getAlleleFromNBTString("fishcatgenetics:a_locked-3");
		LivingAllele three = LivingAllele.getAlleleFromNBTString("fishcatgenetics:a_three-1");
		boolean threeChanged = false;
		// Replication must keep a_locked's variant 3 in all 30 copies, while a_three-1 must change
		// variant in at least one of the 30.
		for (int i = 0; i < 30; i++) {
			assertEquals(3, locked.replicate().getActiveVariant());
			threeChanged |= three.replicate().getActiveVariant() != 1;
		}
		assertTrue(threeChanged);
	}

	@Test
	void splittingAndRecombiningGenomes() {
		DiploidGenome genome = new DiploidGenome();
		genome.addLocus(DebugGenes.TEST_GENE_A, "a");
		genome.getLocus("a").setAllele(1, allele(DebugGenes.A_BASIC.value()));
		for (int i = 0; i < 20; i++) {
			// Only slot 1 is set explicitly, yet each of 20 splits must give A_BASIC as the one
			// allele kept for "a".
			assertSame(DebugGenes.A_BASIC.value(), genome.splitGenome().get("a").getAllele(0).getRefAllele());
		}

		DiploidGenome withB = new DiploidGenome();
		withB.addLocus(DebugGenes.TEST_GENE_A, "a");
		withB.addLocus(DebugGenes.TEST_GENE_B, "b");
		Map<Object, Locus> recombined = Genetics.recombineGenomes(new IRecombinableGenome[] { genome, withB });
		// "a" is in both genomes, so the result gets one slot per parent; "b" is only in withB and
		// gets one slot.
		assertEquals(2, recombined.get("a").size());
		assertEquals(1, recombined.get("b").size());
	}
}
