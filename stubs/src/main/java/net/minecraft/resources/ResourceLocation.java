// Stand-in for Minecraft's ResourceLocation: a "namespace:path" id.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
		return new ResourceLocation(namespace, path);
	}

	public static ResourceLocation withDefaultNamespace(String path) {
		return new ResourceLocation("minecraft", path);
	}

	// Text without a namespace is in the default one, as in the game.
	public static ResourceLocation parse(String text) {
		int colon = text.indexOf(':');
		return colon < 0 ? withDefaultNamespace(text) : new ResourceLocation(text.substring(0, colon), text.substring(colon + 1));
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
