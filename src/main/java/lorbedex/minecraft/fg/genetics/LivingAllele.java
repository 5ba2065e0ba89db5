/*
 * An organism's copy of a RefAllele template together with the variant it expresses; it can be
 * replicated for offspring and stored as a "<registry key>-<variant>" string and rebuilt from one.
 */
package lorbedex.minecraft.fg.genetics;

import lorbedex.minecraft.fg.core.LorbedexGeneticsEvents;

import net.minecraft.resources.ResourceLocation;

/**
 * A concrete instance of a RefAllele carrying its own active variant.
 * 
 *
 */
public class LivingAllele 
{
    private RefAllele refAllele;
    private int activeVariant;
    
    public LivingAllele(RefAllele allele)
    {
        this.refAllele=allele;
        // Every new instance rolls a random variant in 1..n from its template.
        this.activeVariant=allele.getRandomVariant();
    }
    
    public int getActiveVariant()
    {
        return this.activeVariant;
    }
    
    public void setActiveVariant(int variant)
    {
        // Out-of-range values are clamped: with 3 variants, 0 becomes 1 and 5 becomes 3.
        if(variant<1) this.activeVariant=1;
        else if(variant>this.getRefAllele().getNumberOfVariants()) this.activeVariant=this.getRefAllele().getNumberOfVariants();
        else this.activeVariant=variant;
    }
    
    public RefAllele getRefAllele()
    {
        return this.refAllele;
    }
    
    /**
     * Creates a new instance of the allele
     * @return
     */
    public LivingAllele replicate()
    {
        LivingAllele livingallele = new LivingAllele(this.refAllele);
        // The parent's variant carries over only when the template marks variants heritable;
        // otherwise the copy keeps the variant rolled in its constructor.
        if(livingallele.getRefAllele().areVariantsHeritable()) livingallele.setActiveVariant(this.activeVariant);
        return livingallele;
    }
    
    public String getNBTString()
    {
        return LorbedexGeneticsEvents.REFALLELE_REGISTRY.getKey(this.refAllele).toString() + "-" + this.getActiveVariant();
    }
    
    public static LivingAllele getAlleleFromNBTString(String s)
    {
        //format is "<registry key>-<variant>", split at the last '-', as the key may hold one
        for(int i=s.length()-1;i>=0;i--)
        {
            if(s.charAt(i)=='-')
            {
                String t=s.substring(0,i).trim();
                // The text after the last '-' must be an integer or parseInt throws
                // NumberFormatException. Example: "ns:path-2" gives key "ns:path" and variant 2.
                int variant = Integer.parseInt(s.substring(i+1).trim());
                LivingAllele livingallele = new LivingAllele(LorbedexGeneticsEvents.REFALLELE_REGISTRY.get(ResourceLocation.parse(t)));
                if(livingallele != null)
                {
                    livingallele.setActiveVariant(variant);
                }
                return livingallele;
            }
        }
        
        // A string with no '-' gives a fresh NO_ALLELE instance.
        return new LivingAllele(Genetics.NO_ALLELE.value());
    }
}
