/*
 * A pig that carries a diploid genome with two allele slots at each of three test gene loci. The
 * constructor creates the loci, and they are filled with random test alleles when the pig spawns.
 * Each slot is written to and read from save data as one string. When pigs breed, the loci are
 * recombined from both parents. Right-clicking the pig with a book prints its alleles on the
 * server.
 */
package lorbedex.minecraft.fg.debugging;

import lorbedex.minecraft.fg.core.LorbedexGeneticsEvents;
import lorbedex.minecraft.fg.genetics.DiploidGenome;
import lorbedex.minecraft.fg.genetics.Genetics;
import lorbedex.minecraft.fg.genetics.LivingAllele;
import lorbedex.minecraft.fg.genetics.Locus;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class TestingPigEntity extends Pig {
	/**
	 * Each entity has its own genome. Loci are looked up by the same test gene objects passed to
	 * addLocus in the constructor.
	 */
	protected DiploidGenome genome;

	public TestingPigEntity(EntityType<? extends TestingPigEntity> entityType, Level level) {
		super(entityType, level);
		// The loci must exist before readAdditionalSaveData or finalizeSpawn runs, because both
		// fetch them by gene and set alleles into them.
		this.genome = new DiploidGenome();
		genome.addLocus(DebugGenes.TEST_GENE_A,DebugGenes.TEST_GENE_A);
		genome.addLocus(DebugGenes.TEST_GENE_B,DebugGenes.TEST_GENE_B);
		genome.addLocus(DebugGenes.TEST_GENE_C,DebugGenes.TEST_GENE_C);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes()
				.add(Attributes.MAX_HEALTH, 10.0D)
				.add(Attributes.MOVEMENT_SPEED, 0.25D);
	}

	@Override
	public void addAdditionalSaveData(CompoundTag compound){
		// Six keys are written, slot 0 and slot 1 for each of the three genes.
		// readAdditionalSaveData reads back the same names, so changing a key here without
		// changing it there loses that allele on reload.
		super.addAdditionalSaveData(compound);

		// Save allelic states
		compound.putString("gene_a_0",genome.getLocus(DebugGenes.TEST_GENE_A).getAllele(0).getNBTString());
		compound.putString("gene_a_1",genome.getLocus(DebugGenes.TEST_GENE_A).getAllele(1).getNBTString());
		compound.putString("gene_b_0",genome.getLocus(DebugGenes.TEST_GENE_B).getAllele(0).getNBTString());
		compound.putString("gene_b_1",genome.getLocus(DebugGenes.TEST_GENE_B).getAllele(1).getNBTString());
		compound.putString("gene_c_0",genome.getLocus(DebugGenes.TEST_GENE_C).getAllele(0).getNBTString());
		compound.putString("gene_c_1",genome.getLocus(DebugGenes.TEST_GENE_C).getAllele(1).getNBTString());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound){
		super.readAdditionalSaveData(compound);

		// Load allelic states
		genome.getLocus(DebugGenes.TEST_GENE_A).setAllele(0,LivingAllele.getAlleleFromNBTString(compound.getString("gene_a_0")));
		genome.getLocus(DebugGenes.TEST_GENE_A).setAllele(1,LivingAllele.getAlleleFromNBTString(compound.getString("gene_a_1")));
		genome.getLocus(DebugGenes.TEST_GENE_B).setAllele(0,LivingAllele.getAlleleFromNBTString(compound.getString("gene_b_0")));
		genome.getLocus(DebugGenes.TEST_GENE_B).setAllele(1,LivingAllele.getAlleleFromNBTString(compound.getString("gene_b_1")));
		genome.getLocus(DebugGenes.TEST_GENE_C).setAllele(0,LivingAllele.getAlleleFromNBTString(compound.getString("gene_c_0")));
		genome.getLocus(DebugGenes.TEST_GENE_C).setAllele(1,LivingAllele.getAlleleFromNBTString(compound.getString("gene_c_1")));
	}

	@Override
	public InteractionResult mobInteract(Player player, InteractionHand hand){
		ItemStack stack = player.getItemInHand(hand);

		// Printing happens only on the server side, so the output appears once, in the server
		// console.
		if(!this.level().isClientSide){
			if(stack.getItem() == Items.BOOK){
				System.out.println("Test Gene A alleles: "+genome.getLocus(DebugGenes.TEST_GENE_A).getAllele(0).getNBTString()+", "+genome.getLocus(DebugGenes.TEST_GENE_A).getAllele(1).getNBTString());
				System.out.println("Test Gene B alleles: "+genome.getLocus(DebugGenes.TEST_GENE_B).getAllele(0).getNBTString()+", "+genome.getLocus(DebugGenes.TEST_GENE_B).getAllele(1).getNBTString());
				System.out.println("Test Gene C alleles: "+genome.getLocus(DebugGenes.TEST_GENE_C).getAllele(0).getNBTString()+", "+genome.getLocus(DebugGenes.TEST_GENE_C).getAllele(1).getNBTString());
			}
		}

		// This always falls through to the pig's own handling, so holding a book does not block
		// the usual pig interactions.
		return super.mobInteract(player,hand);
	}

	@Nullable
	@Override
	public SpawnGroupData finalizeSpawn(ServerLevelAccessor worldIn, DifficultyInstance difficultyIn, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn) {
		// Set basic alleles on mob spawn, then randomly swap some for variants
		genome.getLocus(DebugGenes.TEST_GENE_A).setAllele(0,new LivingAllele(DebugGenes.A_BASIC.value()));
		genome.getLocus(DebugGenes.TEST_GENE_A).setAllele(1,new LivingAllele(DebugGenes.A_BASIC.value()));

		genome.getLocus(DebugGenes.TEST_GENE_B).setAllele(0,new LivingAllele(DebugGenes.B_BASIC.value()));
		genome.getLocus(DebugGenes.TEST_GENE_B).setAllele(1,new LivingAllele(DebugGenes.B_BASIC.value()));

		genome.getLocus(DebugGenes.TEST_GENE_C).setAllele(0,new LivingAllele(DebugGenes.C_BASIC.value()));
		genome.getLocus(DebugGenes.TEST_GENE_C).setAllele(1,new LivingAllele(DebugGenes.C_BASIC.value()));

		// Three independent coin flips may set A slot 0 to A_THREE, A slot 1 to A_LOCKED and B
		// slot 0 to B_ALT; gene C and B slot 1 stay basic. For example, true, false, true gives A
		// as A_THREE and A_BASIC, and B as B_ALT and B_BASIC. Both A variants together come up one
		// time in four.
		if(this.random.nextBoolean()){
			genome.getLocus(DebugGenes.TEST_GENE_A).setAllele(0,new LivingAllele(DebugGenes.A_THREE.value()));
		}
		if(this.random.nextBoolean()){
			genome.getLocus(DebugGenes.TEST_GENE_A).setAllele(1,new LivingAllele(DebugGenes.A_LOCKED.value()));
		}
		if(this.random.nextBoolean()){
			genome.getLocus(DebugGenes.TEST_GENE_B).setAllele(0,new LivingAllele(DebugGenes.B_ALT.value()));
		}

		return super.finalizeSpawn(worldIn, difficultyIn, reason, spawnDataIn);
	}

	@Override
	public TestingPigEntity getBreedOffspring(ServerLevel world, AgeableMob ageable) {
		// The child is created from the registered testing pig type, so it gets its own genome and
		// loci from the constructor.
		TestingPigEntity child = LorbedexGeneticsEvents.TESTING_PIG.value().create(world);

		// Grab parent genomes and put in array of [DiploidGenome]
		DiploidGenome[] parentGenomes = new DiploidGenome[2];
		parentGenomes[0] = this.genome;

		// If the partner is not a testing pig, this pig's genome stands in for both parents.
		if(ageable instanceof TestingPigEntity){
			parentGenomes[1] = ((TestingPigEntity) ageable).genome;
		} else {
			parentGenomes[1] = this.genome;
		}

		// Prepare child pig genome
		Map<Object, Locus> childGenome = Genetics.recombineGenomes(parentGenomes);

		// Store child pig's genes
		child.genome.setGenome(childGenome);

		return child;
	}
}
