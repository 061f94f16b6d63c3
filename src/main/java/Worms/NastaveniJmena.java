/*
 * A form for editing player names. One text field is built for each of the four slots from
 * Worms_2.jmenaArray, but only the first Worms_2.PocetWormu fields are added to the form. On Back,
 * the visible fields are copied back into jmenaArray and control returns to Worms_2.nastaveni.
 */
package Worms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

////////////////////////////////////////////////////////////////////////////////////////////////
//Třída: NastaveniJmena
////////////////////////////////////////////////////////////////////////////////////////////////
class NastaveniJmena extends Form implements CommandListener
	{
	/**
	 * These fields initialise before the constructor body runs, so they capture the names as they
	 * are at construction. The limit of 8 characters matches the 8-character name fields Nastaveni
	 * writes to the settings file.
	 */
	TextField[] pole = { new TextField(null, Worms_2.jmenaArray[0], 8, TextField.ANY ), new TextField(null, Worms_2.jmenaArray[1], 8, TextField.ANY ), new TextField(null, Worms_2.jmenaArray[2], 8, TextField.ANY ), new TextField(null, Worms_2.jmenaArray[3], 8, TextField.ANY ) };

	private static final Command cmdBack = new Command("Zpět", Command.OK, 0);
	private Display display;

	public NastaveniJmena()
		{
		//konstruktor
		super("Nastavení - jména");

		// Only the active players get a field on screen. The remaining slots are built but never
		// shown.
		for (int i=0;i<Worms_2.PocetWormu;i++)
			this.append(pole[i]);

		this.addCommand(cmdBack);
		}
	//konec konstruktoru

	public void shows(Display disp)
		{
		display = disp;
		display.setCurrent(this);
		this.setCommandListener(this);
		}
	//konec shows

	public void commandAction(Command command, Displayable d)
		{
		if (command == cmdBack)
			{
			// The loop uses the same bound as the constructor, so only names shown on the form are
			// overwritten. The other slots keep their old names.
			for (int i=0;i<Worms_2.PocetWormu;i++)
				Worms_2.jmenaArray[i] = pole[i].getString();

			display.setCurrent(Worms_2.nastaveni);
			return;
			} //pokud bylo zvoleno Zpět
		}
	//konec commandAction
	}
//Konec třídy
