/*
 * Builds, once when the class is first used, a list of textured, slightly transparent appearances
 * from the classpath images 000.jpg to 009.jpg, and reports progress on the status bar while
 * loading. Callers then read the appearances by index. The list is filled only in the static
 * initializer and is not changed afterwards.
 */
package com.solsavan.ui.appearance;

import com.solsavan.ui.component.StatusBar;
import com.sun.j3d.utils.image.TextureLoader;

import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.media.j3d.Appearance;
import javax.media.j3d.TransparencyAttributes;

public class AppearanceFactory {
  private static final int TEXTURE_COUNT = 10;
  private static List appearances = new ArrayList();


	public static int getAppearanceCount() {
    return appearances.size();
	}

	public static Appearance getAppearance(int index) {
    return (Appearance)appearances.get(index);
	}

	static {
    StatusBar.resetProgress(0, TEXTURE_COUNT-1);
    
    for(int i=0; i < TEXTURE_COUNT; i++) {
      try {
        StatusBar.setText("Loading texture: 00"+i+".jpg");
        StatusBar.setProgress(i);

        Appearance appearance = new Appearance();
        TransparencyAttributes ta = new TransparencyAttributes();

        ta.setTransparencyMode(TransparencyAttributes.NICEST);
        ta.setTransparency(0.1f);
        appearance.setTransparencyAttributes(ta);

        appearance.setTexture(
          new TextureLoader(ImageIO.read(
            AppearanceFactory.class.getClassLoader().getResourceAsStream("images/textures/00"+i+".jpg")),
          5).getTexture());

        appearances.add(appearance);
				
      } catch(Exception exc) {
        // A failed image is skipped, so the list can hold fewer than ten entries and later ones
        // shift down: if 003.jpg fails, index 3 holds the 004.jpg appearance.
        System.out.println("Error loading textures: \n\t"+exc+"\n\tFile name: 00"+i+".jpg");
      }

    }

    StatusBar.clear();
	}
}
