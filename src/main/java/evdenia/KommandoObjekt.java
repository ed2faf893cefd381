/*
 * Holds one object's action name, its allowed angle range and its current angle, and keeps its own
 * ObjektPanel in step whenever a command succeeds. The current angle starts at 0, and a rejected
 * command throws WinkelFehler, leaving the angle and the panel unchanged.
 */
package evdenia;

import java.io.Serializable;

public class KommandoObjekt implements Serializable {
	private String objektAktion;
	private int minWinkel, maxWinkel, winkel;
	private ObjektPanel objektPanel;
	public KommandoObjekt(String objektAktion, int minWinkel, int maxWinkel) {
		super();
		this.objektAktion = objektAktion;
		this.minWinkel = minWinkel;
		this.maxWinkel = maxWinkel;
		objektPanel=new ObjektPanel(minWinkel,maxWinkel,winkel,objektAktion);
	}
	public ObjektPanel getObjektPanel() {
		return objektPanel;
	}
	public void absolut(int winkel) throws WinkelFehler {
		if (winkel>=minWinkel&&winkel<=maxWinkel) {
			this.winkel=winkel;
			objektPanel.update(this.winkel);
		}else throw new WinkelFehler(String.format("außerhalb des Winkelbereiches: von %d bis %d", minWinkel,maxWinkel));
		
	}
	/**
	 * Adds the offset to the current angle. Example: range -45..45 and current 30, relativ(20)
	 * gives 50, so it throws and the angle stays 30.
	 */
	public void relativ(int winkel) throws WinkelFehler  {
		int testWinkel=this.winkel+winkel;
		if (testWinkel>=minWinkel&&testWinkel<=maxWinkel) {
			this.winkel=testWinkel;
			objektPanel.update(this.winkel);
		}else throw new WinkelFehler(String.format("außerhalb des Winkelbereiches: von %d bis %d, aktueller Winkel: %d", minWinkel,maxWinkel,this.winkel));
		
	}
	@Override
	public String toString(){
		return objektAktion;
	}
	
}
