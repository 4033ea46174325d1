package lt.selmera.chart.chart2D;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;

import lt.selmera.chart.AbstractChartObject;
import lt.selmera.chart.NormalizedMatrix;
import lt.selmera.chart.NormalizedPoint;
import lt.selmera.chart.PlainMapper;

/**
 * Paints the cells of a NormalizedMatrix in palette colours, indexing each cell by its z value
 * scaled by the palette length minus one. Without a plain mapper the matrix becomes an
 * indexed-colour image stretched over the projection area. With one, each cell is projected as its
 * own quadrilateral, so the cells follow the mapping's shape. The palette defaults to 128 colours
 * blended in HSB from a background colour to a peak colour.
 */
public class DensityMap extends AbstractChartObject {

  protected PlainMapper mapper;
  protected NormalizedMatrix matrix;
  protected Color[] palette;

  public DensityMap( PlainMapper mapper, NormalizedMatrix matrix ) {
    this.mapper = mapper;
    this.matrix = matrix;
    setPalette( createDefaultPalette( 128 ) );
  }

  /**
   * Hue, saturation and brightness run linearly from background to peak. Hue moves forward by 1
   * plus the difference and wraps past 1, so the last entry reaches 1.1757813 and becomes
   * 0.1757813, the peak hue. With a length of 1 the divisor is zero.
   */
  public static Color[] createDefaultPalette( int 			length ) {
  	Color[] palette = new Color[ length ];
  	float[] background = new float[]{0.46875f,  0.9765625f, 0.0390625f};
  	float[] peak = new float[]      {0.1757813f,0.9375f,    0.9960938f};

  	float[]	array = new float[3];

  	for ( int i = 0; i < length; i++ ) {
  		float index = (float)i / (float)(length-1);
  		array[ 0 ] = (1+peak[ 0 ]-background[ 0 ]) * index + background[ 0 ];
  		array[ 1 ] = (peak[ 1 ]-background[ 1 ]) * index + background[ 1 ];
  		array[ 2 ] = (peak[ 2 ]-background[ 2 ]) * index + background[ 2 ];
  		if ( array[ 0 ] > 1 ) array[ 0 ] -= 1;
	  	palette[ i ] = Color.getHSBColor( array[ 0 ], array[ 1 ], array[ 2 ] );
    }

  	return palette;
  }

  public static Color[] createGrayPalette ( int length ) {
    return createGrayPalette( length, 0.5f );
  }

  /**
   * Gray levels rise from a*255 to (a+0.5)*255, so the default a of 0.5 spans 127 to 255. Any a
   * above 0.5 pushes the top past 255, which Color rejects.
   */
  public static Color[] createGrayPalette ( int length, float a ) {
  	Color[] palette = new Color[ length ];

    for ( int i = 0; i < length; i++ ) {
  		float index = (float)i / (float)(length-1);
  		int blue = (int) ( ( index / 2.0f + a ) * 255 );
	  	palette[ i ] = new Color( blue, blue, blue );
    }

  	return palette;
  }

  public void draw( Graphics g ) {
    if( mapper == null ) {
      drawImageMap( g );
    } else {
      drawPolygonMap( g );
    }
  }

  private void drawImageMap( Graphics g ) {
    byte[] pixels;
    Image image;
    int index;

    int w = matrix.resolutionX;
    int h = matrix.resolutionY;
    // One byte per cell, used as an index into the colour model built from the palette.
    pixels = new byte[ w * h ];
    byte[] 	r = new byte[ palette.length ],
            gr = new byte[ palette.length ],
            b = new byte[ palette.length ];
    for ( int i = 0; i < palette.length; i++ ) {
      r[ i ] = (byte) ( palette[ i ].getRed() & 0xFF );
      gr[ i ] = (byte) ( palette[ i ].getGreen() & 0xFF );
      b[ i ] = (byte) ( palette[ i ].getBlue() & 0xFF );
    }
    for ( int i = 0; i < pixels.length; i++ ) pixels[ i ] = (byte) 50;
    index = 0;
    int colCount = palette.length-1;
    // Rows are emitted from the highest j first, so j = h-1 becomes the image's top row.
    for( int j = h-1; j >= 0; j-- ) {
      for( int i = 0; i < w; i++ ) {
        // z times colCount is truncated; with 128 colours a z of 0.5 gives 63.5, which becomes
        // index 63.
        pixels[ index++ ] = (byte) ( (int) ( matrix.z[ i ][ j ] * colCount ) & 0xFF );
      }
    }
    IndexColorModel colorModel = new IndexColorModel( 8, palette.length, r, gr, b );
    MemoryImageSource mis = new MemoryImageSource( w, h, colorModel, pixels, 0, w );
    image = chart().container().getComponent().createImage( mis );
    // Drawing waits until the image has been produced; if the wait is interrupted, nothing is
    // drawn.
    MediaTracker			mediaTracker = new MediaTracker( chart().container().getComponent() );
    mediaTracker.addImage( image, 0 );
    try { // Blokuoja iki uzpildys U vaizdas
      mediaTracker.waitForID( 0 );
    } catch ( InterruptedException e ) {
      return;
    }
    mediaTracker.removeImage( image, 0 );
    Rectangle rect = chart().projector().getProjectionArea();
    // Stretches the image over the whole projection area, one source pixel per matrix cell.
    g.drawImage( image, rect.x, rect.y, rect.width, rect.height, null );
    image.flush();
  }

  private void drawPolygonMap( Graphics g ) {
    // The same n_pi and pi objects go into every map and project call below.
    NormalizedPoint n_pi = mapper.map( 0.0, 0.0 );
    Point pi = new Point();
    double[] xArray = new double[ 2 ],
             yArray = new double[ 2 ];
    int[] xpoints = new int[ 4 ],
          ypoints = new int[ 4 ];
    double w = matrix.resolutionX;
    double h = matrix.resolutionY;
    int colCount = palette.length - 1;
    for( int i = 0; i < matrix.resolutionX; i++ ) {
      // Column i spans normalized x from i/w to (i+1)/w; with w = 4, column 1 covers 0.25 to 0.5.
      xArray[ 0 ] = ( (double) i - 0.0 ) / w;
      xArray[ 1 ] = ( (double) ( i + 1 ) - 0.0 ) / w;
      for( int ii = 0; ii < 2; ii++ ) {
        // The column's bottom edge at y zero goes into slots 2 and 3 to seed the first cell.
        Point pp = chart().projector().project( mapper.map( xArray[ ii ], 0.0, n_pi ), pi );
        xpoints[ 2 + ii ] = pp.x;
        ypoints[ 2 + ii ] = pp.y;
      }
      for( int j = 0; j < matrix.resolutionY; j++ ) {
        yArray[ 1 ] = ( (double) ( j + 1 ) - 0.0 ) / h;
        // The previous cell's top edge, slots 3 and 2, becomes this cell's bottom edge in slots 0
        // and 1. This keeps the vertices in order around the quad, so only the new top edge is
        // projected.
        xpoints[ 0 ] = xpoints[ 3 ];
        ypoints[ 0 ] = ypoints[ 3 ];
        xpoints[ 1 ] = xpoints[ 2 ];
        ypoints[ 1 ] = ypoints[ 2 ];
        for( int ii = 0; ii < 2; ii++ ) {
          Point pp = chart().projector().project( mapper.map( xArray[ ii ], yArray[ 1 ], n_pi ), pi );
          xpoints[ 2 + ii ] = pp.x;
          ypoints[ 2 + ii ] = pp.y;
        }
        // Uses the same scaling as the image path; a z of exactly 1 picks the last palette colour.
        g.setColor( palette[ (int) ( matrix.z[ i ][ j ] * colCount ) ] );
        g.fillPolygon( xpoints, ypoints, 4 );
      }
    }
  }

  public void setPalette( Color[] palette ) {
    this.palette = palette;
  }

}
