/*
 * A typed array of allele slots: slots start as the type's default allele, writes accept only
 * matching or undefined-type alleles, and loci of one type can be concatenated.
 */
package lorbedex.minecraft.fg.genetics;

public class Locus {
    private AlleleType type;
    private LivingAllele[] alleles;
    
    public Locus(AlleleType alleleType, int numberOfAlleles)
    {
        this.type=alleleType;
        alleles=new LivingAllele[numberOfAlleles];
        // Each slot gets its own instance, so each rolls its own variant.
        for(int i=0;i<this.size();i++)
            this.setAllele(i, new LivingAllele(this.getType().getDefaultAllele()));//default to the default
    }
    
    public Locus(AlleleType alleleType)
    {
        this(alleleType,1);
    }
    
    public AlleleType getType()
    {
        return this.type;
    }
    public void setAllele(int index, LivingAllele theAllele)
    {
        // An allele of another defined type is ignored and the slot keeps its old value;
        // NO_ALLELE, being undefined-type, always fits.
        if(this.type==theAllele.getRefAllele().getType() || theAllele.getRefAllele().getType()==Genetics.UNDEFINED_ALLELE_TYPE) 
            this.alleles[index]=theAllele;
    }
    
    public LivingAllele getAllele(int index)
    {
        return this.alleles[index];
    }
    
    public int size()
    {
        return alleles.length;
    }
    
    
    public boolean isBlank()
    {
        // True when every slot is NO_ALLELE, including a zero-slot locus.
        for(int i=0;i<this.size();i++)
            if(this.getAllele(i).getRefAllele()!=Genetics.NO_ALLELE.value()) return false;
        return true;
    }
    
    public Locus mergeWith(Locus locus)
    {
        if(this.getType()!=locus.getType()) throw new IllegalArgumentException("Cannot merge with a Locus of a different type");
        // This locus's alleles come first, then the argument's, as the same objects.
        Locus merged = new Locus(this.getType(),this.size()+locus.size());
        for(int i=0;i<this.size();i++)
        {
            merged.setAllele(i, this.getAllele(i));
        }
        
        for(int i=0;i<locus.size();i++)
        {
            merged.setAllele(this.size()+i,locus.getAllele(i));
        }
        return merged;
    }
    
}
