/*
 * A results form that lists the win count of each active player, one line per player. Each name is
 * padded with spaces so the colons line up. OK sets the shared flag Worms_2.Pokracovat to true.
 */
package Worms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

////////////////////////////////////////////////////////////////////////////////////////////////
//Class: Poradi
////////////////////////////////////////////////////////////////////////////////////////////////
class Poradi extends Form implements CommandListener
	{
	private static final Command cmdBack = new Command("OK", Command.OK, 0);
	private Display display;

	public Poradi()
		{
		super("Počet vítězství");

		for (int i=0;i<Worms_2.PocetWormu;i++)
			{
			// For example, "Pepa" gives mezer = 4, so the line becomes "Pepa" plus 5 spaces, ":  "
			// and the count. Names of up to 8 characters therefore put their colon at the same
			// column. A longer name makes mezer negative, so it gets only the single trailing
			// space.
			int mezer = 8 - Worms_2.jmenaArray[i].length();
			String mezery = "";
			for (int j=0;j<mezer;j++) mezery = mezery + " ";
			String mezeryKonec = mezery + " ";
			this.append(""+Worms_2.jmenaArray[i] + mezeryKonec + ":  " + Worms_2.Vitezstvi[i]);
			}

		this.addCommand(cmdBack);
		}

	public void shows(Display disp)
		{
		display = disp;
		display.setCurrent(this);
		this.setCommandListener(this);
		}

	public void commandAction(Command command, Displayable d)
		{
		if (command == cmdBack)
			{
			Worms_2.Pokracovat = true;
			}
		}
	}
