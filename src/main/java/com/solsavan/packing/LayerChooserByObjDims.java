/*
 * Proposes layer boundaries along one container axis from the sizes of the objects not yet taken.
 * genLayers walks the ObjectChooser to its end, collecting each distinct usable size with its
 * count and the smallest side of the first object that gave it. nextDim offers the size whose
 * recorded smallest side is largest, alternativeDim offers further sizes by frequency, and
 * chossenDim stores the accepted boundary in sum. Each offer removes its candidate from the
 * arrays. nextDim and chossenDim both drain the chooser through get(), so its position must be
 * reset between them for either to see any objects.
 */
package com.solsavan.packing;

import com.solsavan.geom.NDPoint;
import com.solsavan.geom.RectObject;

import java.util.List;

public class LayerChooserByObjDims extends LayerChooser {

    int alternativeDimCount;
    int dimension;
    int index;
    int sum;
    int[] possibleLayerDims;
    int possibleLayerDimCount;
    int[] dimCounts;
    int[] minDims;

    public LayerChooserByObjDims(ObjectChooser objectChooser, RectObject rectObject, int containerDimIndex, int alternativeDimCount) {
        this.alternativeDimCount = alternativeDimCount;

		dimension = rectObject.getDim(containerDimIndex);
        // genLayers adds at most one new size for each axis of each object.
        possibleLayerDims = new int[objectChooser.objects.length * rectObject.getDimension()];
        dimCounts = new int[objectChooser.objects.length * rectObject.getDimension()];
        minDims = new int[objectChooser.objects.length * rectObject.getDimension()];

        genLayers(objectChooser);
    }

    /**
     * Consumes the chooser from its current position, so the constructor's call leaves it at the
     * end.
     */
    protected void genLayers(ObjectChooser objectChooser) {
        possibleLayerDimCount = 0;
        RectObject currRectObject;
        while ((currRectObject = objectChooser.get()) != null) {
            for (int dimIndex = 0; dimIndex < currRectObject.getDimension(); dimIndex++) {
                int objDim = currRectObject.getDim(dimIndex);
                boolean added = false;
                List rots = currRectObject.getPossibleRotations();
                // Without rotations only the first axis size counts, since the object cannot be
                // turned.
                if (rots == null || rots.size() == 0) {
                    if (dimIndex != 0)
                        continue;
                    else
                        added = true;
                }

                if (!added) {
                    int rotsCount = rots.size();
                    // A size counts only if some rotation puts it on its first coordinate.
                    for (int r = 0; r < rotsCount; r++) {
                        NDPoint rot = (NDPoint) rots.get(r);
                        if (rot.getCoord(0) == objDim) {
                            added = true;
                        }
                    }

                    if (!added)
                        continue;
                }

                boolean anotherObjectHasThisOrientation = false;
                // A repeated size only raises its count; minDims keeps the value from the first
                // object that produced it.
                for (int j = 0; j < possibleLayerDimCount; j++) {
                    if (possibleLayerDims[j] == objDim) {
                        anotherObjectHasThisOrientation = true;
                        dimCounts[j]++;
                        break;
                    }
                }
                if (!anotherObjectHasThisOrientation) {
                    possibleLayerDims[possibleLayerDimCount] = objDim;
                    dimCounts[possibleLayerDimCount] = 1;
                    minDims[possibleLayerDimCount] = currRectObject.getMinDim();
                    possibleLayerDimCount++;
                }
            }
        }
    }

    /**
     * Ties keep the lowest slot; the last entry moves into the freed slot, so order is not kept:
     * sizes [4,6,9] with counts [2,5,1] return 6 and leave [4,9].
     */
    protected int getMostFrequentDim() {
        int maxFreq = 0;
        for (int j = 1; j < possibleLayerDimCount; j++) {
            if (dimCounts[j] > dimCounts[maxFreq])
                maxFreq = j;
        }
        int result = possibleLayerDims[maxFreq];
        possibleLayerDimCount--;
        if (possibleLayerDimCount > 0) {
            possibleLayerDims[maxFreq] = possibleLayerDims[possibleLayerDimCount];
            dimCounts[maxFreq] = dimCounts[possibleLayerDimCount];
            minDims[maxFreq] = minDims[possibleLayerDimCount];
        }

        return result;
    }

    protected int getLargestDim() {
        int maxDim = 0;
        for (int j = 1; j < possibleLayerDimCount; j++) {
            if (possibleLayerDims[j] > possibleLayerDims[maxDim])
                maxDim = j;
        }
        int result = possibleLayerDims[maxDim];
        possibleLayerDimCount--;
        if (possibleLayerDimCount > 0) {
            possibleLayerDims[maxDim] = possibleLayerDims[possibleLayerDimCount];
            dimCounts[maxDim] = dimCounts[possibleLayerDimCount];
            minDims[maxDim] = minDims[possibleLayerDimCount];
        }

        return result;
    }

    protected int getMaxMinDim() {
        int maxDim = 0;
        for (int j = 1; j < possibleLayerDimCount; j++) {
            if (minDims[j] > minDims[maxDim])
                maxDim = j;
        }
        int result = possibleLayerDims[maxDim];
        possibleLayerDimCount--;
        if (possibleLayerDimCount > 0) {
            possibleLayerDims[maxDim] = possibleLayerDims[possibleLayerDimCount];
            dimCounts[maxDim] = dimCounts[possibleLayerDimCount];
            minDims[maxDim] = minDims[possibleLayerDimCount];
        }

        return result;
    }


    public void reset() {
        // Starts a new run of layers at the axis origin.
        sum = 0;
    }

    public int nextDim(ObjectChooser objectChooser) {
        index = 0;
        genLayers(objectChooser);
        if (possibleLayerDimCount == 0)
            return -1;

        // The candidate is removed even when the check below then returns -1.
        int newDim = getMaxMinDim();
        if (sum == dimension) 
            return -1;
        // If a second layer of this size would overrun the container, the layer stretches to its
        // end: length 100, sum 60, size 25 gives 100; size 15 gives 75.
        return (sum + 2 * newDim > dimension) ? dimension : sum + newDim;
    }

    public int alternativeDim() {
        index++;
        // index rises as candidates shrink: with 4 left after nextDim, two alternatives are
        // offered (4→3, 3→2), and the third call stops because 3 ≥ 2.
        if (sum == dimension || index >= possibleLayerDimCount || index > alternativeDimCount)
            return -1;

        int newDim = getMostFrequentDim();
        return (sum + 2 * newDim > dimension) ? dimension : sum + newDim;
    }

    public void chossenDim(ObjectChooser objectChooser, int dim) {
        // dim is an absolute boundary, not a thickness.
        sum = dim;

        // If no remaining object fits into the leftover space, the layer is closed.
        RectObject currRectObject;
        while ((currRectObject = objectChooser.get()) != null) {
            // Stops at the first object whose smallest side exceeds the gap: length 100, boundary
            // 90, smallest side 12 sets sum to 100, so nextDim then returns -1.
            if (currRectObject.getMinDim() > dimension - sum) {
                sum = dimension;
                return;
            }
        }
    }
}
