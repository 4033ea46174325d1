/*
 * Draws a point uniformly at random between bounds given for each axis, starting from the base
 * point given to the Point constructor.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;

/**
 * Point drawn uniformly at random between the bounds.
 */
public class RandomPoint extends Point
{
 public RandomPoint(Domain domain)
 {
  this(domain.defaultPoint, domain.min, domain.max);
 }

 public RandomPoint(Point p, double[] lowerBounds, double[] upperBounds)
 {
  super (p) ;
  for (int i = 0; i < x.length; i++)
   x[i] = Math.random();
  for (int i = 0; i < x.length; i++)
   x[i] = x[i] * (lowerBounds[i] - upperBounds[i]) + upperBounds[i];
 }
}
