/*
 * Defines three test genes and the reference alleles for them, queuing each allele on the mod's
 * allele register. The genes are plain objects created when the class loads. The allele suppliers
 * run later, during registration, and wrap those gene objects.
 */
package lorbedex.minecraft.fg.debugging;

import lorbedex.minecraft.fg.core.LorbedexGeneticsEvents;
import lorbedex.minecraft.fg.genetics.AlleleType;
import lorbedex.minecraft.fg.genetics.RefAllele;

import net.neoforged.neoforge.registries.DeferredHolder;

public class DebugGenes {

	/**
	 * The return value carries no meaning. Calling this loads the class, so the static register
	 * calls below run before the allele register is attached to the bus.
	 */
	public static int wakeUp(){
		return 2;
	}

	// Test genes
	public static final AlleleType TEST_GENE_A = new AlleleType();
	public static final AlleleType TEST_GENE_B = new AlleleType();
	public static final AlleleType TEST_GENE_C = new AlleleType();

	/**
	 * Gene A gets three alleles, gene B two and gene C one; the testing pig picks from these when
	 * it spawns.
	 */
	public static final DeferredHolder<RefAllele,RefAllele> A_BASIC = LorbedexGeneticsEvents.REFALLELES.register(
			"a_basic",
			() -> new RefAllele(TEST_GENE_A, 0, 0f));

	public static final DeferredHolder<RefAllele,RefAllele> A_THREE = LorbedexGeneticsEvents.REFALLELES.register(
			"a_three",
			() -> new RefAllele(TEST_GENE_A, 1, 5f, 3));

	public static final DeferredHolder<RefAllele,RefAllele> A_LOCKED = LorbedexGeneticsEvents.REFALLELES.register(
			"a_locked",
			() -> new RefAllele(TEST_GENE_A, -2, 0f, 4, true));

	public static final DeferredHolder<RefAllele,RefAllele> B_BASIC = LorbedexGeneticsEvents.REFALLELES.register(
			"b_basic",
			() -> new RefAllele(TEST_GENE_B, 0, 0f));

	public static final DeferredHolder<RefAllele,RefAllele> B_ALT = LorbedexGeneticsEvents.REFALLELES.register(
			"b_alt",
			() -> new RefAllele(TEST_GENE_B, 6, -4f));

	public static final DeferredHolder<RefAllele,RefAllele> C_BASIC = LorbedexGeneticsEvents.REFALLELES.register(
			"c_basic",
			() -> new RefAllele(TEST_GENE_C, 0, 0f));
}
