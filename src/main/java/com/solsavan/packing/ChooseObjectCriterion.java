package com.solsavan.packing;

import com.solsavan.geom.RectObject;

/**
 * Rule that chooses the next object to pack; the object chooser picks a rule at random, in
 * proportion to the rules' probabilities.
 */
public abstract class ChooseObjectCriterion {
	/**
	 * Weight in the chooser's draw; 0 means never picked, except that when all weights are 0 the
	 * first rule always is.
	 */
	protected int probability;

	/**
	 * @param objects  objects, those before from are packed already
	 * @param from     first object to choose from
	 * @param dimSize  size of the space along the first axis
	 * @return index of the chosen object
	 */
	public abstract int choose(RectObject[] objects, int from, int dimSize);

	public int getProbability() {
		return probability;
	}

	public void setProbability(int probability) {
		this.probability = probability;
	}
}
