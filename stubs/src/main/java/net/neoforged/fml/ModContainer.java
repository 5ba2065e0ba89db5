// Stand-in for NeoForge's ModContainer: the loader's record of one loaded mod; the mod reads
// nothing from it here.
package net.neoforged.fml;

public class ModContainer {
}
