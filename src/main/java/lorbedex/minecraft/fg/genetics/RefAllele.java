package lorbedex.minecraft.fg.genetics;

import java.util.Random;

/**
 * Common allele - overarching representation of an attribute without representation of actual values.
 * This is the template from which living alleles are made.
 * Long Allele Glossary:
 * - Sit: the allele's position, compared against the average pull of a locus to find dominant alleles.
 * - Pull: how strongly the allele shifts that average towards itself.
 * 
 * -Variant: A variant of a common allele. Examples: Cat hair types, worm colors
 * 
 *
 */	
public class RefAllele 
{
    /**
     * A template: each LivingAllele points back to one and draws its variant from it.
     */
    private AlleleType type;
    private int sit;
    private float pull;
    private int numberOfVariants;
    private boolean heritableVariants;
    private Random rander;
    
    public RefAllele(AlleleType alleleType, int sitValue, float pullValue, int variants, boolean heritableVars)
    {
        this.type=alleleType;
        this.sit=sitValue;
        this.pull=pullValue;
        // Fewer than one variant is raised to one, which keeps nextInt's bound positive.
        if(variants>0) this.numberOfVariants=variants;
        else this.numberOfVariants=1;
        this.heritableVariants=heritableVars;
        rander=new Random();
    }
    
    /**
     * The shorter constructors default to non-heritable variants, and the three-argument one also
     * defaults to a single variant.
     */
    public RefAllele(AlleleType alleleType, int sitValue, float pullValue, int variants)
    {
    	this(alleleType,sitValue,pullValue,variants,false);
    }
    
    public RefAllele(AlleleType alleleType, int sitValue, float pullValue)
    {
    	this(alleleType,sitValue,pullValue,1,false);
    }
    
    
    public AlleleType getType()
    {
        return this.type;
    }
    public int getSit()
    {
        return this.sit;
    }
    public float getPull()
    {
        return this.pull;
    }
    
    public int getNumberOfVariants()
    {
        return this.numberOfVariants;
    }
    
    public boolean areVariantsHeritable()
    {
        return this.heritableVariants;
    }
    
    public int getRandomVariant()
    {
        // With 3 variants this returns 1, 2 or 3.
        return rander.nextInt(this.getNumberOfVariants())+1;//variants are 1-n, not 0-(n-1)
    }
}
