package lt.allerex.gmj.tasks;

import com.solsavan.data.PackingDataSource;
import com.solsavan.data.PackingObject;
import com.solsavan.geom.RectObject;
import com.solsavan.packing.PackingAlgorithm;
import com.solsavan.util.Tools;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.propertySheet.PropertyManager;

public class cut3D
        extends AbstractTask implements TaskWithAnalyzers
{
    public cut3D()
    {
        domain = new cut3DDomain();

        // for every container: take the container and cut it into children
        int containerCount = 1;
        int containerLength = 200;
        int containerWidth = 200;
        int containerHeight = 200;
        int times = 10;

        int cutMethod = NON_GUILLOTINE_CUT;

        for(int j = 0; j < containerCount; j++)
        {
            RectObject container;
            container = new RectObject(3);

            int[] containerDims =
              {
                containerLength, containerWidth, containerHeight
              };

            for(int i = 0; i < container.getDimension(); i++)
            {
                // The container is centred on the origin: a length of 200 runs from -100 to 100.
                container.setStart(i, -containerDims[i] / 2);
                container.setDim(i, containerDims[i]);
            }

            // Add properties to the container
            container.setProperty(PackingObject.OBJECT_NAME, "test container");
            container.setProperty("Width", new Integer(container.getDim(0)));
            container.setProperty("Height", new Integer(container.getDim(1)));
            container.setProperty("Depth", new Integer(container.getDim(2)));
            problem.addContainer(container);

            // With times = 2 and the non-guillotine cut, there are 3 levels of five-way splits, so
            // 5^3 = 125 objects.
            cut(container.getDimension(), problem.getObjects(), 2, container, cutMethod);
        }

        for(int i = 0; i < problem.getObjects().size(); i++)
        {
            RectObject object = (RectObject) problem.getObjects().get(i);
            // Each piece gets its own class index, so the class count equals the object count.
            object.setObjectClass(i);

            // Add properties to each "child-container"
            object.setProperty(PackingObject.OBJECT_NAME, "object");
            object.setProperty("Width", new Integer(object.getDim(0)));
            object.setProperty("Height", new Integer(object.getDim(1)));
            object.setProperty("Depth", new Integer(object.getDim(2)));
            object.setProperty(PackingObject.OBJECT_COLOR,
              new Color(
                Tools.random.nextFloat(),
                Tools.random.nextFloat(),
                Tools.random.nextFloat()
                ));
        }
        problem.setClassCount(problem.getObjects().size());
    }

    public Class[] analyzers() throws ClassNotFoundException
    {
        // Loaded by name, so a missing analyzer class shows up only when this is called.
        Class C = Class.forName("lt.allerex.gmj.analysis.NonGuillotine");
        return new Class[]{C};
    }

    @Override
    public void customize(PropertyManager propertymanager)
    {
    }

    @Override
    public Domain domain()
    {
        return domain;
    }
    final int CUT_TO_EQUAL_PARTS = 0;
    final int CUT_TO_RANDOM_PARTS = 1;
    final int NON_GUILLOTINE_CUT = 2;

    /**
     * Cuts an initial rectangle (the <i>bin</i>) recursively into a number of sub-rectangles (<i>items</i>).
     * With equal or random cutting the object is split in two along a random dimension; with the
     * non-guillotine cut it is split along two random dimensions into five pieces.
     *
     * @param dimensions the number of dimensions
     * @param result the result (the input rectangle cut up to pieces)
     * @param times  the number of times to cut
     * @param object the object to cut
     * @param cutMethod cut method
     */
    public void cut(int dimensions, List result, int times, RectObject object, int cutMethod)
    {
        List temp = new ArrayList(5);
        // A non-guillotine cut gives five pieces; the other methods give two.
        int newObjectCount = cutMethod == NON_GUILLOTINE_CUT ? 5 : 2;

        for(int i = 0; i < newObjectCount; i++)
        {
            RectObject ro = new RectObject(dimensions);
            for(int j = 0; j < dimensions; j++)
                ro.setDim(j, object.getDim(j));
            temp.add(ro);
        }

        // "temp" now holds five copies of the object for a non-guillotine cut, two otherwise
        int index = Tools.random.nextInt(dimensions);

        if (cutMethod != NON_GUILLOTINE_CUT)
        {
            int value;

            if (cutMethod == CUT_TO_EQUAL_PARTS)
            {
                // Integer halving; for odd sizes the second piece is one unit larger (201 gives
                // 100 and 101).
                value = object.getDim(index) / 2; // cut into two approximately equal parts
            }
            else
                // both parts keep at least 2^times units, enough for the cuts still to come
                value = Tools.random.nextInt(object.getDim(index) - (2 << times) + 1) + (1 << times); // cut into random parts

            ((RectObject) temp.get(0)).setDim(index, value);
            ((RectObject) temp.get(1)).setDim(index, object.getDim(index) - value);
        }
        else
        {
            // choose the second dimension where we also want to cut our object
            int index2;
            // Needs at least two dimensions, or this loop never ends.
            do
            {
                index2 = Tools.random.nextInt(dimensions);
            }
            while(index2 == index);

            ((RectObject) temp.get(0)).setDim(index, object.getDim(index) / 3);
            ((RectObject) temp.get(0)).setDim(index2, object.getDim(index2) * 2 / 3);

            ((RectObject) temp.get(1)).setDim(index, object.getDim(index) / 3);
            ((RectObject) temp.get(1)).setDim(index2, object.getDim(index2) * 2 / 3);

            ((RectObject) temp.get(2)).setDim(index, object.getDim(index) - ((RectObject) temp.get(0)).getDim(index));
            ((RectObject) temp.get(2)).setDim(index2, object.getDim(index2) - ((RectObject) temp.get(0)).getDim(index2));

            ((RectObject) temp.get(3)).setDim(index, object.getDim(index) - ((RectObject) temp.get(0)).getDim(index));
            ((RectObject) temp.get(3)).setDim(index2, object.getDim(index2) - ((RectObject) temp.get(0)).getDim(index2));

            ((RectObject) temp.get(4)).setDim(index, ((RectObject) temp.get(2)).getDim(index) - ((RectObject) temp.get(0)).getDim(index));
            ((RectObject) temp.get(4)).setDim(index2, ((RectObject) temp.get(0)).getDim(index2) - ((RectObject) temp.get(2)).getDim(index2));
        }

        // cut children further if needed
        if (times > 0)
        {
            for(int i = 0; i < newObjectCount; i++)
                cut(dimensions, result, times - 1, (RectObject)temp.get(i), cutMethod);
        }
        else
            result.addAll(temp);
    }

    /**
     * Normalizes the five weights of the point to percentages, packs the objects using layers
     * and returns the container volume minus the packing result.
     *
     * @param point genotype
     * @return the difference
     */
    @Override
    public double f(Point point)
    {
        // The sum must be nonzero; the weights are rescaled to total 100, e.g. 10,44,8,82,14
        // (sum 158) becomes about 6,27,5,51,8. The point itself is left as it is.
        double sum = point.x[0] + point.x[1] + point.x[2] + point.x[3] + point.x[4];
        double[] w = new double[5];
        for (int i = 0; i < 5; i++)
            w[i] = point.x[i] / sum * 100;

        // Percentages are truncated to int, so the weights passed on can total slightly under 100.
        PackingAlgorithm packingAlgorithm = new PackingAlgorithm(problem,
                                                                 new int[] {(int) w[0], (int) w[1], (int) w[2], (int) w[3], (int) w[4]});

        packingAlgorithm.layerChooserByObjDims.reset();
        long value = packingAlgorithm.packUsingLayers(packingAlgorithm.layerChooserByObjDims, 1000);
        // Returns the volume left unused, which is smaller when packing is better.
        value = ((RectObject) problem.getContainers().get(0)).getVolume() - value;

        return value;
    }


    private PackingDataSource.PackingProblem problem = new PackingDataSource.PackingProblem(3);
    private cut3DDomain domain;
    Vector vector = new Vector();
}
