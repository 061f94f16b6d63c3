/*
 * A full-screen canvas that announces the winner. It draws a fixed caption and, below it, the name
 * at index Hrac of Worms_2.jmenaArray, both centred horizontally. Any key press sets the shared
 * flag Worms_2.Pokracovat to true.
 */
package Worms;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

////////////////////////////////////////////////////////////////////////////////////////////////
//Class: GameOver
////////////////////////////////////////////////////////////////////////////////////////////////
class GameOver extends Canvas
	{
	/**
	 * Index into Worms_2.jmenaArray. It must be a valid index before the canvas is painted,
	 * because paint reads the array with it directly.
	 */
	static int Hrac; //Kdo vyhrál

	public void paint(Graphics g)
		{
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
		g.drawString("Vyhrál hráč", this.getWidth() / 2, this.getHeight() / 2 - 5,
			Graphics.HCENTER | Graphics.BASELINE);
		g.drawString(Worms_2.jmenaArray[Hrac], this.getWidth() / 2, this.getHeight() / 2 + 15,
			Graphics.HCENTER | Graphics.BASELINE);
		}

	public void keyPressed(int keyCode)
		{
		Worms_2.Pokracovat = true;
		}//keyPressed
	}
