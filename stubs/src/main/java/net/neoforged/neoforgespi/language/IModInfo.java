// Stand-in for the mod loader.
package net.neoforged.neoforgespi.language;

public interface IModInfo {
	String getVersion();
}
