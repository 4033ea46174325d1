package com.solsavan.util;

import java.text.NumberFormat;
import java.util.Random;

/**
 * Random numbers and number formats shared by the packer.
 */
public class Tools {
	/**
	 * Not seeded, so each run draws a different sequence.
	 */
	public static Random random = new Random();

	public static NumberFormat percentFormat = NumberFormat.getPercentInstance();

	public static NumberFormat flonumFormat = NumberFormat.getNumberInstance();

	static {
		// In an English locale, 0.123456 formats as "12.35%".
		percentFormat.setMaximumFractionDigits(2);
		flonumFormat.setMaximumFractionDigits(3);
	}
}
