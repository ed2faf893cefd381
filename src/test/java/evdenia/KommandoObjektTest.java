/*
 * Checks that KommandoObjekt accepts angles at both ends of its range and refuses any beyond them
 * with a WinkelFehler, without changing the angle.
 */
package evdenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class KommandoObjektTest {

	@Test
	void winkelbereichMitBeidenEnden() throws WinkelFehler {
		KommandoObjekt o = new KommandoObjekt("Arm:Beugen", -45, 45);
		o.absolut(-45);
		o.absolut(45);
		assertEquals("außerhalb des Winkelbereiches: von -45 bis 45",
				assertThrows(WinkelFehler.class, () -> o.absolut(46)).getMessage());
		assertThrows(WinkelFehler.class, () -> o.absolut(-46));
		// The refused commands left the angle at 45.
		assertEquals("außerhalb des Winkelbereiches: von -45 bis 45, aktueller Winkel: 45",
				assertThrows(WinkelFehler.class, () -> o.relativ(1)).getMessage());
		// 45 − 90 = −45 lands exactly on the lower bound and is accepted.
		o.relativ(-90);
		assertEquals("außerhalb des Winkelbereiches: von -45 bis 45, aktueller Winkel: -45",
				assertThrows(WinkelFehler.class, () -> o.relativ(-1)).getMessage());
		// −45 + 90 = 45 is accepted at the upper bound, so one more step up is refused.
		o.relativ(90);
		assertThrows(WinkelFehler.class, () -> o.relativ(1));
	}
}
