/*
 * Runs the Swing control window for six movable objects: the content pane stays hidden until the
 * File menu either builds new KommandoObjekt entries or reads them from a serialized file. After
 * that, the list, angle field and radio buttons send absolute or relative angle commands to the
 * selected entry. The shared array ko holds the objects, and initKommandos wires it into the JList
 * and opens an Objektstatus dialog showing each object's panel. After a successful new or open,
 * both of those items are disabled and save is enabled, and save writes the array in the format
 * open reads.
 */
package evdenia;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class KommandoKonsole extends JFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Fixed at six entries, matching the 2x3 grid in Objektstatus; save writes all six and open
	 * fills from index 0 upward.
	 */
	private KommandoObjekt[] ko=new KommandoObjekt[6];
	private JPanel contentPane;
	private JScrollPane scrollPane=new JScrollPane();
	/**
	 * Created in initKommandos, so it stays null until new or open succeeds.
	 */
	private JList<KommandoObjekt> list;
	private final JLabel lblWinkel = new JLabel("Winkel:");
	private final JRadioButton rbAbs = new JRadioButton("absolut");
	private final JRadioButton rbRel = new JRadioButton("relativ");
	private final ButtonGroup buttonGroup = new ButtonGroup();
	private final JTextField tfWinkel = new JTextField();
	private final JButton btKom = new JButton("Kommando geben");
	private final JTextArea lbMessage = new JTextArea();
	private JMenuBar menuBar;
	private JMenu mnFile;
	private JMenuItem mntmNew;
	private JMenuItem mntmOpen;
	private JMenuItem mntmSave;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					KommandoKonsole frame = new KommandoKonsole();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public KommandoKonsole() {
		tfWinkel.setBounds(227, 56, 61, 20);
		tfWinkel.setColumns(10);
		setTitle("Kommando-Console");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 333, 296);
		setJMenuBar(getMenuBar_1());
		contentPane = new JPanel();
		// Hidden until new or open has filled ko and built the list.
		contentPane.setVisible(false);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		scrollPane.setBounds(49, 57, 126, 117);
		contentPane.add(scrollPane);
		lblWinkel.setBounds(185, 59, 46, 14);
		contentPane.add(lblWinkel);
		rbAbs.setBounds(180, 80, 109, 23);
		contentPane.add(rbAbs);
		rbRel.setBounds(181, 106, 109, 23);
		// Absolute mode is preselected, and the button group below makes the two choices
		// exclusive.
		rbAbs.setSelected(true);
		contentPane.add(rbRel);
		buttonGroup.add(rbAbs);
		buttonGroup.add(rbRel);
		
		contentPane.add(tfWinkel);
		
		btKom.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				testenUndAusführen();
			}
		});
		btKom.setBounds(49, 195, 240, 23);
		
		contentPane.add(btKom);
		lbMessage.setBackground(UIManager.getColor("Panel.background"));
		lbMessage.setEditable(false);
		lbMessage.setRows(2);
		
		lbMessage.setForeground(Color.RED);
		lbMessage.setFont(new Font("Monospaced", Font.PLAIN, 12));
		lbMessage.setLineWrap(true);
		lbMessage.setBounds(10, 11, 279, 35);
		
		contentPane.add(lbMessage);
		// Pressing Enter in the window, for example in the angle field, triggers the command
		// button.
		getRootPane().setDefaultButton(btKom);
	}
	/**
	 * Parses the field, then applies the angle to the selected list entry; range errors from
	 * KommandoObjekt come back as WinkelFehler, and their message is shown in the red text area.
	 * Example: "12.5" fails parseInt, so the message asks for whole numbers and the field is
	 * cleared.
	 */
	protected void testenUndAusführen() {
		// Clears the previous message so only this attempt's outcome shows.
		lbMessage.setText(null);
		try {
			int winkel=Integer.parseInt(tfWinkel.getText());
			KommandoObjekt o=list.getSelectedValue();
			if (o==null){ // a control-click can deselect the entry
				lbMessage.setText("bitte ein Objekt in der Liste wählen");
				return;
			}
			if (rbAbs.isSelected()){ // rb is a Radiobutton
				o.absolut(winkel);
			}else {
				o.relativ(winkel);
			}
		}catch (NumberFormatException e) {
			lbMessage.setText("bitte nur ganze Zahlen als Winkel");
			tfWinkel.setText(null);
		}catch (WinkelFehler e) {
			lbMessage.setText(e.getMessage());
			
		}
	}
	/**
	 * With neu true it replaces all six entries with fresh objects at angle 0; with false it uses
	 * what open already read into ko. Each call builds a new JList over the array and opens a new
	 * status dialog whose panels are the objects' own ObjektPanels.
	 */
	private void initKommandos(boolean neu) {
		if (neu){
			ko[0]=new KommandoObjekt("Körper:Rotieren",-135,135);
			ko[1]=new KommandoObjekt("Schulter:Beugen",-45,45);
			ko[2]=new KommandoObjekt("Arm:Beugen",-45,45);
			ko[3]=new KommandoObjekt("Hand:Beugen", -45,45);
			ko[4]=new KommandoObjekt("Hand:Rotieren",-90,180);
			ko[5]=new KommandoObjekt("Finger:Schließen",0,180);
		}
		list = new JList<>(ko);
		scrollPane.setViewportView(list);
		// Selecting index 0 gives the command button a target straight away.
		list.setSelectedIndex(0);
		new Objektstatus(ko).setVisible(true);
	}
	/**
	 * Each lazy getter builds its menu part once; getMnFile creates all three items before any
	 * listener can run, so the listeners can refer to mntmOpen, mntmNew and mntmSave.
	 */
	private JMenuBar getMenuBar_1() {
		if (menuBar == null) {
			menuBar = new JMenuBar();
			menuBar.add(getMnFile());
		}
		return menuBar;
	}
	private JMenu getMnFile() {
		if (mnFile == null) {
			mnFile = new JMenu("File");
			mnFile.add(getMntmNew());
			mnFile.add(getMntmOpen());
			mnFile.add(getMntmSave());
		}
		return mnFile;
	}
	private JMenuItem getMntmNew() {
		if (mntmNew == null) {
			mntmNew = new JMenuItem("new");
			mntmNew.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg0) {
					initKommandos(true); // initialize new Kommando objects
					mntmOpen.setEnabled(false); // De-activate the open menu item
					mntmNew.setEnabled(false); // De-activate the new menu item
					mntmSave.setEnabled(true); // allow saving file now
					contentPane.setVisible(true); // make the widget visible
					
				}
			});
		}
		return mntmNew;
	}
	private JMenuItem getMntmOpen() {
		if (mntmOpen == null) {
			mntmOpen = new JMenuItem("open");
			mntmOpen.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					open();
				}
			});
		}
		return mntmOpen;
	}
	/**
	 * Reads a count, then that many objects; a cancelled dialog does nothing, and any failure
	 * shows an error dialog and returns before the menus or the content pane change.
	 */
	protected void open() {
		File file=null;
		JFileChooser dialog=new JFileChooser();
		int result=dialog.showOpenDialog(null);
		if (result==JFileChooser.APPROVE_OPTION){ //Okay was pressed
			file=dialog.getSelectedFile();
			try(FileInputStream fileIn=new FileInputStream(file);ObjectInputStream objectIn=new ObjectInputStream(fileIn);){
				// The filter admits classes matching evdenia.*, java.** and javax.swing.** and
				// rejects any other class in the stream; the object graph of each KommandoObjekt
				// includes its Swing ObjektPanel, so javax.swing classes must pass.
				objectIn.setObjectInputFilter(ObjectInputFilter.Config.createFilter("evdenia.*;java.**;javax.swing.**;!*"));
				int anzahl=objectIn.readInt();
				// A count above six throws ArrayIndexOutOfBoundsException, which ends in the catch
				// below.
				for (int i=0; i<anzahl;i++){
					ko[i]=(KommandoObjekt)objectIn.readObject();
				}
			}catch (Exception e) {
				JOptionPane.showMessageDialog(this, "Fehler beim Lesen: "+e);
				return;
			}
			initKommandos(false);
			mntmOpen.setEnabled(false); // De-activate the open menu item
			mntmNew.setEnabled(false); // De-activate the new menu item
			mntmSave.setEnabled(true); // allow saving file now
			contentPane.setVisible(true); // make the widget visible
		}
		
	}
	private JMenuItem getMntmSave() {
		if (mntmSave == null) {
			mntmSave = new JMenuItem("save");
			mntmSave.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					save();
				}
			});
			// Save stays off until new or open has filled ko.
			mntmSave.setEnabled(false);
			
		}
		return mntmSave;
	}
	/**
	 * Writes the array length as an int, then each object in index order, which is the layout open
	 * expects; a chosen existing file is overwritten without a confirmation.
	 */
	protected void save() {
		File file=null;
		JFileChooser dialog=new JFileChooser();
		int result=dialog.showSaveDialog(null);
		if (result==JFileChooser.APPROVE_OPTION){ //Okay was pressed
			file=dialog.getSelectedFile();
			try(FileOutputStream fileOut=new FileOutputStream(file);ObjectOutputStream objectOut=new ObjectOutputStream(fileOut);){
				objectOut.writeInt(ko.length);
				for (int i=0; i<ko.length;i++){
					objectOut.writeObject(ko[i]);
				}
			}catch (Exception e) {
				JOptionPane.showMessageDialog(this, "Fehler beim Schreiben: "+e);
			}
		}
		
	}
}
