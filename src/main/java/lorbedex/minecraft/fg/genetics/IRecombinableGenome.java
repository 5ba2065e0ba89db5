/*
 * Supplies the per-key loci that Genetics.recombineGenomes merges.
 */
package lorbedex.minecraft.fg.genetics;

import java.util.Map;

public interface IRecombinableGenome 
{
    Map<Object,Locus> splitGenome();
}
