// Stand-in: game pack sources.
package net.minecraft.server.packs.repository;

public enum PackSource { BUILT_IN }
