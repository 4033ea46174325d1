/*
 * Holds a grid of doubles and transforms it in place: rescaling to the 0 to 1 span, a shifted
 * logarithm, and 3x3 or 5x5 weighted smoothing with repeated edges. Each operation overwrites z,
 * so the order of calls shapes the result.
 */
package lt.selmera.chart;

public class NormalizedMatrix
{
	// TODO make private and only allow setting through functions
	public final int resolutionX;
	public final int resolutionY;
	/**
	 * Indexed z[x][y]; the loops walk resolutionX by resolutionY, so a replacement array must be
	 * at least that size.
	 */
	public double[][] z;

	public void normalize( double min, double max )
	{
		// Maps min to 0 and max to 1, e.g. with min 2 and max 6 a cell of 5 becomes 0.75; equal
		// bounds make k zero, leaving cells NaN or infinite.
		double k = max - min;
		for( int dy = 0; dy < resolutionY; dy++ )
			for( int dx = 0; dx < resolutionX; dx++ )
			{
				z[ dx ][ dy ] = ( z[ dx ][ dy ] - min ) / k;
			}
	}

	public void normalize()
	{
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;

		for( int dy = 0; dy < resolutionY; dy++ )
			for( int dx = 0; dx < resolutionX; dx++ )
			{
				// Infinite cells are skipped so they don't stretch the bounds; NaN fails both
				// comparisons and is skipped too.
				if( z[ dx ][ dy ] > max && z[ dx ][ dy ] != Double.POSITIVE_INFINITY )
					max = z[ dx ][ dy ];
				if( z[ dx ][ dy ] < min && z[ dx ][ dy ] != Double.NEGATIVE_INFINITY )
					min = z[ dx ][ dy ];
			}

		normalize( min, max );
	}

	public void logBase( double base )
	{
		for( int dy = 0; dy < resolutionY; dy++ )
			for( int dx = 0; dx < resolutionX; dx++ )
			{
				// Adding base keeps zero cells finite when base is positive; a cell equal to -base
				// becomes negative infinity, and one below it becomes NaN.
				z[ dx ][ dy ] = Math.log( z[ dx ][ dy ] + base );
			}
	}

	public void soften3x3()
	{
		// Copy into a buffer padded by one cell, repeating the edge values
		double[][] zz = new double[resolutionX + 2][resolutionY + 2];
		// Smoothing reads only from this copy, because writing into z while reading it would mix
		// already smoothed neighbours into later cells.
		for( int x = 0; x < resolutionX; x++ )
		{
			System.arraycopy( z[x], 0, zz[x + 1], 1, resolutionY );
			zz[x + 1][0] = zz[x + 1][1];
			zz[x + 1][resolutionY + 1] = zz[x + 1][resolutionY];
		}

		// Whole padded columns are copied, so the corners repeat the corner cells too.
		System.arraycopy( zz[1], 0, zz[0], 0, resolutionY + 2 );
		System.arraycopy( zz[resolutionX], 0, zz[resolutionX + 1], 0, resolutionY + 2 );

		for( int dy = 0; dy < resolutionY; dy++ )
		{
			for( int dx = 0; dx < resolutionX; dx++ )
			{
				// The weights sum to 15, so a flat region keeps its value.
				z[ dx ][ dy ] = (
				    1 * zz[ dx + 0 ][ dy + 0 ] + 2 * zz[ dx + 1 ][ dy + 0 ] + 1 * zz[ dx + 2 ][ dy + 0 ] +
				    2 * zz[ dx + 0 ][ dy + 1 ] + 3 * zz[ dx + 1 ][ dy + 1 ] + 2 * zz[ dx + 2 ][ dy + 1 ] +
				    1 * zz[ dx + 0 ][ dy + 2 ] + 2 * zz[ dx + 1 ][ dy + 2 ] + 1 * zz[ dx + 2 ][ dy + 2 ]
				) / 15;
			}
		}
	}

	public void soften5x5()
	{
		// Copy into a buffer padded by two cells, repeating the edge values
		double[][] zz = new double[resolutionX + 4][resolutionY + 4];

		for( int x = 0; x < resolutionX; x++ )
		{
			System.arraycopy( z[x], 0, zz[x + 2], 2, resolutionY );
			zz[x + 2][0] = zz[x + 2][1] = zz[x + 2][2];
			zz[x + 2][resolutionY + 3] = zz[x + 2][resolutionY + 2] = zz[x + 2][resolutionY + 1];
		}

		// Both border columns on each side copy the nearest real column, corners included.
		System.arraycopy( zz[2], 0, zz[0], 0, resolutionY + 4 );
		System.arraycopy( zz[2], 0, zz[1], 0, resolutionY + 4 );

		System.arraycopy( zz[resolutionX + 1], 0, zz[resolutionX + 2], 0, resolutionY + 4 );
		System.arraycopy( zz[resolutionX + 1], 0, zz[resolutionX + 3], 0, resolutionY + 4 );

		for( int dy = 0; dy < resolutionY; dy++ )
		{
			for( int dx = 0; dx < resolutionX; dx++ )
			{
				// The weights sum to 40, so constant input stays unchanged; the zero corners make
				// the footprint rounded.
				z[ dx ][ dy ] = (
				    0 * zz[ dx + 0 ][ dy + 0 ] + 1 * zz[ dx + 1 ][ dy + 0 ] + 2 * zz[ dx + 2 ][ dy + 0 ] + 1 * zz[ dx + 3 ][ dy + 0 ] + 0 * zz[ dx + 4 ][ dy + 0 ] +
				    1 * zz[ dx + 0 ][ dy + 1 ] + 2 * zz[ dx + 1 ][ dy + 1 ] + 3 * zz[ dx + 2 ][ dy + 1 ] + 2 * zz[ dx + 3 ][ dy + 1 ] + 1 * zz[ dx + 4 ][ dy + 1 ] +
				    2 * zz[ dx + 0 ][ dy + 2 ] + 3 * zz[ dx + 1 ][ dy + 2 ] + 4 * zz[ dx + 2 ][ dy + 2 ] + 3 * zz[ dx + 3 ][ dy + 2 ] + 2 * zz[ dx + 4 ][ dy + 2 ] +
				    1 * zz[ dx + 0 ][ dy + 3 ] + 2 * zz[ dx + 1 ][ dy + 3 ] + 3 * zz[ dx + 2 ][ dy + 3 ] + 2 * zz[ dx + 3 ][ dy + 3 ] + 1 * zz[ dx + 4 ][ dy + 3 ] +
				    0 * zz[ dx + 0 ][ dy + 4 ] + 1 * zz[ dx + 1 ][ dy + 4 ] + 2 * zz[ dx + 2 ][ dy + 4 ] + 1 * zz[ dx + 3 ][ dy + 4 ] + 0 * zz[ dx + 4 ][ dy + 4 ]
				) / 40;
			}
		}
	}

	public NormalizedMatrix( final int ResolutionX, final int ResolutionY )
	{
		resolutionX = ResolutionX;
		resolutionY = ResolutionY;
		z = new double[resolutionX][resolutionY];
	}
}
