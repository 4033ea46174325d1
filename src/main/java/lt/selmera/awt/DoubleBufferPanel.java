/*
 * Paints the panel's children into an offscreen image and copies it to the screen in one step.
 * invalidate drops the image so a resized panel gets a new one.
 */
package lt.selmera.awt;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class DoubleBufferPanel extends Panel {
	private Image cache;

	public void invalidate() {
		super.invalidate();
		cache = null;
	}

	public void paint(Graphics g) {

		if (cache == null) {
			cache = createImage(size().width, size().height);
		}

		Graphics cg = cache.getGraphics();

		cg.clipRect(0, 0, size().width, size().height);

		super.paint(cg);

		cg.dispose();
		g.drawImage(cache, 0, 0, null);
	}

	public void update(Graphics g) {
		// Skips the default clear, since the cached image covers the whole panel.
		paint(g);
	}
}
