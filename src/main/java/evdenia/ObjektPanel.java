/*
 * Shows one object's title, a disabled slider over its angle range and a disabled text field with
 * the current angle; both are read-only displays that update sets together.
 */
package evdenia;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class ObjektPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private final JLabel lblAktWinkel = new JLabel("Akt. -Winkel: ");
	private final JSlider slider;
	private final JTextField tfWinkel = new JTextField();
	private final JLabel lbKopf = new JLabel("New label");


	/**
	 * Create the panel.
	 */
	public ObjektPanel(int min, int max, int akt, String title) {
		setBorder(new LineBorder(Color.BLACK, 1, true));
		tfWinkel.setHorizontalAlignment(SwingConstants.CENTER);
		tfWinkel.setEnabled(false);
		tfWinkel.setBounds(134, 117, 36, 20);
		tfWinkel.setColumns(10);
		// Null layout: every child is placed with setBounds.
		setLayout(null);
		lblAktWinkel.setBounds(39, 120, 86, 14);
		
		add(lblAktWinkel);
		slider = new JSlider(SwingConstants.HORIZONTAL, min, max, 0);
		slider.setForeground(Color.RED);
		slider.setBorder(new LineBorder(Color.RED));
		slider.setEnabled(false);
		tfWinkel.setText(""+akt);
		lbKopf.setText(title);
		slider.setBounds(10, 41, 248, 45);
		// Labels start at min and follow the major spacing, so a range of -135..135 is labelled at
		// -135, -90, -45 and so on up to 135.
		slider.setMajorTickSpacing(45);
		slider.setMinorTickSpacing(15);
		slider.setPaintTicks(true);
		slider.setPaintLabels(true);
		
		add(slider);
		add(tfWinkel);
		lbKopf.setHorizontalAlignment(SwingConstants.CENTER);
		lbKopf.setFont(new Font("Tahoma", Font.BOLD, 12));
		lbKopf.setBounds(25, 11, 188, 14);
		
		add(lbKopf);
	}
	/**
	 * Called by KommandoObjekt only after its range check, so winkel lies within the slider's
	 * min..max.
	 */
	public void update(int winkel) {
		tfWinkel.setText(""+winkel);
		slider.setValue(winkel);
		
	}
}
