/*
 * Exercises the packing dialog and the layer packing algorithm on problems loaded through the
 * plugin manager's argument reader, taking each loaded problem from the shared Settings.problems
 * list. A dialog run works on a background task, so the test polls it until it reaches the
 * iteration limit or places every object, then checks that the packed boxes lie inside the
 * container and never intersect. A direct layer packing of 3 x 3 x 3 cubes checks an upper count.
 * A last dialog run, on cubes that can never all fit, checks that the iteration count alone ends
 * the packing.
 */
package com.solsavan.ui.dialogs;

import static org.junit.Assert.*;

import java.util.List;

import com.plugin.PluginManager;
import com.solsavan.data.PackingDataSource;
import com.solsavan.geom.RectObject;
import com.solsavan.settings.Settings;

import org.junit.Test;

import plugins.GenByCutting.PackerTest;

public class PackDialogTest {

	/**
	 * Two boxes are disjoint when, along at least one axis, one ends at or before the other
	 * starts, so touching faces count as apart. Every box must also lie within the container on
	 * all three axes. Each pair is checked once, with j starting past i, so n boxes give n(n-1)/2
	 * checks.
	 */
	private static void assertNoOverlap(RectObject container, List packed) {
		for (int i = 0; i < packed.size(); i++) {
			RectObject a = (RectObject)packed.get(i);
			for (int d = 0; d < 3; d++)
				assertTrue(a.getStart(d) >= container.getStart(d) && a.getEnd(d) <= container.getEnd(d));
			for (int j = i + 1; j < packed.size(); j++) {
				RectObject b = (RectObject)packed.get(j);
				boolean apart = false;
				for (int d = 0; d < 3; d++)
					apart |= a.getEnd(d) <= b.getStart(d) || b.getEnd(d) <= a.getStart(d);
				assertTrue(a + " " + b, apart);
			}
		}
	}

	@Test
	public void packingStopsWithBoxesApart() throws Exception {
		// The rotation flag comes before the load command; the THPACK text is written out by
		// PackerTest.write and its path follows -loadFromThpackFile.
		new PluginManager().readArguments(new String[] {"-allowRotations", "load", "-loadFromThpackFile", PackerTest.write(PackerTest.THPACK).getPath()});
		PackingDataSource.PackingProblem problem = (PackingDataSource.PackingProblem)Settings.problems.get(0);
		// The stop settings are static fields read by the packing run, so they must be set before
		// the dialog starts its task.
		Settings.stopCondition = Settings.STOP_AFTER_GIVEN_ITERATION_COUNT;
		Settings.stopIterations = 3;
		PackDialog dialog = new PackDialog("test", problem);
		dialog.startPacking();
		// Polls every 50 ms for at most 600 rounds (30 s), ending early once the third iteration
		// is reached or every object is placed; the following 200 ms pause gives the task time to
		// store its best packing before it is read.
		for (int i = 0; i < 600 && dialog.packingTask.getIteration() < 3
			&& dialog.packingAlgorithm.getBestPacking().size() < problem.getObjects().size(); i++)
			Thread.sleep(50);
		Thread.sleep(200);
		List best = dialog.packingAlgorithm.getBestPacking();
		assertTrue(best.size() > 0);
		// 3 x 3 x 3 boxes: at most 27 in a 9 x 9 x 9 container
		new PluginManager().readArguments(new String[] {"-loadFromThpackFile", PackerTest.write("1\n 1 1\n9 9 9\n1\n1 3 1 3 1 3 1 40\n").getPath()});
		PackingDataSource.PackingProblem cubes = (PackingDataSource.PackingProblem)Settings.problems.get(0);
		com.solsavan.packing.PackingAlgorithm cubePacking = new com.solsavan.packing.PackingAlgorithm(cubes, new int[] {10, 44, 8, 82, 14});
		cubePacking.packUsingLayers(cubePacking.layerChooserByObjDims, 50);
		assertTrue(cubePacking.getBestPacking().size() <= 27);
		assertNoOverlap((RectObject)cubes.getContainers().get(0), cubePacking.getBestPacking());
		assertNoOverlap((RectObject)problem.getContainers().get(0), best);
		assertEquals(87, ((RectObject)problem.getContainers().get(0)).getDim(0));

		// 40 cubes of 3 never all fit in 10 x 10 x 10, so only the iteration count stops it
		Settings.problems.clear();
		// The list was cleared just before, so the newly loaded problem is at index 0.
		new PluginManager().readArguments(new String[] {"-loadFromThpackFile", PackerTest.write("1\n 1 1\n10 10 10\n1\n1 3 1 3 1 3 1 40\n").getPath()});
		dialog = new PackDialog("test", (PackingDataSource.PackingProblem)Settings.problems.get(0));
		dialog.startPacking();
		// Waits until the task has passed its third iteration and is parked in WAITING, so the
		// iteration count read next cannot still grow.
		for (int i = 0; i < 600 && !(dialog.packingTask.getIteration() >= 3 && dialog.packingTask.getState() == Thread.State.WAITING); i++)
			Thread.sleep(50);
		assertEquals(3, dialog.packingTask.getIteration());
	}
}
