/*
 * Opens a borderless window that lays out the six objects' panels in a 2x3 grid and ignores close
 * requests. Without a title bar, it is moved by dragging its background: a press records the mouse
 * position inside the dialog, and each drag keeps that point under the cursor.
 */
package evdenia;

import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class Objektstatus extends JDialog {

	  private int xOffset = 0;
	  private int yOffset = 0;
	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();

	/**
	 * Create the dialog.
	 */
	public Objektstatus(KommandoObjekt[] ko) {
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setUndecorated(true);
		setBounds(100, 100, 900, 500);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPanel.setLayout(new GridLayout(2, 3, 2, 2));
		setContentPane(contentPanel);
		for (KommandoObjekt k:ko) {
			contentPanel.add(k.getObjektPanel());
		}
        // Example: a press at (20,10) inside the dialog, followed by a drag to screen point
        // (520,310), places the dialog at (500,300).
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent me) {
              xOffset = me.getX();
              yOffset = me.getY();
            }
          });
        addMouseMotionListener(new MouseAdapter() {
          public void mouseDragged(MouseEvent me) {
            setLocation((me.getXOnScreen() - xOffset), (me.getYOnScreen() - yOffset));
          }
        });
	}

}
