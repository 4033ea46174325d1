/*
 * Defines the five-coordinate search domain for the cut3D task. Each coordinate ranges from 0 to
 * 100, the default point is (10, 44, 8, 82, 14), and dimensions() returns five fixed axis labels.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Customizable;
import lt.allerex.gmj.Domain;

public class cut3DDomain  extends Domain implements Customizable
{
    cut3DDomain()
    {
        min[0] = min[1] = min[2] = min[3] = min[4] = 0;
        max[0] = max[1] = max[2] = max[3] = max[4] = 100;

        defaultPoint.x[0] = 10;
        defaultPoint.x[1] = 44;
        defaultPoint.x[2] = 8;
        defaultPoint.x[3] = 82;
        defaultPoint.x[4] = 14;
    }

    @Override
    public String[] dimensions()
    {
        return dimensions;
    }

    static final String[] dimensions =
      {
        "Pagal dimensija",
        "Pagal didziausia verte",
        "Pagal santyki",
        "MaxMin",
        "Atsitiktinai"
      };
}
