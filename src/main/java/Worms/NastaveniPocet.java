/*
 * An exclusive list for choosing the number of players. List index i stands for i+2 players.
 * shows() preselects the current Worms_2.PocetWormu, and Back stores the chosen count before
 * returning to Worms_2.nastaveni.
 */
package Worms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

////////////////////////////////////////////////////////////////////////////////////////////////
//Třída: NastaveniPocet
////////////////////////////////////////////////////////////////////////////////////////////////
class NastaveniPocet extends List implements CommandListener
	{
	/**
	 * The three entries cover 2, 3 and 4 players at indexes 0, 1 and 2.
	 */
	private static String[] pocetArray = {"2 hráči","3 hráči","4 hráči"};

	private static final Command cmdBack = new Command("Zpet", Command.OK, 0);
	private Display display;

	public NastaveniPocet()
		{
		//konstruktor
		super("Nastavení - počet", List.EXCLUSIVE, pocetArray, null);
		this.addCommand(cmdBack);
		}
	//konec konstruktoru

	public void shows(Display disp)
		{
		display = disp;
		display.setCurrent(this);
		this.setCommandListener(this);
		// Converts the count to an index; for example, 3 players becomes index 1. This expects
		// PocetWormu to be in the range 2 to 4.
		this.setSelectedIndex(Worms_2.PocetWormu-2,true);
		}
	//konec shows

	public void commandAction(Command command, Displayable d)
		{
		if (command == cmdBack)
			{
			// This is the inverse mapping; for example, index 2 gives 4 players.
			Worms_2.PocetWormu=this.getSelectedIndex()+2;
			display.setCurrent(Worms_2.nastaveni);
			} //pokud bylo zvoleno Zpět
		}
	//konec commandAction
	}
//Konec třídy
