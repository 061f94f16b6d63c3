/*
 * The settings menu. It is an implicit list with four entries, and picking one builds a fresh
 * sub-screen and shows it on the same Display. Each sub-screen writes its choices straight into
 * Worms_2 statics, then returns to Worms_2.nastaveni. Back serialises those statics into a device
 * file named "nastaveni" with the Siemens File API. It then clears the sub-screen references and
 * shows Worms_2.welcomecanvas, after an error alert when the file could not be written.
 */
package Worms;

import com.siemens.mp.io.File;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

////////////////////////////////////////////////////////////////////////////////////////////////
//Třída: Nastaveni
////////////////////////////////////////////////////////////////////////////////////////////////
class Nastaveni extends List implements CommandListener
	{
	/**
	 * The order of these labels matters: commandAction maps selected indexes 0 to 3 to the
	 * sub-screens in exactly this order.
	 */
	private static String[] uvodArray = { "Grafika", "Počet hráčů", "Jména hráčů", "Počet vítězství" };
	static NastaveniGrafika grafika;
	static NastaveniPocet pocet;
	static NastaveniJmena jmena;
	static NastaveniVitezstvi vitezstvi;

	private static final Command cmdBack = new Command("Zpět", Command.OK, 0);
	private Display display;

	public Nastaveni()
		{
		//konstruktor
		super("Nastavení", List.IMPLICIT, uvodArray, null);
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
			//Zapiš nastavení
			Alert chyba = null;
			try
				{
				// The file is deleted and reopened, so each save writes the whole record from
				// scratch.
				if (File.exists("nastaveni")>=0) File.delete("nastaveni");
				File f = new File();
				int conn = f.open("nastaveni");

				String[] Mezery={"","","",""};
				// Pads each of the four names with trailing spaces to 8 characters, so every name
				// field has a fixed width. For example, "Pepa" (4 chars) gets 4 spaces. A name
				// already 8 or more characters long is kept unchanged.
				for (int i=0;i<4;i++)
					{ //zarovnej jména na osm znaků
					String tmp = Worms_2.jmenaArray[i];
					if (tmp.length()<8)
						{
						String mezery = "";
						for (int j=0;j<8-tmp.length();j++)
							mezery = mezery + " ";
						tmp = tmp + mezery;                     
						}
					Mezery[i]=tmp;
					}

				// The record is eight fields, each ended by ';'. For example, with fire on, frame
				// off, 2 worms and 3 wins it reads "jo;ne;2;" followed by four 9-character name
				// fields and "3;". All four names are saved even when fewer players are active.
				String[] Nastav={"","",Worms_2.PocetWormu+";",Mezery[0]+";",Mezery[1]+";",Mezery[2]+";",Mezery[3]+";",Worms_2.PocetVitezstvi+";"};

				//0,1 - grafika; 2 - pocet worms; 3-6 - jmena; 7 - pocet vitezstvi
				//Worms_2.PocetWormu je int; jmena jsou Stringy(8 + ";");
				//Worms_2.PocetVitezstvi je int

				if (Worms_2.ZobrazitFire) Nastav[0]="jo;";
				else Nastav[0]="ne;";
				if (Worms_2.ZobrazitRamec) Nastav[1]="jo;";
				else Nastav[1]="ne;";

				// The fields are written in array order, so anything reading the file must parse
				// them in the same order.
				try
					{
					for (int i=0;i<8;i++)
						{
						byte[] data = Nastav[i].getBytes();
						f.write(conn, data, 0, data.length);
						}
					}
				finally
					{
					f.close(conn);
					}
				}
			catch (IOException ex)
				{
				chyba = new Alert("Chyba", "Nastavení se nepodařilo uložit.", null, AlertType.ERROR);
				}
			//Konec zápisu nastavení

			//Vynuluj všechny formuláře nastavení
			grafika = null;
			// The references are dropped here. Each sub-screen is rebuilt on its next selection,
			// so it reads the current values again.
			pocet = null;
			jmena = null;
			vitezstvi = null;
			//Zpět na začáteční obrazovku, při chybě zápisu přes hlášení
			if (chyba == null) display.setCurrent(Worms_2.welcomecanvas);
			else display.setCurrent(chyba, Worms_2.welcomecanvas);
			} //pokud bylo zvoleno Zpět
		// An implicit list reports a selection as SELECT_COMMAND, not as an added command.
		if (command == List.SELECT_COMMAND)
			{
			switch (this.getSelectedIndex())
				{
				// A new instance is made on every selection, so its controls start from the
				// current Worms_2 values.
				case 0: grafika = new NastaveniGrafika();
						grafika.shows(display);
						break;
				case 1: pocet = new NastaveniPocet();
						pocet.shows(display);
						break;
				case 2: jmena = new NastaveniJmena();
						jmena.shows(display);
						break;
				case 3: vitezstvi = new NastaveniVitezstvi();
						vitezstvi.shows(display);
						break;
				}
			}
		}
	//konec commandAction
	}
//Konec třídy
