/*
 * Builds ten slightly transparent textured appearances once, on first use of the class, and hands
 * them out by position. The static block shows progress on the status bar while each image is read
 * from the classpath. An image that fails to load is printed and skipped, so later appearances
 * move down one position and getAppearanceCount can be below ten.
 */
package com.solsavan.ui.appearance;

import com.solsavan.ui.component.StatusBar;
import com.sun.j3d.utils.image.TextureLoader;

import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.media.j3d.Appearance;
import javax.media.j3d.TransparencyAttributes;

public class AppearanceFactory
{
    private static final int TEXTURE_COUNT = 10;
    /**
     * Filled only by the static block. Entries keep load order, minus any texture that failed.
     */
    private static List appearances = new ArrayList();

    public static int getAppearanceCount()
    {
        return appearances.size();
    }

    public static Appearance getAppearance(int index)
    {
        // Valid indices are 0 to getAppearanceCount() - 1. A larger index throws
        // IndexOutOfBoundsException from the list.
        return (Appearance) appearances.get(index);
    }

    static
    {
        // The progress range 0 to 9 matches the values i passed to setProgress below.
        StatusBar.resetProgress(0, TEXTURE_COUNT - 1);
        for(int i = 0;i < TEXTURE_COUNT;i++)
        {
            try
            {
                StatusBar.setText("Loading texture: 00" + i + ".jpg");
                StatusBar.setProgress(i);
                Appearance app = new Appearance();

                TransparencyAttributes ta = new TransparencyAttributes();
                ta.setTransparencyMode(TransparencyAttributes.NICEST);
                ta.setTransparency(0.1f);
                app.setTransparencyAttributes(ta);

                // The resource path is built as "00" + i, so i = 3 reads images/textures/003.jpg.
                app.setTexture(new TextureLoader(ImageIO.read(
                  AppearanceFactory.class.getClassLoader().getResourceAsStream("images/textures/00" + i + ".jpg")), 5).getTexture());

                appearances.add(app);
            }
            catch (Exception e)
            {
                System.out.println( "Error loading textures: \n\t"
                                    + e + "\n\t"
                                     + "File name: " + "00" + i + ".jpg" );
            }
        }
        StatusBar.clear();
    }
}
