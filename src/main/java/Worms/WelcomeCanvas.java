/*
 * An intro canvas. paint shows centred loading text while the static flag Nahravani is true, and
 * otherwise draws the image Uvod at the top left. buildImage loads Uvod from the resource
 * Worms/uvod.png and must have succeeded before painting with the flag false.
 */
package Worms;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

////////////////////////////////////////////////////////////////////////////////////////////////
// Trida: WelcomeCanvas
////////////////////////////////////////////////////////////////////////////////////////////////
class WelcomeCanvas extends Canvas
    {
    Image Uvod;
    /**
     * Static, so other code can switch this canvas between the loading text and the intro image
     * without holding a reference to it.
     */
    public static boolean Nahravani;

    public WelcomeCanvas()
        {
        Nahravani = false;
        }
    //konec konstruktoru

    public void paint(Graphics g)
        {
        // When the flag is false this draws Uvod. Uvod is null until buildImage has loaded it
        // successfully.
        g.setColor(0xFFFFFF); //smaž předchozí obsah, obrázek nemusí pokrýt celý displej
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.setColor(0x000000);
        if (Nahravani) g.drawString("Nahrávání...", this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
        else g.drawImage(Uvod, 2, 0, Graphics.TOP | Graphics.LEFT);
        }
    //konec funkce paint

    public void buildImage()
        {
        try
            {
            // On an IOException the catch is empty, so Uvod keeps its previous value.
            Uvod = Image.createImage("Worms/uvod.png");
            }
        catch (IOException ex)
            {
            } //end catch
        }
    //end buildImage
    }
//end trida
