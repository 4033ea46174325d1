/*
 * A series that stretches one image over the whole plot area and never gives a tip.
 */
package lt.selmera.chart;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

public class ImageSeries implements ChartSeries {
    protected Image image;
    public ImageSeries(Image _image){
        image=_image;
    }        
    public String tipAt(Point pt){
        return null;
    }
    /**
     * Flushing drops the image's cached pixel data, so the next draw builds it again from the
     * image source.
     */
    public void updateImage(){
	image.flush();
    }
    public void draw(Graphics g, Rectangle area){
	g.drawImage(image, area.x, area.y, area.width,area.height,null);	
    }
}
