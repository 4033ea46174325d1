/*
 * Models an axis-aligned box for packing as a start corner plus a size vector, with the volume
 * cached whenever setDims or setDim changes a size. Rotation swaps the size vector for one from a
 * list of candidate NDPoint sizes and can return to the index given when the list was set.
 * intercects, getEnd and getCenterCoord all work on half-open spans [start, start+dim), and equals
 * compares sizes only.
 */
package com.solsavan.geom;

import com.solsavan.data.PackingObject;

import java.util.List;

public class RectObject extends PackingObject {

	protected long volume;
	protected NDPoint start;
	protected NDPoint dims;
	protected List rotations;
	protected int currRotationIndex;
	protected int origRotationIndex;
	protected int dimension;
	private int objectClass;

	/**
	 * Start and sizes begin at zero, and volume stays 0 until a size is set.
	 */
	public RectObject(int dimension) {
		this.dimension = dimension;
		start = new NDPoint(dimension);
		dims = new NDPoint(dimension);
	}

	protected void calculateVolume() {
		// The first size is widened to long before the loop multiplies, so products such as
		// 2000×2000×2000 do not wrap as int; 2×3×4 gives 24.
		volume = dims.coords[0];
		for (int i = 1; i < dimension; i++)
			volume *= dims.coords[i];
	}

	public int getDimension() {
		return dimension;
	}

	public void setStart(int coord, int value) {
		start.coords[coord] = value;
	}

	public void move(NDPoint startPoint) {
		for (int i = 0; i < dimension; i++)
			start.coords[i] = startPoint.coords[i];
	}

	public int getStart(int coord) {
		return start.coords[coord];
	}

	public int getCenterCoord(int coord) {
		// Halves the size by shifting, rounding down: start 10, size 5 gives 12.
		return start.coords[coord] + (dims.coords[coord] >> 1);
	}

	public NDPoint getStart() {
		return start;
	}

	public void setDims(NDPoint point) {
		for (int i = 0; i < dimension; i++)
			dims.coords[i] = point.coords[i];

		calculateVolume();
	}

	public NDPoint getDims() {
		return dims;
	}

	public int getEnd(int coord) {
		// Exclusive end: start 10, size 5 gives 15, the first coordinate past the box.
		return start.coords[coord] + dims.coords[coord];
	}

	public void setDim(int coord, int value) {
		dims.coords[coord] = value;
		calculateVolume();
	}

	public int getDim(int coord) {
		return dims.coords[coord];
	}

	public String toString() {
		String res = "";

		res += start.toString() + ": ";
		for (int i = 0; i < dimension - 1; i++)
			res += dims.coords[i] + ", ";
		res += getDim(dimension - 1);

		return res;
	}

	/**
	 * Position, size and rotation indices are copied; the rotation list and the property data are
	 * shared with the original.
	 */
	public RectObject copy() {
		RectObject rectObject = new RectObject(dimension);

		rectObject.volume = volume;
		rectObject.move(start);
		rectObject.dims.set(dims);
		rectObject.rotations = rotations;
		rectObject.currRotationIndex = currRotationIndex;
		rectObject.origRotationIndex = origRotationIndex;
		rectObject.dimension = dimension;
		rectObject.objectClass = objectClass;
		rectObject.properties = properties;
		rectObject.propertyNames = propertyNames;

		return rectObject;
	}

	// Overlap test: the objects overlap when their spans [start, start+dim) meet on every axis.
	public boolean intercects(RectObject second) {
		for (int i = 0; i < dimension; i++) {
			// Boxes that only touch do not overlap: [0,5) and [5,8) fail this test, so the method
			// returns false.
			if (start.coords[i] + dims.coords[i] <= second.start.coords[i]
				|| second.start.coords[i] + second.dims.coords[i] <= start.coords[i])
				return false;
		}
		return true;
	}

	/**
	 * Returns the size itself, not its axis; on ties the lowest axis wins.
	 */
	public int getMaxDim() {
		int index = 0;

		for (int i = 1; i < dimension; i++)
			if (dims.coords[i] > dims.coords[index])
				index = i;

		return dims.coords[index];
	}

	public int getMinDim() {
		int index = 0;

		for (int i = 1; i < dimension; i++)
			if (dims.coords[i] < dims.coords[index])
				index = i;

		return dims.coords[index];
	}

	public long getVolume() {
		return volume;
	}

	/**
	 * t becomes the squared diagonal, and πd³/6 is the volume of the sphere with that diagonal as
	 * diameter; a 1×1×1 cube gives t=3, sphere ≈2.72, ratio ≈0.37.
	 */
	public float getRatio() {
		float t;

		t = 0;
		for (int i = 0; i < dimension; i++)
			t += dims.coords[i] * dims.coords[i];

		t = (float)Math.PI * t * (float)Math.sqrt(t) / 6;

		return volume / t;
	}

	/**
	 * Sets both current and original index but leaves dims unchanged until rotate is called.
	 */
	public void setPossibleRotations(List rotations, int index) {
		this.rotations = rotations;
		currRotationIndex = index;
		origRotationIndex = index;
	}

	public int getCurrRotation() {
		return currRotationIndex;
	}

	public List getPossibleRotations() {
		return rotations;
	}

	/**
	 * dims becomes the list's own NDPoint, so later setDim or setDims calls write into that list
	 * entry, which copies share; volume is not recalculated here.
	 */
	public void rotate(int index) {
		currRotationIndex = index;
		dims = (NDPoint)rotations.get(index);
	}

	public void restoreOrigRotation() {
		rotate(origRotationIndex);
	}

	/**
	 * Start position and object class are ignored, and the loop runs over this object's axes, so
	 * the other object needs at least as many.
	 */
	public boolean equals(Object obj) {
		RectObject ro;

		if (!(obj instanceof RectObject))
			return false;

		ro = (RectObject)obj;
		for (int i = 0; i < dimension; i++)
			if (dims.coords[i] != ro.dims.coords[i])
				return false;

		return true;
	}

	public void setObjectClass(int objectClass) {
		this.objectClass = objectClass;
	}

	public int getObjectClass() {
		return objectClass;
	}
}
