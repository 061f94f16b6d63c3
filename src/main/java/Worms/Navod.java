/*
 * A help form showing a single block of instruction text. Back chooses where to return from
 * Worms_2.Mode: value 1 goes to the welcome canvas, and any other value goes to the game canvas.
 */
package Worms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

////////////////////////////////////////////////////////////////////////////////////////////////
//Class: Navod
////////////////////////////////////////////////////////////////////////////////////////////////
class Navod extends Form implements CommandListener
	{
	private static final Command cmdBack = new Command("Zpet", Command.OK, 0);
	private Display display;

	public Navod()
		{
		super("Návod");

		// The text explains the controls: keys 4 and 6 change the barrel angle, * switches weapon,
		// and holding 5 charges the shot, which fires on release.
		this.append("Cílem hry je rozstřílet nepřátelské tanky a zůstat jako jediný na živu. Klávesami 4 a 6 měnite úhel hlavně. Klávesou * zbraň. Při držení klávesy 5 se 'nabíjí' síla výstřelu. Při puštění klávesy 5 střela vystřelí. Vpravo dole vidíte životnost, uprostřed jméno hráče na tahu a vlevo sílu výstřelu.");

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
			// The same help screen is reachable from two places, so Mode decides which screen Back
			// returns to.
			if (Worms_2.Mode==1) display.setCurrent(Worms_2.welcomecanvas);
			else display.setCurrent(Worms_2.canvas);
			}
		}
	}
