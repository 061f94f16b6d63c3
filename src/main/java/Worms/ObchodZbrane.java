/*
 * A weapon shop list for one player. Each row shows a price label, the number of that weapon the
 * player owns from Worms_2.zbrane[NaTahu], and an icon. Selecting a row buys one unit if
 * Worms_2.penize[NaTahu] covers the price; the owned count rises, the money falls, and the row is
 * redrawn. OK rewrites the balance line in the Worms_2.obchod form and shows that form again.
 */
package Worms;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

////////////////////////////////////////////////////////////////////////////////////////////////
//Class: ObchodZbrane
////////////////////////////////////////////////////////////////////////////////////////////////
class ObchodZbrane extends List implements CommandListener
	{
	/**
	 * Price of weapon i. Each price must match its label in zbraneArray and its column in
	 * Worms_2.zbrane.
	 */
	final static int cena[] = {100, 200, 300};
	/**
	 * Row prefixes; the owned count and "ks" are appended after them.
	 */
	static String[] zbraneArray = {"100Kč    ", "200Kč    ", "300Kč    "};
	/**
	 * Static, so the most recent constructor call decides which player's money and weapons every
	 * instance changes.
	 */
	static int NaTahu;

	private static final Command cmdBack = new Command("OK", Command.OK, 0);
	private Display display;

	public ObchodZbrane(int naTahu)
		{
		//konstruktor
		super("Obchod - zbraně", List.IMPLICIT);

		NaTahu = naTahu;
		this.addCommand(cmdBack);
		}
	//konec konstruktoru

	public void shows(Display disp)
		{
		display = disp;
		display.setCurrent(this);
		this.setCommandListener(this);

		try
			{
			// Icons load from Worms/zbran1.png to zbran3.png. An IOException stops the loop, so
			// rows after a failed image are never added.
			for (int i=0;i<3;i++)
				this.append(zbraneArray[i] + Worms_2.zbrane[NaTahu][i] + "ks", Image.createImage("Worms/zbran"+(i+1)+".png"));
			}
		catch (IOException e) {}
		}
	//konec shows

	public void commandAction(Command command, Displayable d)
		{
		// This replaces item 0 of the shop form with the new balance. It relies on the first item of
		// the Worms_2.obchod form being the balance line.
		if (command == cmdBack)
			{
			Worms_2.obchod.delete(0);
			Worms_2.obchod.insert(0, new StringItem(null, "Konto: "+Worms_2.penize[NaTahu]+"Kč"));
			display.setCurrent(Worms_2.obchod);
			}

		if (command == List.SELECT_COMMAND)
			{
			// Worked example: with a balance of 250, picking row 1 (price 200) raises the count by
			// one and leaves 50. A second pick then fails the check because 50 is less than 200.
			int i=0;
			switch (this.getSelectedIndex()) //smazat položku a zase ji vložit se změněným počtem
				{
				// Each case buys only when the balance is at least the price, so the balance never
				// goes below zero here.
				case 0: if (Worms_2.penize[NaTahu]>=cena[0])
							{
							i=0;
							Worms_2.zbrane[NaTahu][i]++;
							Worms_2.penize[NaTahu] -= cena[i];
							//Ulož si obrázek
							Image image=this.getImage(0);
							//Vymazat Item i s obrázkem
							// The row is deleted and reinserted with the new count, keeping the
							// saved image, so the label shows the updated count.
							this.delete(0);
							this.insert(0, zbraneArray[0]+Worms_2.zbrane[NaTahu][i]+"ks", image);
							// Reselecting keeps the cursor on the row just bought, instead of
							// wherever the delete moved it.
							this.setSelectedIndex(0,true);
							}
						break;
				case 1: if (Worms_2.penize[NaTahu]>=cena[1])
							{
							i=1;
							Worms_2.zbrane[NaTahu][i]++;
							Worms_2.penize[NaTahu] -= cena[i];
							//Ulož si obrázek
							Image image=this.getImage(i);
							//Vymazat Item i s obrázkem
							this.delete(i);
							this.insert(i, zbraneArray[i]+Worms_2.zbrane[NaTahu][i]+"ks", image);
							this.setSelectedIndex(i,true);
							}
						break;
				case 2: if (Worms_2.penize[NaTahu]>=cena[2])
							{
							i=2;
							Worms_2.zbrane[NaTahu][i]++;
							Worms_2.penize[NaTahu] -= cena[i];
							//Ulož si obrázek
							Image image=this.getImage(i);
							//Vymazat Item i s obrázkem
							this.delete(i);
							this.insert(i, zbraneArray[i]+Worms_2.zbrane[NaTahu][i]+"ks", image);
							this.setSelectedIndex(i,true);
							}
						break;
				}
			}
		}
	//konec commandAction
	}
//Konec třídy
