/*
 * An exclusive list for the number of wins needed. Its four entries stand for the fixed targets 1,
 * 3, 5 and 10. shows() preselects the row matching Worms_2.PocetVitezstvi, and Back stores the
 * value of the chosen row before returning to Worms_2.nastaveni.
 */
package Worms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

////////////////////////////////////////////////////////////////////////////////////////////////
//Třída: NastaveniVitezstvi
////////////////////////////////////////////////////////////////////////////////////////////////
class NastaveniVitezstvi extends List implements CommandListener
	{
	/**
	 * The row order must match both switch statements below: index 0 to 1 win, index 1 to 3, index
	 * 2 to 5 and index 3 to 10.
	 */
	private static String[] vitezstviArray = {"1 vítězství","3 vítězství","5 vítězství","10 vítězství"};

	private static final Command cmdBack = new Command("Zpět", Command.OK, 0);
	private Display display;

	public NastaveniVitezstvi()
		{
		//konstruktor
		super("Nastavení - vítězství", List.EXCLUSIVE, vitezstviArray, null);
		this.addCommand(cmdBack);
		}
	//konec konstruktoru

	public void shows(Display disp)
		{
		display = disp;
		display.setCurrent(this);
		this.setCommandListener(this);

		// Only the four listed targets are preselected explicitly. Any other stored value leaves
		// the list's own default selection.
		switch (Worms_2.PocetVitezstvi)
			{
			case 1: this.setSelectedIndex(0,true); break;
			case 3: this.setSelectedIndex(1,true); break;
			case 5: this.setSelectedIndex(2,true); break;
			case 10: this.setSelectedIndex(3,true); break;
			}
		}
	//konec shows

	public void commandAction(Command command, Displayable d)
		{
		if (command == cmdBack)
			{
			// This maps the row back to its number of wins; for example, row 2 sets PocetVitezstvi
			// to 5. Because the list is exclusive, one of the four cases applies whenever a row is
			// selected.
			switch (this.getSelectedIndex())
				{
				case 0: Worms_2.PocetVitezstvi = 1; break;
				case 1: Worms_2.PocetVitezstvi = 3; break;
				case 2: Worms_2.PocetVitezstvi = 5; break;
				case 3: Worms_2.PocetVitezstvi = 10; break;
				}

			display.setCurrent(Worms_2.nastaveni);
			} //pokud bylo zvoleno Zpět
		}
	//konec commandAction
	}
//Konec třídy
