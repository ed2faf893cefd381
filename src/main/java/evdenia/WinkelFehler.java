/*
 * Checked exception carrying an out-of-range angle message for display.
 */
package evdenia;

public class WinkelFehler extends Exception {

	private static final long serialVersionUID = 1L;

	public WinkelFehler(String message) {
		super(message);
	}

}
