/*
 * Keeps a keyed set of two-slot loci and makes gametes from it. splitGenome picks one allele per
 * locus at random into one-slot loci for Genetics.recombineGenomes, and setGenome writes a
 * recombined map back into this genome.
 */
package lorbedex.minecraft.fg.genetics;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class DiploidGenome implements IRecombinableGenome
{
    private Map<Object,Locus> genome;
    private Random splitter;
    
    public DiploidGenome()
    {
        //initialize the map and the random source
        genome = new HashMap<>();
        splitter= new Random();
    }
    
    public void addLocus(AlleleType type, Object key)
    {
        // An existing key is replaced; both slots start as the type's default allele.
        Locus l = new Locus(type, 2);
        genome.put(key, l);
    }
    
    public Locus getLocus(Object key)
    {
        return genome.get(key);
    }
    
    public void removeLocus(Object key)
    {
        genome.remove(key);
    }
    
    @Override
    public Map<Object,Locus> splitGenome()
    {
        Map<Object,Locus> split = new HashMap<Object,Locus>(); 
        for(Map.Entry<Object, Locus> e : genome.entrySet())
        {
            Locus splitLocus = new Locus(e.getValue().getType(),1);
            // A coin flip picks slot 0 or 1; if that slot holds NO_ALLELE the other is passed on,
            // so a blank passes only when both are blank. Each locus needs at least two slots.
            if(splitter.nextBoolean())
            {
                if(e.getValue().getAllele(0).getRefAllele()!=Genetics.NO_ALLELE.value()) splitLocus.setAllele(0, e.getValue().getAllele(0).replicate());
                else splitLocus.setAllele(0, e.getValue().getAllele(1).replicate());
            }
            else
            {
                if(e.getValue().getAllele(1).getRefAllele()!=Genetics.NO_ALLELE.value()) splitLocus.setAllele(0, e.getValue().getAllele(1).replicate());
                else splitLocus.setAllele(0, e.getValue().getAllele(0).replicate());
            }
            split.put(e.getKey(), splitLocus);
        }
        return split;
    }
    
    
    public void setGenome(Map<Object,Locus> inputGenome)
    {
        for(Map.Entry<Object, Locus> e : inputGenome.entrySet())
        {
            // Keys missing here are added first; keys absent from the input stay unchanged.
            if(!genome.containsKey(e.getKey())) this.addLocus(e.getValue().getType(), e.getKey());
            // The input locus needs two slots; its allele objects are stored without replicating,
            // and setAllele drops alleles of another defined type.
            this.getLocus(e.getKey()).setAllele(0, e.getValue().getAllele(0));
            this.getLocus(e.getKey()).setAllele(1, e.getValue().getAllele(1));
        }
    }
}
