/*
 * A multiple-choice list for two display toggles. shows() ticks the boxes from
 * Worms_2.ZobrazitFire and ZobrazitRamec, and Back copies the ticks back into those flags before
 * returning to Worms_2.nastaveni. They reach the settings file only when the Nastaveni screen
 * itself is left with Back.
 */
package Worms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

////////////////////////////////////////////////////////////////////////////////////////////////
//Třída: NastaveniGrafika
////////////////////////////////////////////////////////////////////////////////////////////////
class NastaveniGrafika extends List implements CommandListener
	{
	/**
	 * Index 0 maps to ZobrazitFire and index 1 to ZobrazitRamec. commandAction relies on this
	 * order.
	 */
	private static String[] grafikaArray = {"Zobrazit fire","Zobrazit rámec"};

	private static final Command cmdBack = new Command("Zpět", Command.OK, 0);
	private Display display;

	public NastaveniGrafika()
		{
		//konstruktor
		super("Nastavení - grafika", List.MULTIPLE, grafikaArray, null);
		this.addCommand(cmdBack);
		}
	//konec konstruktoru

	public void shows(Display disp)
		{
		display = disp;
		display.setCurrent(this);
		this.setCommandListener(this);

		// The boxes are preloaded from the shared flags each time the screen is shown.
		this.setSelectedIndex(0,Worms_2.ZobrazitFire);
		this.setSelectedIndex(1,Worms_2.ZobrazitRamec);
		}
	//konec shows

	public void commandAction(Command command, Displayable d)
		{
		if (command == cmdBack)
			{
			// Changes are committed only on Back. Until then the flags keep their old values.
			if (this.isSelected(0)) Worms_2.ZobrazitFire=true;
			else Worms_2.ZobrazitFire=false;
			if (this.isSelected(1)) Worms_2.ZobrazitRamec=true;
			else Worms_2.ZobrazitRamec=false;

			display.setCurrent(Worms_2.nastaveni);
			}
		}
	//konec commandAction
	}
//Konec třídy
