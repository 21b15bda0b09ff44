// Stand-in for Offroad.
package dev.ryanhcode.offroad;

import dev.simulated_team.simulated.registrate.SimulatedRegistrate;

public class Offroad {
	private static final SimulatedRegistrate REGISTRATE = new SimulatedRegistrate();
	public static SimulatedRegistrate getRegistrate() { return REGISTRATE; }
}
