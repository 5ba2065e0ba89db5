/*
 * Static helpers for the allele system: merging loci, picking dominant alleles and recombining
 * genomes, plus the shared undefined type and the registered NO_ALLELE placeholder that other
 * classes compare against by identity. recombineGenomes asks each genome for its split and
 * concatenates loci that share a key.
 */
package lorbedex.minecraft.fg.genetics;

import lorbedex.minecraft.fg.core.LorbedexGeneticsEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.neoforge.registries.DeferredHolder;

public class Genetics {
	public static final AlleleType UNDEFINED_ALLELE_TYPE = new AlleleType();
	public static final DeferredHolder<RefAllele,RefAllele> NO_ALLELE=LorbedexGeneticsEvents.REFALLELES.register("no_allele",() ->  new RefAllele(UNDEFINED_ALLELE_TYPE,0,0.0f));
    
    public static Locus mergeLoci(Locus firstLocus, Locus secondLocus)
    {
        // A type mismatch gives a zero-slot locus here, where Locus.mergeWith would throw.
        if(firstLocus.getType()!=secondLocus.getType())
        {
            //mismatched types yield an empty undefined locus
            return new Locus(UNDEFINED_ALLELE_TYPE, 0);
        }
        // The first locus's alleles come first, then the second's, as the same objects.
        Locus merged = new Locus (firstLocus.getType(),firstLocus.size()+secondLocus.size());
        
        for(int i=0;i<firstLocus.size();i++)
        {
            merged.setAllele(i, firstLocus.getAllele(i));
        }
        
        for(int i=0;i<secondLocus.size();i++)
        {
            merged.setAllele(firstLocus.size()+i,secondLocus.getAllele(i));
        }
        return merged;
    }
    
    public static List<Integer> getDominantIndices(Locus locus)
    {
        List <Integer> dominants = new ArrayList<Integer>();
        //this probably has a fancy name but the most accurate real-world parallel is center of gravity. Sort of.
        float pullTotal=0;
        for(int i=0;i<locus.size();i++)
        {
            if(locus.getAllele(i).getRefAllele()!=Genetics.NO_ALLELE.value()) pullTotal+=locus.getAllele(i).getRefAllele().getPull();
        }
        
        // Blank alleles add no pull but still count in the divisor. Example: pulls 1 and 3 over
        // two slots average 2; sits 2 and 6 lie 0 and 4 away, so only index 0 is dominant.
        float pullAverage = pullTotal/locus.size();
        float runningClosestValue=0;
        // Seeds the closest distance from the first non-blank allele; if all are blank it stays 0
        // and the list comes back empty.
        for(int i=0;i<locus.size();i++)
        {
            if(locus.getAllele(i).getRefAllele()!=Genetics.NO_ALLELE.value()) 
            {
                runningClosestValue=Math.abs(locus.getAllele(i).getRefAllele().getSit()-pullAverage);
                break;
            }
        }
        for(int i=0;i<locus.size();i++)
        {
            if(locus.getAllele(i).getRefAllele()!=Genetics.NO_ALLELE.value())
            {
                float distanceToAverage = Math.abs(locus.getAllele(i).getRefAllele().getSit()-pullAverage);
                
                // Ties keep every allele at the closest distance, so several indices can be
                // returned; a strictly closer one clears the earlier ones.
                if(distanceToAverage>runningClosestValue) continue;
                
                if(distanceToAverage<runningClosestValue)
                {
                    runningClosestValue=distanceToAverage;
                    dominants.clear();
                }
                dominants.add(i);
            }
        }
        return dominants;
    }
    
    public static Map<Object,Locus> recombineGenomes(IRecombinableGenome[] genomes)
    {
        Map<Object,Locus> recombined = new HashMap<Object, Locus>();
        // Loci are concatenated in array order, so two diploid parents give each shared key one
        // allele from each; a key found in one genome keeps one slot, and mergeWith throws if
        // same-key types differ.
        for (int i=0;i<genomes.length;i++)
        {
            Map<Object,Locus> split = genomes[i].splitGenome();
            for(Map.Entry<Object, Locus> e : split.entrySet())
            {
                if(recombined.containsKey(e.getKey()))
                {
                    Locus combinedLocus = recombined.get(e.getKey()).mergeWith(e.getValue());
                    recombined.replace(e.getKey(), combinedLocus);
                }
                else recombined.put(e.getKey(),e.getValue());
            }
        }
        return recombined;
    }

    /**
     * Calling this initializes the class, which creates the static fields above and registers
     * NO_ALLELE.
     */
    public static int wakeUp()
    {
        return 1;
    }
}
