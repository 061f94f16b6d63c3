/*
 * The shop entry screen for one player. It shows that player's balance as the first item, followed
 * by a choice group of shop categories. OK opens ObchodZbrane for the player at index NaTahu.
 * "Ukončit nákup" sets the shared flag Worms_2.Pokracovat to true.
 */
package Worms;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

////////////////////////////////////////////////////////////////////////////////////////////////
//Class: Obchod
////////////////////////////////////////////////////////////////////////////////////////////////
class Obchod extends Form implements CommandListener
	{
	private static String[] vyber = {"Zbraně"};
	/**
	 * Static, so every Obchod instance shares it. Constructing a new shop replaces the group that
	 * commandAction reads.
	 */
	private static ChoiceGroup group;
	/**
	 * Index of the player shopping. It is also static, so the most recently constructed shop sets
	 * it for all instances.
	 */
	private static int NaTahu;

	private static final Command cmdOk = new Command("Vybrat volbu", Command.OK, 0);
	private static final Command cmdKonec = new Command("Ukončit nákup", Command.SCREEN, 1);
	private Display display;

	public Obchod(String Hrac, int Penize, int naTahu)
		{
		super("Obchod - " + Hrac);
		// This balance label must stay item 0. ObchodZbrane deletes and reinserts item 0 to
		// refresh the balance after buying.
		this.append("Konto: "+Penize+"Kč");

		group = new ChoiceGroup("", Choice.EXCLUSIVE, vyber, null);
		this.append(group);

		this.addCommand(cmdOk);
		this.addCommand(cmdKonec);

		NaTahu = naTahu;
		}

	public void shows(Display disp)
		{
		display = disp;
		display.setCurrent(this);
		this.setCommandListener(this);
		}

	public void commandAction(Command command, Displayable d)
		{
		if (command == cmdKonec)
			{
			//Pokracuj hrou
			Worms_2.Pokracovat = true;
			}
		if (command == cmdOk)
			{
			// Only category 0 (weapons) exists, so other indexes do nothing.
			switch (group.getSelectedIndex())
				{
				case 0: new ObchodZbrane(NaTahu).shows(display);
						break;
				}
			}
		}
	}
