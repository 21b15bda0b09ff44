// Stand-in: loader payload context.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
}
