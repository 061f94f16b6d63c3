/*
 * The MIDlet that starts the game and joins its screens. It holds the shared static state that
 * every screen reads and writes: the settings (names, number of players, wins needed, graphics
 * flags), the screens, the Mode (1 in the menu, 2 in the game) and the game itself: terrain,
 * tanks, the flying shell, money, weapon stocks and wins. startApp shows the loading text, reads
 * the settings file "nastaveni" that Nastaveni writes, and then shows the intro image with the
 * menu commands. A new game runs in its own thread (run): rounds, results, shop and game over.
 */
package Worms;

import com.siemens.mp.io.File;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import java.util.Random;

////////////////////////////////////////////////////////////////////////////////////////////////
//Třída: Worms_2
////////////////////////////////////////////////////////////////////////////////////////////////
public class Worms_2 extends MIDlet implements CommandListener, Runnable
	{
	//Nastavení (výchozí hodnoty, pokud soubor "nastaveni" neexistuje)
	static String[] jmenaArray = { "Hráč 1", "Hráč 2", "Hráč 3", "Hráč 4" };
	static int PocetWormu = 2;
	static int PocetVitezstvi = 3;
	static boolean ZobrazitFire = true;
	static boolean ZobrazitRamec = true;

	static int Mode = 1; //1 - menu, 2 - hra
	static volatile boolean Pokracovat;

	//Obrazovky
	static WelcomeCanvas welcomecanvas;
	static WormsCanvas canvas;
	static Nastaveni nastaveni;
	static Obchod obchod;

	//Mapa: šířka větší než herní plocha 101 x 48, teren[x] je výška povrchu ve sloupci x
	static final int SIRKA_MAPY = 200;
	static final int VYSKA_MAPY = 48;
	static final int SIRKA_OKNA = 101;
	static int[] teren = new int[SIRKA_MAPY];
	static int mapX; //posun mapy, 0 až SIRKA_OKNA - SIRKA_MAPY

	//Hra
	static Worm[] Wormove = new Worm[4];
	static int NaTahu;
	static int[] Vitezstvi = new int[4];
	static int[] penize = new int[4];
	static int[][] zbrane = new int[4][3]; //počet kusů každé ze tří zbraní
	static final int[] SILA = { 25, 40, 60 }; //ubrané životy podle zbraně
	static final int[] DOSAH = { 6, 9, 12 }; //poloměr výbuchu podle zbraně
	static final int ODMENA_VITEZ = 300;
	static final int ODMENA = 100;
	static final int[] BARVY = { 0x0000C0, 0xC00000, 0x806000, 0x800080 };

	//Klávesy (nastavuje WormsCanvas)
	static volatile boolean DOLEVA, DOPRAVA, FIRE, MAPDOLEVA, MAPDOPRAVA;
	static long TimerFire;

	//Letící střela
	static final double GRAVITACE = 0.1;
	static final double RYCHLOST_NA_DILEK = 0.22;
	static boolean Strela;
	static double StrelaX, StrelaY, StrelaVx, StrelaVy;
	static int StrelaZbran;

	static final Command cmdHra = new Command("Nová hra", Command.SCREEN, 1);
	static final Command cmdNastaveni = new Command("Nastavení", Command.SCREEN, 2);
	static final Command cmdNavod = new Command("Návod", Command.SCREEN, 3);
	static final Command cmdKonec = new Command("Konec", Command.EXIT, 4);
	private Display display;

	public void startApp()
		{
		if (display != null) return; //pokračování po pauze
		display = Display.getDisplay(this);
		welcomecanvas = new WelcomeCanvas();
		WelcomeCanvas.Nahravani = true;
		display.setCurrent(welcomecanvas);

		nactiNastaveni();
		welcomecanvas.buildImage();
		nastaveni = new Nastaveni();

		welcomecanvas.addCommand(cmdHra);
		welcomecanvas.addCommand(cmdNastaveni);
		welcomecanvas.addCommand(cmdNavod);
		welcomecanvas.addCommand(cmdKonec);
		welcomecanvas.setCommandListener(this);
		WelcomeCanvas.Nahravani = false;
		welcomecanvas.repaint();
		}
	//konec startApp

	/**
	 * Reads the record that Nastaveni writes: eight fields, each ended by ';', in the order fire,
	 * frame, number of worms, four names padded to 8 characters, number of wins. When the file is
	 * absent the defaults stay.
	 */
	static void nactiNastaveni()
		{
		try
			{
			if (File.exists("nastaveni")<0) return;
			File f = new File();
			int conn = f.open("nastaveni");
			byte[] data = new byte[f.length(conn)];
			f.read(conn, data, 0, data.length);
			f.close(conn);

			String zaznam = new String(data);
			String[] Nastav = new String[8];
			int zacatek = 0;
			for (int i=0;i<8;i++)
				{
				int konec = zaznam.indexOf(';', zacatek);
				Nastav[i] = zaznam.substring(zacatek, konec);
				zacatek = konec + 1;
				}

			ZobrazitFire = Nastav[0].equals("jo");
			ZobrazitRamec = Nastav[1].equals("jo");
			PocetWormu = Integer.parseInt(Nastav[2]);
			for (int i=0;i<4;i++)
				jmenaArray[i] = Nastav[3+i].trim(); //odstraň zarovnání na osm znaků
			PocetVitezstvi = Integer.parseInt(Nastav[7]);
			}
		catch (Exception ex)
			{
			}
		}
	//konec nactiNastaveni

	public void commandAction(Command command, Displayable d)
		{
		if (command == cmdHra)
			{
			Mode = 2;
			canvas = new WormsCanvas();
			canvas.buildImages();
			canvas.addCommand(cmdNavod);
			canvas.addCommand(cmdKonec);
			canvas.setCommandListener(this);
			new Thread(this).start();
			}
		if (command == cmdNastaveni) nastaveni.shows(display);
		//Návod se podle Mode vrací do menu, nebo do hry
		if (command == cmdNavod) new Navod().shows(display);
		if (command == cmdKonec)
			{
			destroyApp(true);
			notifyDestroyed();
			}
		}
	//konec commandAction

	/**
	 * The game thread. A new game resets wins, money and weapon stocks, then plays rounds until a
	 * player reaches PocetVitezstvi. It ends early when Mode leaves 2.
	 */
	public void run()
		{
		for (int i=0;i<4;i++)
			{
			Vitezstvi[i] = 0;
			penize[i] = 0;
			zbrane[i][0] = 10;
			zbrane[i][1] = 0;
			zbrane[i][2] = 0;
			}
		while (Mode == 2)
			{
			noveKolo();
			display.setCurrent(canvas);
			while (Mode == 2 && !konecKola())
				{
				krok();
				canvas.repaint();
				spi(40);
				}
			if (Mode != 2) return;

			int vitez = vyhodnotKolo();
			Pokracovat = false;
			new Poradi().shows(display);
			if (!cekej()) return;

			if (vitez >= 0 && Vitezstvi[vitez] >= PocetVitezstvi)
				{
				GameOver.Hrac = vitez;
				Pokracovat = false;
				display.setCurrent(new GameOver());
				if (!cekej()) return;
				Mode = 1;
				display.setCurrent(welcomecanvas);
				return;
				}

			for (int i=0;i<PocetWormu;i++)
				{ //každý hráč postupně nakupuje
				Pokracovat = false;
				obchod = new Obchod(jmenaArray[i], penize[i], i);
				obchod.shows(display);
				if (!cekej()) return;
				}
			}
		}
	//konec run

	/**
	 * Waits until a screen sets Pokracovat. Returns false when the game was ended meanwhile.
	 */
	private static boolean cekej()
		{
		while (!Pokracovat && Mode == 2) spi(50);
		return Mode == 2;
		}

	private static void spi(long ms)
		{
		try
			{
			Thread.sleep(ms);
			}
		catch (InterruptedException ex)
			{
			}
		}

	/**
	 * Makes fresh hilly terrain and stands PocetWormu tanks with full life evenly across it.
	 */
	static void noveKolo()
		{
		Random r = new Random();
		double f1 = 0.02 + r.nextInt(30) / 1000.0, f2 = 0.08 + r.nextInt(60) / 1000.0;
		double p1 = r.nextInt(628) / 100.0, p2 = r.nextInt(628) / 100.0;
		for (int x=0;x<SIRKA_MAPY;x++)
			teren[x] = 34 + (int) (7 * Math.sin(f1 * x + p1) + 3 * Math.sin(f2 * x + p2));

		for (int i=0;i<PocetWormu;i++) //levá polovina míří doprava, pravá doleva
			Wormove[i] = new Worm((i + 1) * SIRKA_MAPY / (PocetWormu + 1) - 3, 2 * i < PocetWormu ? 45 : 135);
		Strela = false;
		NaTahu = 0;
		pripravTah();
		}
	//konec noveKolo

	/**
	 * Turns the map so that the tank on turn stands in the middle of the game area.
	 */
	static void pripravTah()
		{
		Worm w = Wormove[NaTahu];
		mapX = Math.max(SIRKA_OKNA - SIRKA_MAPY, Math.min(0, SIRKA_OKNA / 2 - w.PosX - w.Width / 2));
		}

	static int zivych()
		{
		int zivi = 0;
		for (int i=0;i<PocetWormu;i++)
			if (!Wormove[i].Mrtev) zivi++;
		return zivi;
		}

	static boolean konecKola()
		{
		return !Strela && zivych() <= 1;
		}

	/**
	 * Ends the round: the surviving tank (if any) gets a win, every player earns money and the
	 * winner more. Returns the winner's index, or -1 when no tank survived.
	 */
	static int vyhodnotKolo()
		{
		int vitez = -1;
		for (int i=0;i<PocetWormu;i++)
			if (!Wormove[i].Mrtev) vitez = i;
		if (vitez >= 0) Vitezstvi[vitez]++;
		for (int i=0;i<PocetWormu;i++)
			penize[i] += (i == vitez) ? ODMENA_VITEZ : ODMENA;
		return vitez;
		}

	/**
	 * One tick of the game: the held keys turn the barrel, scroll the map and charge the shot,
	 * and the shell flies on.
	 */
	static void krok()
		{
		Worm w = Wormove[NaTahu];
		if (DOLEVA) w.otoc(w.Uhel + 3);
		if (DOPRAVA) w.otoc(w.Uhel - 3);
		if (MAPDOLEVA) mapX = Math.min(0, mapX + 3);
		if (MAPDOPRAVA) mapX = Math.max(SIRKA_OKNA - SIRKA_MAPY, mapX - 3);
		if (FIRE) w.RychlostStrely = (int) Math.min(23, (System.currentTimeMillis() - TimerFire) / 60);
		if (Strela) letStrely();
		}
	//konec krok

	/**
	 * Moves the shell by one tick under gravity, one pixel at a time, so it cannot pass through a
	 * tank. It explodes on the terrain or a living tank; leaving the map ends it without harm.
	 */
	static void letStrely()
		{
		StrelaVy += GRAVITACE;
		int kroku = (int) Math.ceil(Math.max(Math.abs(StrelaVx), Math.abs(StrelaVy)));
		for (int k=0;k<kroku;k++)
			{
			StrelaX += StrelaVx / kroku;
			StrelaY += StrelaVy / kroku;
			int x = (int) StrelaX, y = (int) StrelaY;
			if (StrelaX < 0 || x >= SIRKA_MAPY || y >= VYSKA_MAPY)
				{
				dalsiTah();
				return;
				}
			if (y >= teren[x] || zasahTanku(x, y))
				{
				vybuch(x, y, StrelaZbran);
				dalsiTah();
				return;
				}
			}
		}
	//konec letStrely

	static boolean zasahTanku(int x, int y)
		{
		for (int i=0;i<PocetWormu;i++)
			{
			Worm w = Wormove[i];
			if (!w.Mrtev && x >= w.PosX && x < w.PosX + w.Width && y >= w.PosY && y < w.PosY + w.Height) return true;
			}
		return false;
		}

	/**
	 * Every living tank whose centre lies within the weapon's reach of (x, y) loses the weapon's
	 * strength in life; a tank left with no life is dead.
	 */
	static void vybuch(int x, int y, int zbran)
		{
		int dosah = DOSAH[zbran - 1];
		for (int i=0;i<PocetWormu;i++)
			{
			Worm w = Wormove[i];
			int dx = w.PosX + w.Width / 2 - x, dy = w.PosY + w.Height / 2 - y;
			if (!w.Mrtev && dx * dx + dy * dy <= dosah * dosah)
				{
				w.Zivoty -= SILA[zbran - 1];
				if (w.Zivoty <= 0) w.Mrtev = true;
				}
			}
		}
	//konec vybuch

	/**
	 * After a shot, the turn passes to the next living tank, unless the round is over.
	 */
	static void dalsiTah()
		{
		Strela = false;
		if (zivych() <= 1) return;
		do
			NaTahu = (NaTahu + 1) % PocetWormu;
		while (Wormove[NaTahu].Mrtev);
		pripravTah();
		}
	//konec dalsiTah

	/**
	 * Draws the game area: terrain, living tanks and the flying shell, shifted by mapX.
	 */
	static void drawAll(Graphics g)
		{
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
		g.setClip(0, 0, SIRKA_OKNA, VYSKA_MAPY);
		g.setColor(0x008000);
		for (int x=0;x<SIRKA_OKNA;x++)
			g.drawLine(x, teren[x - mapX], x, VYSKA_MAPY - 1);
		for (int i=0;i<PocetWormu;i++)
			{
			Worm w = Wormove[i];
			g.setColor(BARVY[i]);
			if (!w.Mrtev) g.fillRect(w.PosX + mapX, w.PosY, w.Width, w.Height);
			}
		g.setColor(0x000000);
		if (Strela) g.fillRect((int) StrelaX + mapX - 1, (int) StrelaY - 1, 3, 3);
		g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
		}
	//konec drawAll

	public void pauseApp()
		{
		}

	/**
	 * Leaving Mode 2 ends the game thread.
	 */
	public void destroyApp(boolean unconditional)
		{
		Mode = 0;
		}
	}
//Konec třídy
