/*
 * Draws the game screen on a MIDP canvas and turns keypad input into flags and values in the
 * static state of Worms_2. paint first calls Worms_2.drawAll(), then draws on top: an optional
 * frame, an optional power bar, an aim line for each living worm, and the status row for the worm
 * whose turn it is. buildImages must run before paint, because paint draws the weapon and life
 * images. Holding 5 in Mode 2 charges a shot: the press sets FIRE and resets RychlostStrely, and
 * the release clears FIRE and calls shoot().
 */
package Worms;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class WormsCanvas extends Canvas {
    
    /**
     * Weapon icons, indexed by Zbran - 1, so Zbran runs from 1 to 3.
     */
    static Image[] zbrane = {null,null,null};
    static Image zivoty;
    
    public void paint(Graphics g) {
        Worms_2.drawAll(g);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
        g.setColor(0, 0, 0);
        if (Worms_2.ZobrazitRamec == true) {
            // y svisla
            g.drawLine(0, 0, 0, 47);
            g.drawLine(100, 0, 100, 47);
            // x vodorovna
            g.drawLine(0, 48, 100, 48);
        }
        if (Worms_2.ZobrazitFire == true) {
            g.drawRect(1, 50, 24, 12);
            // The bar is RychlostStrely + 1 wide, so a zero power still shows one pixel inside the
            // 24-wide outline.
            g.fillRect(1, 52, Worms_2.Wormove[Worms_2.NaTahu].RychlostStrely + 1, 9);
        }
        // vykresleni strelecke drahy
        int posX;
        int posY;
        for (int j = 0; j < Worms_2.PocetWormu; j++) {
            if (Worms_2.Wormove[j].Mrtev == false) {
                // posX is the worm's horizontal centre shifted by the map scroll mapX, and posY is
                // its bottom edge.
                posX = Worms_2.Wormove[j].PosX + Worms_2.Wormove[j].Width/2 + Worms_2.mapX;
                posY = Worms_2.Wormove[j].PosY + Worms_2.Wormove[j].Height;
                // The line runs from half the aim vector to the full vector, with y subtracted
                // because screen y grows downward. For example, Vx2=10 and Vy2=8 give a line from
                // (posX+5, posY-5) to (posX+10, posY-9).
                g.drawLine(posX + Worms_2.Wormove[j].Vx2/2, posY - Worms_2.Wormove[j].Vy2/2-1, posX + Worms_2.Wormove[j].Vx2, posY - Worms_2.Wormove[j].Vy2-1);
            }
        }
        g.drawString(Worms_2.Wormove[Worms_2.NaTahu].Zivoty + "", 92, 60, Graphics.BASELINE | Graphics.RIGHT);
        g.drawString(Worms_2.jmenaArray[Worms_2.NaTahu], 48, 60, Graphics.BASELINE | Graphics.HCENTER);
        g.drawString("|", 71, 60, Graphics.BASELINE | Graphics.LEFT);
        g.drawString("   ", 85, 10, Graphics.BASELINE | Graphics.LEFT);
        // Shows the current worm's stock of its selected weapon.
        g.drawString(Worms_2.zbrane[Worms_2.NaTahu][Worms_2.Wormove[Worms_2.NaTahu].Zbran - 1] + "", 87, 10, Graphics.BASELINE | Graphics.RIGHT);
        g.drawImage(zbrane[Worms_2.Wormove[Worms_2.NaTahu].Zbran - 1], 89, 2, Graphics.TOP | Graphics.LEFT);
        g.drawImage(zivoty, 93, 52, Graphics.TOP | Graphics.LEFT);
        
    }
    
    public void buildImages() {
        // If an image fails to load, its entry is left null.
        try {
            for (int i = 0; i < 3; i++)
                zbrane[i] = Image.createImage("Worms/zbran" + (i+1) + ".png");
            zivoty = Image.createImage("Worms/zivoty.png");
            
        } catch (IOException e) {
        }
    }
    
    public void keyPressed(int keyCode) {
        switch (keyCode) {
            case Canvas.KEY_NUM4: // jit doleva
                Worms_2.DOLEVA = true;
                break;
            case Canvas.KEY_NUM6: // jit doprava
                Worms_2.DOPRAVA = true;
                break;
            case Canvas.KEY_NUM5:            
                if (Worms_2.Mode == 2) { // ve hre pokud aktivni bodka vystrelit
                    Worms_2.FIRE = true;
                    Worms_2.TimerFire = System.currentTimeMillis();
                    Worms_2.Wormove[Worms_2.NaTahu].RychlostStrely = 0;
                }
                break;
            case Canvas.KEY_STAR: // ZBRANE ... POJISTIT
                if (Worms_2.Mode == 2) {
                    // Cycles 1→2→3→1 and skips weapons whose stock is 0 or less. For example, with
                    // Zbran 3 and stocks {0,2,5}, it tries 1, skips it, and stops at 2.
                    do {
                        Worms_2.Wormove[Worms_2.NaTahu].Zbran++;
                        if (Worms_2.Wormove[Worms_2.NaTahu].Zbran > 3)
                            Worms_2.Wormove[Worms_2.NaTahu].Zbran = 1;
                    } while (Worms_2.zbrane[Worms_2.NaTahu][Worms_2.Wormove[Worms_2.NaTahu].Zbran - 1] <= 0);
                }
                break;
            case Canvas.KEY_NUM9: // MAPA -
                Worms_2.MAPDOPRAVA = true;
                break;
            case Canvas.KEY_NUM7: // MAPA +
                Worms_2.MAPDOLEVA = true;
                break;
        }
    }
    
    /**
     * Each release clears the flag that its press set, so movement and scrolling continue only
     * while the key is held.
     */
    protected void keyReleased(int keyCode) {
        switch (keyCode) {
            case Canvas.KEY_NUM4:
                Worms_2.DOLEVA = false;
                break;
            case Canvas.KEY_NUM6:
                Worms_2.DOPRAVA = false;
                break;
            case Canvas.KEY_NUM5:          
                if (Worms_2.Mode == 2) {
                    Worms_2.FIRE = false;
                    Worms_2.Wormove[Worms_2.NaTahu].shoot();
                }
                break;                    
            case Canvas.KEY_NUM9:
                Worms_2.MAPDOPRAVA = false;
                break;
            case Canvas.KEY_NUM7:
                Worms_2.MAPDOLEVA = false;
                break;
        }
    }
}
