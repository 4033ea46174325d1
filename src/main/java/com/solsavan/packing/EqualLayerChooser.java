/*
 * Splits the container's length on one axis into equal layer boundaries, ignoring the objects
 * offered.
 */
package com.solsavan.packing;

import com.solsavan.geom.RectObject;

public class EqualLayerChooser extends LayerChooser {

	protected int dimension;
    protected int index;
    protected int layers;

    public EqualLayerChooser(RectObject rectObject, int containerDimensionIndex) {
        dimension = rectObject.getDim(containerDimensionIndex);
    }

	public void reset(int layers) {
		index = 1;
		this.layers = layers;
	}

	public int nextDim(ObjectChooser objectChooser) {
        // Multiplying before dividing makes the last boundary the full length: length 10, four
        // layers gives 2, 5, 7, 10, then -1.
        return index <= layers ? (index++ * dimension / layers) : -1;
	}

	public int alternativeDim() {
		return -1;
	}

	public void chossenDim(ObjectChooser objectChooser, int dim) {
	}
}
