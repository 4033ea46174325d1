/*
 * Turns a grid of doubles into a colored AWT image through the ImageProducer interface. Callers
 * write values into imageData, call refresh to map each value to a palette color on a log scale
 * between the grid's minimum and maximum, then call update to push the pixels to every registered
 * consumer. A consumer also gets the current pixels once when it is added. setLevelCount rebuilds
 * the palette and recomputes the pixels, but they only reach consumers on the next update.
 */
package lt.selmera.awt;

import java.awt.Color;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.util.Enumeration;
import java.util.Vector;

public class MathImageSource implements ImageProducer {
	protected double[] imageData;
	protected int[] pixels;
	protected int[] palette;
	protected int width;
	protected int height;
	protected int levelCount = 256;
	Vector theConsumers = new Vector();
	ColorModel colorModel = ColorModel.getRGBdefault();

	public MathImageSource(int aWidth, int aHeight) {
		super();
		width = aWidth;
		height = aHeight;
		imageData = new double[width * height];
		pixels = new int[width * height * 10];

		createPalette();
	}

	public synchronized void addConsumer(ImageConsumer anIC) {
		// If the ImageConsumer is already registered, exit
		if (theConsumers.contains(anIC))
			return;

		// Add the ImageConsumer
		theConsumers.addElement(anIC);

		try {
			// Each step is guarded by isConsumer, since the consumer can be removed between these
			// calls.
			initConsumer(anIC);
			sendPixelsTo(anIC);

			if (isConsumer(anIC))
				anIC.imageComplete(ImageConsumer.STATICIMAGEDONE);
		} catch (Exception e) {
			// An error occured
			if (isConsumer(anIC))
				anIC.imageComplete(ImageConsumer.IMAGEERROR);
		}
	}

	/**
	 * Zeroes the data and the first width*height pixels, the part that is sent, then pushes them;
	 * pixel 0 is fully transparent in the default RGB model.
	 */
	public void clear() {
		for (int i = 0; i < imageData.length; i++)
			imageData[i] = 0.0;
		for (int i = 0; i < imageData.length; i++)
			pixels[i] = 0;

		update();
	}
    
	private void createPalette() {
		palette = new int[levelCount];

		float[] from = {75f / 160f, 250f / 256f, 10f / 256f};
		float[] to = {45f / 256f, 240f / 256f, 255f / 256f};
		float[] color = new float[3];

		for (int i = 0; i < levelCount; i++) {
			float r = (float)i / (float)(levelCount - 1);

			// Hue runs from from[0] forward to to[0]+1, so it wraps past 1.0 once; at r = 1 it is
			// 1+to[0] and becomes to[0] below. Saturation goes from to[1] to from[1], brightness
			// from from[2] to to[2].
			color[0] = from[0] + r * (1.0f + to[0] - from[0]);
			color[1] = to[1] + r * (from[1] - to[1]);
			color[2] = from[2] + r * (to[2] - from[2]);

			if (color[0] > 1.0f)
				color[0] -= 1.0f;

			palette[i] = Color.HSBtoRGB(color[0], color[1], color[2]);
		}
	}
    
	private void initConsumer(ImageConsumer ic) {
		// Send the known image attributes
		if (isConsumer(ic))
			ic.setDimensions(width, height);
		if (isConsumer(ic))
			ic.setColorModel(colorModel);
		// Send the consumer some hints on how it should deliver the data
		if (isConsumer(ic))
			ic.setHints(ImageConsumer.TOPDOWNLEFTRIGHT | ImageConsumer.COMPLETESCANLINES | ImageConsumer.SINGLEPASS | ImageConsumer.SINGLEFRAME);
	}

	public synchronized boolean isConsumer(ImageConsumer ic) {
		return (theConsumers.contains(ic));
	}

	public synchronized void refresh() {
		refreshPixels();
	}
    
	protected void refreshPixels() {
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		int pixelCount = 0;

		for (int i = 0; i < imageData.length; i++)
		{
			if (max < imageData[i])
				max = imageData[i];
			if (min > imageData[i])
				min = imageData[i];
		}

		// Each value v maps to log(v-min+1)/log(max-min+1), 0 at the minimum and 1 at the maximum.
		// With min 0 and max 255, v = 15 gives log 16/log 256 = 0.5, and 0.5*255 truncates to
		// level 127. If all values are equal the ratio is 0/0, and the int cast of NaN gives level
		// 0.
		double logMaxMin = Math.log(max - min + 1.0);
		double maxLevel = levelCount - 1;

		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				double logValue = Math.log(imageData[pixelCount] - min + 1.0) / logMaxMin;

				pixels[pixelCount++] = palette[(int) (logValue * maxLevel)];
			}
		}
	}

	public synchronized void removeConsumer(ImageConsumer ic) {
		theConsumers.removeElement(ic);
	}
    
	public void requestTopDownLeftRightResend(ImageConsumer ic) {
	}
    
	private void sendPixelsTo(ImageConsumer ic) {
		// Send the bitmap data
		if (isConsumer(ic))
			ic.setPixels(0, 0, width, height, colorModel, pixels, 0, width);
	}

	public void setLevelCount(int aCount) {
		levelCount = aCount;
		createPalette();
		refresh();
	}
    
	public void startProduction(ImageConsumer ic) {
		addConsumer(ic);
	}

	/**
	 * Sends the pixels as they stand and marks each image done; it does not recompute them, so
	 * call refresh first after changing imageData.
	 */
	public synchronized void update() {
		for (Enumeration enm = theConsumers.elements(); enm.hasMoreElements();) {
			ImageConsumer ic = (ImageConsumer)enm.nextElement();

			sendPixelsTo(ic);
			ic.imageComplete(ImageConsumer.STATICIMAGEDONE);
		}
	}
}
