/*
 * Holds an integer point or size vector whose length is fixed at construction. The copy
 * constructor and set copy values, while the int[] constructor keeps the caller's array, so later
 * writes show through both references. Equality requires the same length and every coordinate
 * equal.
 */
package com.solsavan.geom;

public class NDPoint {

	protected int[] coords;

	public NDPoint(int dimension) {
		coords = new int[dimension];
	}

	public NDPoint(NDPoint src) {
		coords = new int[src.coords.length];
		for (int i = 0; i < coords.length; i++)
			coords[i] = src.coords[i];
	}

	public NDPoint(int[] coords) {
		this.coords = coords;
	}

	public int getDimension() {
		return coords.length;
	}

	/**
	 * Copies only this point's length of coordinates, so src must have at least as many.
	 */
	public void set(NDPoint src) {
		for (int i = 0; i < coords.length; i++)
			coords[i] = src.coords[i];
	}

	public void setZero() {
		for (int i = 0; i < coords.length; i++)
			coords[i] = 0;
	}

	public void setCoord(int index, int value) {
		coords[index] = value;
	}

	public int getCoord(int index) {
		return coords[index];
	}

	public boolean equals(Object obj) {
		NDPoint p;

		if (!(obj instanceof NDPoint))
			return false;

		p = (NDPoint)obj;
		if (coords.length != p.coords.length)
			return false;

		for (int i = 0; i < coords.length; i++)
			if (coords[i] != p.coords[i])
				return false;

		return true;
	}

	/**
	 * Builds "(3,4,5)" for coords {3,4,5}; a zero-length point has no last element to read here
	 * and throws.
	 */
	public String toString() {
		String tmp;

		tmp = "(";
		for (int i = 0; i < coords.length - 1; i++)
			tmp += coords[i] + ",";
		tmp += coords[coords.length - 1];
		tmp += ")";

		return tmp;
	}
}
