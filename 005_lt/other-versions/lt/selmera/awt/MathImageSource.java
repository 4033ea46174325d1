/*
 * Turns a grid of doubles into an image by mapping each value, on a log scale between the data's
 * minimum and maximum, to one of levelCount palette colours, and feeds the resulting pixels to AWT
 * image consumers. Callers fill imageData and call refresh to recompute pixels, then call update
 * to push them to every registered consumer; refresh on its own sends nothing. A consumer added
 * through addConsumer or startProduction at once receives the dimensions, the default RGB model,
 * the hints and the current pixels. Synchronized methods guard the consumer list.
 */
package lt.selmera.awt;

import java.awt.Color;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.util.Enumeration;
import java.util.Vector;

//
// a MathImageSource holds a set of data arrays (one integer array, one double array)
// if you want to change the picture, you must change the imageData and call refresh()
//

////////////////////////////////////////////////////////////////////////////////////////////
// class that facilitaes ImageConsumers and holds a single image representing the contained
// data. This image may be updated (see introducing functions)
public class MathImageSource implements ImageProducer {
	
	protected double[] imageData;
	protected int[] pixels;
	protected int[] palette;
	protected int width;
	protected int height;
	/**
	 * Number of palette entries; palette indices run from 0 to levelCount - 1.
	 */
	protected int levelCount = 256;
	
	Vector theConsumers;
	ColorModel colorModel;
	
	public MathImageSource(int w, int h) {
		theConsumers = new Vector();
		colorModel = ColorModel.getRGBdefault();
		
		width = w;
		height = h;
		
		imageData = new double[w * h];
		pixels = new int[w * h * 10];
		
		createPalette();
	}
	
	public void setLevelCount(int _levelCount) {
		levelCount = _levelCount;
		// The palette is rebuilt before refresh because refreshPixels indexes it up to levelCount
		// - 1.
		createPalette();
		refresh();
	}
	
	public void clear() {
		for(int i = 0; i < imageData.length; i++) {
			imageData[i] = 0;
			pixels[i] = 0;
		}
		// Zeroed pixels are pushed straight to consumers without refresh; in the default ARGB
		// model a 0 pixel is fully transparent.
		update();
	}

	////////////////////////////////////////////////////////////
	// CONSUMER SETUP FUNCTIONS
	public synchronized void addConsumer(ImageConsumer ic) {
		// A consumer that is already registered is not initialised a second time.
		if(theConsumers.contains(ic)) return;
		
		theConsumers.addElement(ic);
		try {
			initConsumer(ic);
			sendPixelsTo(ic);
			// A consumer may remove itself during setPixels, so completion is only sent if it is
			// still registered.
			if(!isConsumer(ic)) return;
			ic.imageComplete(ImageConsumer.STATICIMAGEDONE);
		} catch (Exception e) {
			if(isConsumer(ic)) {
				ic.imageComplete(ImageConsumer.IMAGEERROR);
			}
		}
	}
	
	public synchronized boolean isConsumer(ImageConsumer ic) {
		return theConsumers.contains(ic);
	}
	
	public synchronized void removeConsumer(ImageConsumer ic) {
		theConsumers.removeElement(ic);
	}
	
	public void startProduction(ImageConsumer ic) {
		addConsumer(ic);
	}
	
	public void requestTopDownLeftRightResend(ImageConsumer ic) {
	}

	////////////////////////////////////////////////////////////
	// data management functions
	public synchronized void refresh() {
		refreshPixels();
	}
	
	public synchronized void update() {
		Enumeration e = theConsumers.elements();

		while(e.hasMoreElements()) {
			ImageConsumer ic = ((ImageConsumer) e.nextElement());
			sendPixelsTo(ic);
			ic.imageComplete(ImageConsumer.STATICIMAGEDONE);
		}
	}
	
	
	private void initConsumer(ImageConsumer ic) {
		// Membership is checked before each call because a consumer can drop itself from inside
		// any callback.
		if(isConsumer(ic)) ic.setDimensions(width, height);
		if(isConsumer(ic)) ic.setColorModel(colorModel);
		if(isConsumer(ic)) ic.setHints(ImageConsumer.TOPDOWNLEFTRIGHT |
				ImageConsumer.COMPLETESCANLINES |
				ImageConsumer.SINGLEPASS |
				ImageConsumer.SINGLEFRAME
		);
	}
	
	private void sendPixelsTo(ImageConsumer ic) {
		// Scan size equals width, so pixel (col, row) is at index row * width + col.
		if(isConsumer(ic))
			ic.setPixels(0, 0, width, height, colorModel, pixels, 0, width);
	}

	protected void refreshPixels() {
		int index = 0;
		
		// Starting from the opposite extremes lets the first element set both bounds.
		double maxData = -Double.MAX_VALUE;
		double minData = Double.MAX_VALUE;
		
		for(int i = 0; i < imageData.length; i++) {
			if(maxData < imageData[i]) {
				maxData = imageData[i];
			}
			
			if(minData > imageData[i]) {
				minData = imageData[i];
			}
		}
		
		// make temporary scaled image data
		double dataRange = maxData - minData;
		
		// Example: min 0 and max 99 give log(100); a value of 9 maps to log(10)/log(100) = 0.5,
		// which at 256 levels is palette index (int)(0.5 * 255) = 127, and 99 maps to 255. If all
		// values are equal, the result is 0/0 = NaN, and (int)NaN is 0, so every pixel gets
		// palette[0].
		double dataLogRange = Math.log(dataRange + 1);
		
		double colorMap = levelCount - 1;
		
		for(int j = 0; j < height; j++) {
			for(int i = 0; i < width; i++) {
				
								
				// scale by log (up to 0)
				double nData = imageData[index] - minData;
				
				// re-scale to be in 0 (black), 1 (white) set
				nData = Math.log(nData + 1);
				
				nData = nData / dataLogRange;
				
				// Index walks the grid row by row, the same order sendPixelsTo declares to
				// consumers.
				pixels[index++] = palette[(int)(nData * colorMap)];
				
			}
		}
	}
	
	private void createPalette() {
		palette = new int[levelCount];
		
		float[] l = new float[3];
		l[0] = 0.46875f;
		l[1] = 0.9765625f;
		l[2] = 0.0390625f;

		float[] h = new float[3];
		h[0] = 0.17578125f;
		h[1] = 0.9375f;
		h[2] = 0.99609375f;

		float c[] = new float[3];
		
		for(int i = 0; i < levelCount; i++) {
			// Runs from 0 at the first entry to 1 at the last, interpolating each HSB component
			// between its two endpoint arrays.
			float colorMap = (float)i / (float)(levelCount - 1);

			c[0] = (1 + h[0] - l[0]) * colorMap + l[0];
			c[1] = (l[1] - h[1]) * colorMap + h[1];
			c[2] = (h[2] - l[2]) * colorMap + l[2];
			
			// Hue may pass 1 because its span adds 1; subtracting 1 wraps it back to the start of
			// the colour wheel.
			if(c[0] > 1) c[0] = c[0] - 1;
			
			palette[i] = Color.HSBtoRGB(c[0], c[1], c[2]);
		}
	}
}
