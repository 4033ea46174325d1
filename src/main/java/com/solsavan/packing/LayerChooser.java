package com.solsavan.packing;

/**
 * Chooses the thickness of the layers that a container is packed in.
 */
public abstract class LayerChooser {
	/**
	 * @return where the next layer ends, from the container start, or -1 when no layer is left
	 */
	public abstract int nextDim(ObjectChooser objectChooser);

	/**
	 * @return another layer end, to try when the chosen one packs nothing
	 */
	public abstract int alternativeDim();

	/**
	 * Tells the chooser which layer end was packed.
	 */
	public abstract void chossenDim(ObjectChooser objectChooser, int dim);
}
