package lt.selmera.awt;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

///////////////////////////
// A panel with full support for double buffering at all paint levels

public class DoubleBufferPanel extends Panel {
	
	private Image cache;
	
	/**
	 * Any layout change drops the buffer so the next paint builds one at the new size.
	 */
	public void invalidate() {
		super.invalidate();
		cache = null;
	}
	
	// paint directly, without clearing the background first
	public void update(Graphics g) {
		paint(g);
	}
	
	public void paint(Graphics g) {
		if (cache == null) cache = createImage(size().width, size().height);
		
		// this->this (all children and self) paints to the cache image...
		Graphics cg = cache.getGraphics();
		cg.clipRect(0,0, size().width, size().height);
		// Children and self paint into the buffer, so the screen gets a single drawImage.
		super.paint(cg);
		cg.dispose();
		
		// ... and this is copied to the screen
		g.drawImage(cache, 0,0, null);
	}
}
