package lorbedex.minecraft.fg.genetics;

/**
 * Groups RefAlleles of the same kind and supplies the default allele used to fill new loci of this type.
 * 
 *
 */
public class AlleleType 
{
    private RefAllele defaultAllele;
    
    //default constructor
    public AlleleType()
    {
    	
    }
    
    /**
     * Rejects an allele of another defined type, since Locus.setAllele would drop it. Returns this
     * for chaining.
     */
    public AlleleType setDefaultAllele(RefAllele allele)
    {
    	if(allele.getType()!=this && allele.getType()!=Genetics.UNDEFINED_ALLELE_TYPE ) throw new IllegalArgumentException("Invalid RefAllele: Default alleles must be of either the type they are a default for or undefined");
    	defaultAllele=allele;
    	return this;
    	
    }
    
    public RefAllele getDefaultAllele()
    {
    	// An unset default falls back to NO_ALLELE, which fits any locus.
    	if(this.defaultAllele!=null) return this.defaultAllele;
    	return Genetics.NO_ALLELE.value();
    }
}
