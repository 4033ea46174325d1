/*
 * Hands out packing objects from an array through a cursor; those before the cursor have already
 * been taken. get() returns objects in order, while get(space) lets a randomly chosen criterion
 * pick any remaining object and swaps it into the cursor slot, reordering the array as it goes.
 */
package com.solsavan.packing;

import com.solsavan.geom.RectObject;
import com.solsavan.util.Tools;

import java.util.List;

public class ObjectChooser {

	protected RectObject[] objects;
	protected int index;
	protected ChooseObjectCriterion[] criterions;
	protected int max;

	public ObjectChooser(List objectList) {
		objects = new RectObject[objectList.size()];

		setList(0, objectList);
	}

	/**
	 * The array is sized by the constructor, so start plus the list size must not exceed it.
	 */
	public void setList(int start, List objectList) {
		for (int i = 0, size = objectList.size(); i < size; i++)
			objects[i + start] = (RectObject)objectList.get(i);
	}

	public void setCriterions(ChooseObjectCriterion[] criterions) {
		this.criterions = criterions;

		max = 0;
		for (int i = 0; i < criterions.length; i++)
			max += criterions[i].getProbability();
	}

	public void reset(int start) {
		index = start;
	}

	public RectObject get() {
		return index == objects.length ? null : objects[index++];
	}

	public RectObject get(int space) {
		int sum, rand;

		if (index == objects.length)
			return null;

		// Pick a criterion at random, weighted by its probability.
		sum = 0;
		// rand runs from 0 to max - 1, so each criterion gets as many of its values as its
		// probability.
		rand = max == 0 ? 0 : Tools.random.nextInt(max);
		for (int i = 0; i < criterions.length; i++) {
			ChooseObjectCriterion c = criterions[i];
			sum += c.getProbability();
			// With probabilities 1 and 3, max is 4: rand 0 picks the first criterion, 1–3 the
			// second; if max is 0 the first criterion always wins.
			if (sum > rand || max == 0) {
				int maxIndex = c.choose(objects, index, space);
				if (maxIndex != index) {
					RectObject tmp = objects[index];
					objects[index] = objects[maxIndex];
					objects[maxIndex] = tmp;
				}
				return objects[index++];
			}
		}
		// Reached only when there are no criteria, since the running sum otherwise reaches max,
		// which exceeds rand.
		return null;
	}
}
