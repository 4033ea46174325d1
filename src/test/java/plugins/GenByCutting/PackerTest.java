/*
 * Drives the packing program through its PluginManager and the global Settings. Thpack files named
 * on the command line become problems in Settings.problems, and their boxes get rotation sets
 * chosen by -allowRotations. The cutting generator then sets the first problem to pieces that must
 * exactly fill its container. The batch plugin runs over the loaded problems, and the table it
 * prints is caught from System.out. Both tests share Settings.problems, so each clears it before
 * loading.
 */
package plugins.GenByCutting;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import com.plugin.PluginManager;
import com.solsavan.data.PackingDataSource;
import com.solsavan.geom.RectObject;
import com.solsavan.settings.Settings;

import org.junit.Test;

public class PackerTest {

	/** Two problems of the thpack format: box types with odd sizes and their rotation flags. */
	public static final String THPACK = "2\n 1 2508405\n87 33 20\n3\n1 25 0 13 0 7 1 6\n2 11 1 9 0 5 0 8\n3 7 1 7 1 3 1 10\n"
		+ " 2 9164692\n60 40 30\n2\n1 15 1 11 1 9 1 12\n2 7 1 5 1 5 1 20\n";

	/**
	 * Writes the text to a new temporary file and returns it, so a test can pass its path as an
	 * argument.
	 */
	public static File write(String text) throws Exception {
		File f = File.createTempFile("thpack", ".txt");
		Files.write(f.toPath(), text.getBytes());
		return f;
	}

	@Test
	public void dataSourcesFillTheProblems() throws Exception {
		new PluginManager();
		PluginManager manager = new PluginManager();
		// a second packer offers each data source once
		assertEquals(4, Settings.dataSources.size());
		File file = write(THPACK);
		// Each pair is an -allowRotations value and the rotation count expected for the first box.
		// "all" gives all six orderings of three sides.
		String[][] modes = {{"none", "0"}, {"all", "6"}, {"load", "2"}};
		for (int m = 0; m < modes.length; m++) {
			Settings.problems.clear();
			assertTrue(manager.readArguments(new String[] {"-allowRotations", modes[m][0], "-loadFromThpackFile", file.getPath()}));
			assertEquals(2, Settings.problems.size());
			RectObject box = (RectObject)((PackingDataSource.PackingProblem)Settings.problems.get(0)).getObjects().get(0);
			assertEquals(Integer.parseInt(modes[m][1]), box.getPossibleRotations().size());
			// a box loaded with its rotation flags stands in an allowed orientation: 11 upright
			RectObject second = (RectObject)((PackingDataSource.PackingProblem)Settings.problems.get(0)).getObjects().get(6);
			if (m == 2) {
				assertEquals(11, second.getDim(2));
				// a saved copy turned back stands as the box did: 3 upright
				RectObject copy = ((RectObject)((PackingDataSource.PackingProblem)Settings.problems.get(0)).getObjects().get(14)).copy();
				copy.rotate(0);
				copy.restoreOrigRotation();
				assertEquals(3, copy.getDim(2));
			}
		}
		// A flag without its file name makes readArguments return false instead of throwing.
		assertFalse(manager.readArguments(new String[] {"-loadFromThpackFile"}));
		try {
			// A file whose problem count is not a number must throw. Any exception passes.
			manager.readArguments(new String[] {"-loadFromThpackFile", write("two\n").getPath()});
			fail();
		} catch (Exception e) {
		}

		String[] methods = {"equal parts", "random size parts", "non guillotine cut"};
		int[] pieces = {8, 8, 125};
		GenByCutting cutting = new GenByCutting();
		for (int m = 0; m < methods.length; m++) {
			// The combo box selection picks the method that validateConfig generates with.
			cutting.dataGenMethodComboBox.setSelectedItem(methods[m]);
			// random sizes are drawn again and again
			for (int r = 0; r < (m == 1 ? 50 : 1); r++) {
			cutting.validateConfig();
			PackingDataSource.PackingProblem problem = (PackingDataSource.PackingProblem)Settings.problems.get(0);
			assertEquals(pieces[m], problem.getObjects().size());
			long volume = 0;
			for (int i = 0; i < pieces[m]; i++) {
				RectObject piece = (RectObject)problem.getObjects().get(i);
				assertTrue(piece.getDim(0) > 0 && piece.getDim(1) > 0 && piece.getDim(2) > 0);
				volume += piece.getVolume();
			}
			assertEquals(((RectObject)problem.getContainers().get(0)).getVolume(), volume);
			}
		}
		try {
			// The JDBC data source refuses validation with this exact message.
			new plugins.LoadFromJDBC.Database().validateConfig();
			fail();
		} catch (Exception e) {
			assertEquals("This data source is not implemented!", e.getMessage());
		}
	}

	/** Boxes that may not turn, and one box that gives a layer size on each of its axes. */
	@Test
	public void batchPrintsItsTable() throws Exception {
		Settings.problems.clear();
		// Each -allowRotations comes before the file it is meant for, so the second file's one box
		// is loaded with its flags.
		new PluginManager().readArguments(new String[] {"-allowRotations", "none", "-loadFromThpackFile", write(THPACK).getPath(),
			"-allowRotations", "load", "-loadFromThpackFile", write("1\none box\n30 20 10\n1\n1 9 1 7 1 5 1 1\n").getPath()});
		plugins.test.Test batch = new plugins.test.Test();
		// Both settings are static, so they must be set before run. Fewer iterations and a single
		// retry keep the run short.
		plugins.test.Test.iterationsForLayer = 20;
		plugins.test.Test.retryCount = 1;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The finally block puts System.out back even if run throws, so later output is not lost.
		System.setOut(new PrintStream(printed));
		try {
			batch.run();
		} finally {
			System.setOut(out);
		}
		String table = printed.toString();
		assertTrue(table, table.contains("| Avg |"));
		// 9 x 7 x 5 in 30 x 20 x 10
		assertTrue(table, table.contains("|   3 |     1 |  5.25% |"));
		assertTrue(table.contains("Retry count: 1"));
	}
}
