/*
 * Drives the KommandoKonsole window through its Swing components as a user would: tests start a
 * console, click File menu items, type angles into the command field and read the joint panels of
 * the showing Objektstatus window. Every interaction runs on the event dispatch thread through
 * edt, while finde walks the component tree to reach widgets by type, so indices such as get(0)
 * follow component order. Modal dialogs are opened with invokeLater and then located by polling in
 * warteAuf. After each test all windows are disposed, so lookups see only the current test's
 * showing windows.
 */
package evdenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KommandoKonsoleTest {

	private KommandoKonsole konsole;

	@AfterEach
	void schliessen() throws Exception {
		// Disposes every window, dialogs included, so the next test's searches over
		// Window.getWindows skip them as no longer showing.
		edt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
	}

	@Test
	void startUndNeu() throws Exception {
		starten();
		assertFalse(konsole.getContentPane().isVisible());
		assertMenu(true);
		edt(menu(0)::doClick);
		JList<?> list = finde(konsole, JList.class).get(0);
		assertEquals(6, list.getModel().getSize());
		assertEquals("Körper:Rotieren", list.getModel().getElementAt(0).toString());
		assertEquals(0, list.getSelectedIndex());
		// Once a robot exists, save is enabled in place of new and open.
		assertMenu(false);
		assertTrue(konsole.getContentPane().isVisible());
		assertTrue(status().isShowing());
		assertEquals(6, finde(status(), ObjektPanel.class).size());
		for (int i = 0; i < 6; i++) assertEquals(0, winkel(i));
	}

	@Test
	void kommandoGeben() throws Exception {
		neuMitKoerper90UndArm30();
		assertEquals(90, winkel(0));
		JTextField feld = finde(konsole, JTextField.class).get(0);
		edt(() -> {
			feld.setText("20");
			// Enter in the angle field, as the default button takes it.
			feld.dispatchEvent(new KeyEvent(feld, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
			feld.dispatchEvent(new KeyEvent(feld, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		});
		JTextArea meldung = finde(konsole, JTextArea.class).get(0);
		// The arm is in relative mode, so 20 is added to 30 giving 50, past the upper limit of 45;
		// the command is refused, the angle stays 30 and the field keeps the input.
		assertEquals("außerhalb des Winkelbereiches: von -45 bis 45, aktueller Winkel: 30", meldung.getText());
		assertEquals("20", feld.getText());
		assertEquals(30, winkel(2));
		// Input that is not an integer gets its own message and clears the field, unlike the range
		// error above.
		kommando("abc");
		assertEquals("bitte nur ganze Zahlen als Winkel", meldung.getText());
		assertEquals("", feld.getText());
	}

	@Test
	void statusfensterZiehen() throws Exception {
		starten();
		edt(menu(0)::doClick);
		Objektstatus status = status();
		edt(() -> {
			Point p = status.getLocation();
			status.dispatchEvent(new MouseEvent(status, MouseEvent.MOUSE_PRESSED, 0, 0, 40, 10, p.x + 40, p.y + 10, 1, false, MouseEvent.BUTTON1));
			status.dispatchEvent(new MouseEvent(status, MouseEvent.MOUSE_DRAGGED, 0, 0, 500 - p.x, 300 - p.y, 500, 300, 0, false, MouseEvent.BUTTON1));
		});
		// Pressed at (40, 10) inside the window and dragged to screen point (500, 300), the window
		// follows so the grab point stays under the cursor: 500 − 40 = 460 and 300 − 10 = 290.
		assertEquals(new Point(460, 290), status.getLocation());
	}

	@Test
	void speichernUndOeffnen(@TempDir Path ordner) throws Exception {
		neuMitKoerper90UndArm30();
		File datei = ordner.resolve("roboter.ser").toFile();
		waehlen(menu(2), datei);
		// Disposes all windows, so the second half starts a new console and can only get the robot
		// back from the file.
		schliessen();

		starten();
		File kaputt = Files.writeString(ordner.resolve("kaputt.ser"), "kein Roboter").toFile();
		waehlen(menu(1), kaputt);
		JOptionPane fehler = warteAuf(JOptionPane.class);
		// A file that holds no robot makes the open action show an error pane instead of loading.
		assertTrue(fehler.getMessage().toString().startsWith("Fehler beim Lesen: "));
		// Setting the value closes the option pane's dialog; the empty edt call lets the queued
		// work after it run before the menus are checked.
		edt(() -> fehler.setValue(JOptionPane.OK_OPTION));
		edt(() -> {});
		// The failed open leaves the console as after start: new and open enabled, content hidden.
		assertMenu(true);
		assertFalse(konsole.getContentPane().isVisible());

		waehlen(menu(1), datei);
		assertEquals(6, finde(konsole, JList.class).get(0).getModel().getSize());
		assertEquals(90, winkel(0));
		assertEquals(30, winkel(2));
		assertMenu(false);
		assertTrue(konsole.getContentPane().isVisible());
	}

	private void starten() throws Exception {
		edt(() -> {
			konsole = new KommandoKonsole();
			konsole.setVisible(true);
		});
	}

	/** File → new, then Körper:Rotieren absolut 90 and Arm:Beugen relativ 30. */
	private void neuMitKoerper90UndArm30() throws Exception {
		starten();
		edt(menu(0)::doClick);
		kommando("90");
		edt(() -> finde(konsole, JList.class).get(0).setSelectedIndex(2));
		edt(finde(konsole, JRadioButton.class).get(1)::doClick);
		kommando("30");
	}

	/** Menu File: 0 new, 1 open, 2 save. */
	private JMenuItem menu(int i) {
		return konsole.getJMenuBar().getMenu(0).getItem(i);
	}

	private void assertMenu(boolean neuUndOffen) {
		assertEquals(neuUndOffen, menu(0).isEnabled());
		assertEquals(neuUndOffen, menu(1).isEnabled());
		assertEquals(!neuUndOffen, menu(2).isEnabled());
	}

	private void kommando(String eingabe) throws Exception {
		edt(() -> {
			finde(konsole, JTextField.class).get(0).setText(eingabe);
			konsole.getRootPane().getDefaultButton().doClick();
		});
	}

	/**
	 * Keeps the last showing Objektstatus in window order; with none showing it returns null, and
	 * a later finde on it throws a NullPointerException.
	 */
	private Objektstatus status() {
		Objektstatus status = null;
		for (Window w : Window.getWindows()) {
			if (w instanceof Objektstatus && w.isShowing()) status = (Objektstatus) w;
		}
		return status;
	}

	/** The angle that joint i's panel shows, in its slider and its field alike. */
	private int winkel(int i) {
		ObjektPanel panel = finde(status(), ObjektPanel.class).get(i);
		int winkel = finde(panel, JSlider.class).get(0).getValue();
		assertEquals("" + winkel, finde(panel, JTextField.class).get(0).getText());
		return winkel;
	}

	/** Clicks the menu item, then picks the file in the chooser it shows and approves it. */
	private void waehlen(JMenuItem item, File datei) throws Exception {
		// Not edt: the chooser is modal, so doClick blocks the event thread until the dialog
		// closes and invokeAndWait would not return before the file is chosen.
		SwingUtilities.invokeLater(item::doClick);
		JFileChooser dialog = warteAuf(JFileChooser.class);
		edt(() -> {
			dialog.setSelectedFile(datei);
			dialog.approveSelection();
		});
		// Waits for the events the approval queued, so the save or open work after the dialog has
		// finished before the caller checks anything.
		edt(() -> {});
	}

	private static <T extends Component> T warteAuf(Class<T> typ) throws InterruptedException {
		// Polls every 50 ms for up to 200 tries, about ten seconds, before failing.
		for (int versuch = 0; versuch < 200; versuch++) {
			for (Window w : Window.getWindows()) {
				List<T> gefunden = finde(w, typ);
				// Only showing windows count, so disposed windows left in the window list are
				// passed over.
				if (w.isShowing() && !gefunden.isEmpty()) return gefunden.get(0);
			}
			Thread.sleep(50);
		}
		throw new AssertionError("kein " + typ.getSimpleName() + " gezeigt");
	}

	private static <T extends Component> List<T> finde(Container c, Class<T> typ) {
		List<T> gefunden = new ArrayList<>();
		// Depth-first in component order, each match added before the matches among its own
		// children; the container c itself is never tested.
		for (Component k : c.getComponents()) {
			if (typ.isInstance(k)) gefunden.add(typ.cast(k));
			if (k instanceof Container) gefunden.addAll(finde((Container) k, typ));
		}
		return gefunden;
	}

	private static void edt(Runnable r) throws Exception {
		// Blocks the test thread until r has run on the event thread; an exception thrown in r
		// reaches the test wrapped in an InvocationTargetException.
		SwingUtilities.invokeAndWait(r);
	}
}
