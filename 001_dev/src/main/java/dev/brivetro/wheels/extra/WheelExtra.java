/*
 * Declares an empty mod entry class that NeoForge loads under the id wheel_extra; it has no
 * members.
 */
package dev.brivetro.wheels.extra;

import net.neoforged.fml.common.Mod;

@Mod("wheel_extra")
public class WheelExtra {
}
