package lt.allerex.gmj.methods;

import lt.allerex.gmj.Point;

class Random extends Point
{
 public Random(Point p, double[] lowerBounds, double[] upperBounds)
 {
  super (p) ;
  for (int i = 0; i < x.length; i++)
   x[i] = Math.random();
  for (int i = 0; i < x.length; i++)
   x[i] = x[i] * (lowerBounds[i] - upperBounds[i]) + upperBounds[i];
 }
}
