// Stand-in for the mod loader.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext { }
