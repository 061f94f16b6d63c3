/*
 * One tank of the game, kept in Worms_2.Wormove. PosX and PosY are map coordinates of its top
 * left corner, and it stands on the terrain. Uhel is the barrel angle in degrees, 0 pointing
 * right and 180 left; Vx2 and Vy2 are the barrel vector that WormsCanvas draws as the aim line,
 * with y growing upward. shoot() fires the selected weapon Zbran with the power RychlostStrely.
 */
package Worms;

////////////////////////////////////////////////////////////////////////////////////////////////
//Třída: Worm
////////////////////////////////////////////////////////////////////////////////////////////////
class Worm
	{
	static final int DELKA_HLAVNE = 8;

	int PosX;
	int PosY;
	int Width = 6;
	int Height = 4;
	int Uhel;
	int Vx2;
	int Vy2;
	boolean Mrtev = false;
	int RychlostStrely = 0; //0 až 23
	int Zivoty = 100;
	int Zbran = 1; //1 až 3

	public Worm(int posX, int uhel)
		{
		//konstruktor
		PosX = posX;
		postav();
		otoc(uhel);
		}
	//konec konstruktoru

	/**
	 * Stands the tank on the highest ground under its width.
	 */
	void postav()
		{
		int vrch = Worms_2.VYSKA_MAPY;
		for (int x=PosX;x<PosX+Width;x++)
			if (Worms_2.teren[x] < vrch) vrch = Worms_2.teren[x];
		PosY = vrch - Height;
		}
	//konec postav

	/**
	 * Sets the barrel angle, kept between 0 and 180 degrees, and recomputes the barrel vector.
	 */
	void otoc(int uhel)
		{
		Uhel = Math.max(0, Math.min(180, uhel));
		Vx2 = (int) Math.round(DELKA_HLAVNE * Math.cos(Math.toRadians(Uhel)));
		Vy2 = (int) Math.round(DELKA_HLAVNE * Math.sin(Math.toRadians(Uhel)));
		}
	//konec otoc

	/**
	 * Fires one unit of the selected weapon from the end of the barrel. Nothing happens while a
	 * shell is still flying or when the tank has none of that weapon.
	 */
	public void shoot()
		{
		if (Worms_2.Strela || Mrtev || Worms_2.zbrane[Worms_2.NaTahu][Zbran-1] <= 0) return;
		Worms_2.StrelaZbran = Zbran;
		int[] zasoba = Worms_2.zbrane[Worms_2.NaTahu];
		zasoba[Zbran-1]--;
		// The basic weapon never runs out completely, so the player always has a weapon that the
		// '*' key in WormsCanvas can select.
		if (zasoba[0] + zasoba[1] + zasoba[2] <= 0) zasoba[0] = 1;
		while (zasoba[Zbran-1] <= 0) Zbran = Zbran % 3 + 1;

		double rychlost = (RychlostStrely + 1) * Worms_2.RYCHLOST_NA_DILEK;
		Worms_2.StrelaX = PosX + Width/2 + Vx2;
		Worms_2.StrelaY = PosY + Height - Vy2;
		Worms_2.StrelaVx = rychlost * Math.cos(Math.toRadians(Uhel));
		Worms_2.StrelaVy = -rychlost * Math.sin(Math.toRadians(Uhel));
		Worms_2.Strela = true;
		}
	//konec shoot
	}
//Konec třídy
