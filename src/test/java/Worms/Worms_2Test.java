/*
 * Runs Worms_2 inside MicroEmulator without a window (org.microemu.app.Headless) and drives its
 * screens the way their command and key handlers are called by the phone.
 */
package Worms;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class Worms_2Test
	{
	static MIDlet midlet;
	static Display display;

	@BeforeAll
	static void spust() throws Exception
		{
		// Deleting the settings file first makes nactiNastaveni find nothing, so test 1 sees the
		// defaults. The folder comes from the same system property that com.siemens.mp.io.File
		// reads.
		java.io.File nastaveni = new java.io.File(System.getProperty("siemens.mp.io.dir"), "nastaveni");
		nastaveni.delete();
		// The assertions read Worms_2's static fields directly. They only see the running game's
		// state when the emulator loads the MIDlet through the same system class loader as the
		// test.
		Headless.main(new String[] { "--appclassloader", "system", "Worms.Worms_2" });
		cekej(() -> MIDletBridge.getCurrentMIDlet() instanceof Worms_2);
		midlet = MIDletBridge.getCurrentMIDlet();
		display = Display.getDisplay(midlet);
		// Nahravani turns false only after the menu commands are added, so waiting for it means
		// the menu is ready to use.
		cekej(() -> display.getCurrent() == Worms_2.welcomecanvas && !WelcomeCanvas.Nahravani);
		}

	/**
	 * Polls up to 200 times, 25 ms apart (about 5 seconds), then asserts. On a timeout the message
	 * names the current screen, its title and Mode.
	 */
	static void cekej(BooleanSupplier podminka) throws InterruptedException
		{
		for (int i=0;i<200 && !podminka.getAsBoolean();i++) Thread.sleep(25);
		assertTrue(podminka.getAsBoolean(), () -> "obrazovka " + display.getCurrent() + " " + (display.getCurrent() == null ? "" : display.getCurrent().getTitle()) + " Mode " + Worms_2.Mode);
		}

	/**
	 * Screen commands such as cmdBack are static fields that the test cannot reach by name, so it
	 * reads them by reflection. get(null) only works because they are static.
	 */
	static Command prikaz(Class<?> trida, String jmeno) throws Exception
		{
		java.lang.reflect.Field f = trida.getDeclaredField(jmeno);
		f.setAccessible(true);
		return (Command) f.get(null);
		}

	/**
	 * Calls the handler as the phone does on a soft key, which requires the screen to be its own
	 * CommandListener.
	 */
	static void zvol(Displayable obrazovka, Command prikaz)
		{
		((CommandListener) obrazovka).commandAction(prikaz, obrazovka);
		}

	/**
	 * Waits for the list to be on screen, selects the entry, fires SELECT_COMMAND, then returns
	 * whichever screen replaced the list.
	 */
	static Displayable vyber(List seznam, int index) throws InterruptedException
		{
		cekej(() -> display.getCurrent() == seznam);
		seznam.setSelectedIndex(index, true);
		zvol(seznam, List.SELECT_COMMAND);
		cekej(() -> display.getCurrent() != seznam);
		return display.getCurrent();
		}

	/**
	 * Counts this process's open descriptors that point at /dev/full, using the Linux
	 * /proc/self/fd links. A descriptor closed between listing and reading its link throws, and is
	 * skipped.
	 */
	static long otevreneFull() throws IOException
		{
		long pocet = 0;
		try (DirectoryStream<Path> deskriptory = Files.newDirectoryStream(Paths.get("/proc/self/fd")))
			{
			for (Path fd : deskriptory)
				{
				try
					{
					if (Files.readSymbolicLink(fd).toString().equals("/dev/full")) pocet++;
					}
				catch (IOException uzZavreny) {}
				}
			}
		return pocet;
		}

	@Test
	@Order(1)
	void startBezNastaveniUkazeMenuSVychozimiHodnotami() throws Exception
		{
		assertEquals(1, Worms_2.Mode);
		assertEquals(2, Worms_2.PocetWormu);
		assertEquals(3, Worms_2.PocetVitezstvi);
		for (int i=0;i<4;i++)
			{
			// Names are at most 8 characters because the settings record pads each name to 8, and
			// all four defaults must differ.
			assertTrue(Worms_2.jmenaArray[i].length() <= 8);
			for (int j=0;j<i;j++) assertNotEquals(Worms_2.jmenaArray[j], Worms_2.jmenaArray[i]);
			}
		assertNotNull(Worms_2.welcomecanvas.Uvod);

		((Worms_2) midlet).commandAction(Worms_2.cmdNavod, Worms_2.welcomecanvas);
		cekej(() -> display.getCurrent() instanceof Navod);
		zvol(display.getCurrent(), prikaz(Navod.class, "cmdBack"));
		cekej(() -> display.getCurrent() == Worms_2.welcomecanvas);
		}

	@Test
	@Order(2)
	void nastaveniSeUkladajiANactouPoRestartu() throws Exception
		{
		((Worms_2) midlet).commandAction(Worms_2.cmdNastaveni, Worms_2.welcomecanvas);
		cekej(() -> display.getCurrent() == Worms_2.nastaveni);

		// Entry 1 of the settings list opens the player-count list. Index 0 there means 2 players
		// and index 1 means 3.
		NastaveniPocet pocet = (NastaveniPocet) vyber(Worms_2.nastaveni, 1);
		assertEquals(0, pocet.getSelectedIndex());
		pocet.setSelectedIndex(1, true);
		zvol(pocet, prikaz(NastaveniPocet.class, "cmdBack"));
		assertEquals(3, Worms_2.PocetWormu);

		NastaveniGrafika grafika = (NastaveniGrafika) vyber(Worms_2.nastaveni, 0);
		assertTrue(grafika.isSelected(0));
		grafika.setSelectedIndex(0, false);
		zvol(grafika, prikaz(NastaveniGrafika.class, "cmdBack"));
		assertFalse(Worms_2.ZobrazitFire);

		NastaveniJmena jmena = (NastaveniJmena) vyber(Worms_2.nastaveni, 2);
		assertEquals(3, jmena.size());
		jmena.pole[2].setString("Pepa");
		zvol(jmena, prikaz(NastaveniJmena.class, "cmdBack"));
		assertEquals("Pepa", Worms_2.jmenaArray[2]);

		NastaveniVitezstvi vitezstvi = (NastaveniVitezstvi) vyber(Worms_2.nastaveni, 3);
		// Index 1 is the default of 3 wins; index 3 sets 10.
		assertEquals(1, vitezstvi.getSelectedIndex());
		vitezstvi.setSelectedIndex(3, true);
		zvol(vitezstvi, prikaz(NastaveniVitezstvi.class, "cmdBack"));
		assertEquals(10, Worms_2.PocetVitezstvi);

		// Leaving the settings screen writes the file, which the reload below relies on.
		zvol(Worms_2.nastaveni, prikaz(Nastaveni.class, "cmdBack"));
		cekej(() -> display.getCurrent() == Worms_2.welcomecanvas);

		//jako po restartu: hodnoty jiné, pak se načtou ze souboru
		Worms_2.PocetWormu = 2;
		Worms_2.PocetVitezstvi = 1;
		Worms_2.ZobrazitFire = true;
		Worms_2.jmenaArray[2] = "x";
		Worms_2.nactiNastaveni();
		assertEquals(3, Worms_2.PocetWormu);
		assertEquals(10, Worms_2.PocetVitezstvi);
		assertFalse(Worms_2.ZobrazitFire);
		assertTrue(Worms_2.ZobrazitRamec);
		assertEquals("Pepa", Worms_2.jmenaArray[2]);

		//plné zařízení: zápis selže, hlásí se chyba a soubor se zavře
		Path soubor = Paths.get(System.getProperty("siemens.mp.io.dir"), "nastaveni");
		Files.delete(soubor);
		// A link to /dev/full makes every write fail for lack of space. Saving must then show an
		// Alert and leave no descriptor open on /dev/full.
		Files.createSymbolicLink(soubor, Paths.get("/dev/full"));
		try
			{
			((Worms_2) midlet).commandAction(Worms_2.cmdNastaveni, Worms_2.welcomecanvas);
			cekej(() -> display.getCurrent() == Worms_2.nastaveni);
			zvol(Worms_2.nastaveni, prikaz(Nastaveni.class, "cmdBack"));
			cekej(() -> display.getCurrent() instanceof Alert);
			assertEquals(0, otevreneFull());
			display.setCurrent(Worms_2.welcomecanvas);
			}
		finally
			{
			// Deletes only the link, so later runs start without a settings file.
			Files.delete(soubor);
			}
		}

	@Test
	@Order(3)
	void hraReagujeNaKlavesyAStrelaLeti() throws Exception
		{
		Worms_2.PocetWormu = 2;
		((Worms_2) midlet).commandAction(Worms_2.cmdHra, Worms_2.welcomecanvas);
		cekej(() -> display.getCurrent() == Worms_2.canvas);
		assertEquals(2, Worms_2.Mode);
		Worm w = Worms_2.Wormove[0];
		// The map's y grows downward, so a tank standing on the ground has its bottom edge at or
		// above the terrain height under its centre.
		assertTrue(Worms_2.teren[w.PosX + w.Width/2] >= w.PosY + w.Height);

		int vx2 = w.Vx2;
		Worms_2.canvas.keyPressed(Canvas.KEY_NUM4);
		// Tank 0 starts at 45°, where Vx2 = round(8·cos 45°) = 6. Turning by 3° per tick lowers
		// it; at 54° it is 5.
		cekej(() -> w.Vx2 < vx2);
		Worms_2.canvas.keyReleased(Canvas.KEY_NUM4);

		int mapX = Worms_2.mapX;
		Worms_2.canvas.keyPressed(Canvas.KEY_NUM9);
		// Tank 0 stands at x = 200/3 − 3 = 63, so pripravTah sets mapX = max(−99, min(0, 50 − 63 −
		// 3)) = −16. That leaves room to scroll lower.
		cekej(() -> Worms_2.mapX < mapX);
		Worms_2.canvas.keyReleased(Canvas.KEY_NUM9);

		Worms_2.canvas.keyPressed(Canvas.KEY_NUM5);
		// Power is the held time divided by 60 ms, so passing 5 needs the key held for at least
		// 360 ms. Releasing the key fires: Strela is set and the stock drops from 10 to 9.
		cekej(() -> w.RychlostStrely > 5);
		Worms_2.canvas.keyReleased(Canvas.KEY_NUM5);
		assertTrue(Worms_2.Strela);
		assertEquals(9, Worms_2.zbrane[0][0]);
		cekej(() -> !Worms_2.Strela);
		// One 25-point hit cannot kill a tank with 100 life, so both tanks live and the turn
		// passes to tank 1.
		assertEquals(1, Worms_2.NaTahu);
		// Leaving Mode 2 makes run return, and the sleep lets it finish before later tests call
		// noveKolo themselves.
		Worms_2.Mode = 1;
		Thread.sleep(200); //herní vlákno skončí do jednoho kroku
		}

	@Test
	@Order(4)
	void zasahUbiraZivotyMrtvyNehrajeAKoloKonci() throws Exception
		{
		Worms_2.PocetWormu = 3;
		Worms_2.noveKolo();
		Worm cil = Worms_2.Wormove[1];
		// With 3 tanks, the tanks stand at x = 47, 97 and 147. The target is the middle one, whose
		// centre is this point.
		int x = cil.PosX + cil.Width/2, y = cil.PosY + cil.Height/2;
		// Weapon 3 takes 60, leaving 40. Tank 0's centre is 50 away, far beyond the reach of 12.
		Worms_2.vybuch(x, y, 3);
		assertEquals(40, cil.Zivoty);
		assertEquals(100, Worms_2.Wormove[0].Zivoty);
		// dx is 7 and 7² = 49 exceeds 6² = 36, so this explosion misses.
		Worms_2.vybuch(x + Worms_2.DOSAH[0] + 1, y, 1); //mimo dosah
		assertEquals(40, cil.Zivoty);

		//střela padá shora na cíl
		Worms_2.StrelaX = x;
		Worms_2.StrelaY = 0;
		Worms_2.StrelaVx = 0;
		Worms_2.StrelaVy = 0;
		Worms_2.StrelaZbran = 2;
		Worms_2.Strela = true;
		while (Worms_2.Strela) Worms_2.letStrely();
		assertEquals(0, cil.Zivoty);
		assertTrue(cil.Mrtev);
		// NaTahu was 0. dalsiTah skips dead tank 1 and gives the turn to tank 2.
		assertEquals(2, Worms_2.NaTahu, "mrtvý tank přijde o tah");
		assertFalse(Worms_2.konecKola());

		int[] penize = Worms_2.penize.clone();
		int vitezstvi = Worms_2.Vitezstvi[2];
		// Killing tank 0 as well leaves tank 2 as the only survivor, so the round ends with no
		// shell in flight.
		Worms_2.Wormove[0].Mrtev = true;
		assertTrue(Worms_2.konecKola());
		assertEquals(2, Worms_2.vyhodnotKolo());
		assertEquals(vitezstvi + 1, Worms_2.Vitezstvi[2]);
		assertEquals(penize[2] + Worms_2.ODMENA_VITEZ, Worms_2.penize[2]);
		assertEquals(penize[0] + Worms_2.ODMENA, Worms_2.penize[0]);
		}

	@Test
	@Order(5)
	void posledniNabojNedojdeAZbranSePrepne()
		{
		Worms_2.PocetWormu = 2;
		Worms_2.noveKolo();
		Worm w = Worms_2.Wormove[0];
		// Uses the last unit of weapon 2. The stock is then empty, so the basic weapon is refilled
		// to 1, and Zbran cycles 2 → 3 → 1 to the first weapon in stock.
		Worms_2.zbrane[0] = new int[] { 0, 1, 0 };
		w.Zbran = 2;
		w.shoot();
		assertTrue(Worms_2.Strela);
		assertArrayEquals(new int[] { 1, 0, 0 }, Worms_2.zbrane[0]);
		assertEquals(1, w.Zbran);
		w.shoot(); //střela ještě letí
		assertArrayEquals(new int[] { 1, 0, 0 }, Worms_2.zbrane[0]);
		// Clears the shell so later tests do not start with one in flight.
		Worms_2.Strela = false;
		}

	@Test
	@Order(6)
	void obchodKoupiJenZaDostatekPenez() throws Exception
		{
		// 250 covers one purchase at the price of 200 shown below, leaving 50. The second
		// selection is refused.
		Worms_2.penize[1] = 250;
		Worms_2.zbrane[1] = new int[] { 0, 0, 0 };
		Obchod obchod = new Obchod(Worms_2.jmenaArray[1], Worms_2.penize[1], 1);
		Worms_2.obchod = obchod;
		obchod.shows(display);
		zvol(obchod, prikaz(Obchod.class, "cmdOk"));
		cekej(() -> display.getCurrent() instanceof ObchodZbrane);
		ObchodZbrane zbrane = (ObchodZbrane) display.getCurrent();
		zbrane.setSelectedIndex(1, true);
		zvol(zbrane, List.SELECT_COMMAND);
		zbrane.setSelectedIndex(1, true);
		zvol(zbrane, List.SELECT_COMMAND);
		assertEquals(50, Worms_2.penize[1]);
		assertEquals(1, Worms_2.zbrane[1][1]);
		assertEquals("200Kč    1ks", zbrane.getString(1));
		zvol(zbrane, prikaz(ObchodZbrane.class, "cmdBack"));
		assertEquals("Konto: 50Kč", ((StringItem) obchod.get(0)).getText());
		}

	@Test
	@Order(7)
	void koloVedePresPoradiAObchodKDalsimuAzKonciHry() throws Exception
		{
		Worms_2.PocetWormu = 2;
		// With 2 wins needed, round 1 goes through results and both shops; round 2 ends the game.
		Worms_2.PocetVitezstvi = 2;
		((Worms_2) midlet).commandAction(Worms_2.cmdHra, Worms_2.welcomecanvas);
		cekej(() -> display.getCurrent() == Worms_2.canvas && Worms_2.Wormove[1] != null);
		for (int kolo=1;kolo<=2;kolo++)
			{
			Worm prvni = Worms_2.Wormove[0];
			// The game thread sees the dead tank on its next tick, ends the round and credits tank
			// 0.
			Worms_2.Wormove[1].Mrtev = true;
			cekej(() -> display.getCurrent() instanceof Poradi);
			assertEquals(kolo, Worms_2.Vitezstvi[0]);
			zvol(display.getCurrent(), prikaz(Poradi.class, "cmdBack"));
			if (kolo == 1)
				for (int i=0;i<2;i++)
					{
					int hrac = i;
					// Each player's shop is shown in turn, and its title ends with that player's
					// name.
					cekej(() -> display.getCurrent() instanceof Obchod && display.getCurrent().getTitle().endsWith(Worms_2.jmenaArray[hrac]));
					zvol(display.getCurrent(), prikaz(Obchod.class, "cmdKonec"));
					}
			else cekej(() -> display.getCurrent() instanceof GameOver);
			// noveKolo creates new Worm objects, so a different tank 0 shows that the next round
			// has begun.
			if (kolo == 1) cekej(() -> display.getCurrent() == Worms_2.canvas && Worms_2.Wormove[0] != prvni);
			}
		assertEquals(0, GameOver.Hrac);
		((GameOver) display.getCurrent()).keyPressed(Canvas.KEY_NUM1);
		cekej(() -> display.getCurrent() == Worms_2.welcomecanvas);
		assertEquals(1, Worms_2.Mode);
		}

	@Test
	@Order(8)
	void konecUkonciProgram() throws Exception
		{
		((Worms_2) midlet).commandAction(Worms_2.cmdKonec, Worms_2.welcomecanvas);
		// cmdKonec calls destroyApp and notifyDestroyed, after which the emulator no longer
		// reports this MIDlet as current.
		cekej(() -> MIDletBridge.getCurrentMIDlet() != midlet);
		}
	}
