import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import lt.allerex.gmj.Result;
import lt.allerex.gmj.methods.Mig1;
import lt.allerex.gmj.ui.ResultSet;

import org.junit.Test;

/**
 * The timetable task as in a web page: its applet, loader and analyser, with the applet host and
 * the web server of stubs/.
 */
public class TvarkaTest {

	/** Presses the button of the window, on the event thread as a click does. */
	private static Runnable press(final Object window, String cmd) {
		// The event is built once, with the window as its source, and every run of the returned
		// Runnable reuses it.
		final ActionEvent e = new ActionEvent(window, ActionEvent.ACTION_PERFORMED, cmd);
		return new Runnable() {
			public void run() {
				// Any window that is not a SheduleLoader is cast to TvarkaAnalyser, so passing any
				// other type throws on the event thread.
				if (window instanceof SheduleLoader) ((SheduleLoader)window).actionPerformed(e);
				else ((TvarkaAnalyser)window).actionPerformed(e);
			}
		};
	}

	private static void command(Object window, String cmd) throws Exception {
		// invokeAndWait returns only when the handler does, so this suits only commands that open
		// no message. A modal message would hold the event thread, and nothing here closes it.
		EventQueue.invokeAndWait(press(window, cmd));
	}

	private static String read(File f) throws Exception {
		// ISO-8859-1 maps each byte to one char, so no byte is dropped or replaced whatever the
		// files hold.
		return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
	}

	/** Each teacher's classes, in order of the class names. */
	private static String[] lessons(String[][] grid) {
		// Columns 0 to 2 hold the name and two fixed fields. Lessons start at column 3.
		String[] rows = new String[grid.length];
		for (int i = 0; i < grid.length; i++) {
			java.util.Vector v = new java.util.Vector();
			// Cells shorter than 4 chars count as free periods. Two leading chars are dropped, so
			// "P19a" gives "9a".
			for (int j = 3; j < grid[i].length; j++)
				if (grid[i][j].length() >= 4) v.add(grid[i][j].substring(2));
			Object[] a = v.toArray();
			// Sorting drops the periods, so the row stays equal when the minimizer only moves
			// lessons between periods.
			Arrays.sort(a);
			// This gives, for example, "Kairys[10a, 9a, 9b]".
			rows[i] = grid[i][0] + Arrays.asList(a);
		}
		return rows;
	}

	/** No class has two lessons in one period. */
	private static void assertNoClash(String[][] grid) {
		// The column count is taken from row 0, so every row must be as long as the first. Two
		// teachers with equal lesson cells in one column count as a clash.
		for (int j = 3; j < grid[0].length; j++)
			for (int a = 0; a < grid.length; a++)
				for (int b = a + 1; b < grid.length; b++)
					if (grid[a][j].length() >= 4)
						assertFalse(grid[a][j].equals(grid[b][j]));
	}

	/** Runs the command on the event thread and closes each message it shows, until it ends. */
	private static void answering(final Runnable command) throws Exception {
		// This is a one-element array so the inner Runnable can write it.
		final boolean[] done = new boolean[1];
		// invokeLater keeps this thread free to close the messages the command opens while it
		// still runs.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				command.run();
				done[0] = true;
			}
		});
		// It polls at most 500 times, 20 ms apart, about 10 s.
		for (int i = 0; i < 500 && !done[0]; i++) {
			Thread.sleep(20);
			Window[] w = Window.getWindows();
			for (int k = 0; k < w.length; k++)
				if (w[k] instanceof Dialog && w[k].isVisible()) w[k].dispose();
		}
		// This fails when the command has not returned within the polling time.
		assertTrue(done[0]);
	}

	@Test
	public void timetableIsLoadedMinimizedAndSaved() throws Exception {
		// The site is copied to a temporary directory, so the saves to mokytojai.rez land there.
		File site = Files.createTempDirectory("tvarka").toFile();
		File[] files = new File("src/main/resources/tvarka").listFiles();
		for (int i = 0; i < files.length; i++)
			Files.copy(files[i].toPath(), new File(site, files[i].getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		// Port 0 lets the system pick a free port. It is closed again so the web server can bind
		// it.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		webhost.WebServer.main(new String[] {String.valueOf(port), site.getPath()});
		String base = "http://127.0.0.1:" + port + "/";
		applethost.AppletHost.main(new String[] {"GMJext", "450", "500", base, base + "index.html",
			"TASKS=Tvarka", "METHODS=lt.allerex.gmj.methods.Mig1", "ANALYSIS=TvarkaAnalyser",
			"cgi_scripts_url=" + base, "data_files_url=" + base, "result_files_url=" + base});

		// choosing Tvarka opened its loader
		Tvarka tvarka = Tvarka.getTvarka();
		SheduleLoader loader = Tvarka.gSheduleLoader;
		assertTrue(loader.isVisible());
		String demo = read(new File(site, "demo_shedule.txt"));
		String server = read(new File(site, "mokytojai.txt"));
		command(loader, "Load demo shedule");
		assertEquals(demo, loader.SheduleTextArea.getText());
		command(loader, "Load uploaded shedule from server");
		assertEquals(server, loader.SheduleTextArea.getText());
		loader.SheduleFileURL.setText(base + "demo_shedule.txt");
		command(loader, "Load shedule from URL");
		assertEquals(demo, loader.SheduleTextArea.getText());
		// Here getStringFromUrl is given a plain file path, not a URL.
		assertEquals(server, GlobalTools.getStringFromUrl(new File(site, "mokytojai.txt").getPath()));
		GlobalTools.WriteStringToSystemClipboard(server);
		command(loader, "Paste shedule from clipboard");
		assertEquals(server, loader.SheduleTextArea.getText());

		// a timetable with missing cells is reported and not taken
		loader.SheduleTextArea.setText("Jonaitis Matematika M P15a Q\n");
		// invokeLater is used because OK shows a report, which this thread must find and close.
		EventQueue.invokeLater(press(loader, "OK"));
		Dialog report = null;
		// It polls up to 200 times, 20 ms apart, about 4 s.
		for (int i = 0; i < 200 && report == null; i++) {
			Thread.sleep(20);
			Window[] w = Window.getWindows();
			for (int k = 0; k < w.length; k++)
				if (w[k] instanceof Dialog && w[k].isVisible()) report = (Dialog)w[k];
		}
		assertNotNull(report);
		report.dispose();
		assertTrue(loader.isVisible());

		// class 9b has a window on Tuesday, period 3; filling it must not make a clash
		loader.SheduleTextArea.setText(
			"Kairys Matematika M P19a P210a P39b P49a X P69b Q Q A210a X A49b X A69b Q Q T29b X T49a T59b Q Q Q Q K310a K49a Q Q Q Q N210a X N410a Q Q Q\n"
			+ "Dirvonas Lietuviu M Q Q P310a X P59b Q Q A19a X A310a X A59b Q Q Q T210a T39b Q Q Q Q Q K29a K39b K410a K59a K69b Q N19b X N39b X X N69a Q\n"
			+ "Sakalas Anglu M P110a X P39a P49b Q Q Q Q A29b A39a Q Q Q Q T19a X T39a T49b Q Q Q K19a X K39a K49b K510a Q Q Q N29b N310a N49a N510a Q Q\n"
			+ "Rutkus Istorija M Q P29a Q Q Q Q Q A110a A29a Q Q Q Q Q T110a T29a T310a X T59a Q Q Q K210a X X K59b K610a Q Q Q N39a X N59a N610a Q\n");
		answering(press(loader, "OK"));
		assertNoClash(tvarka.Mokytojai);

		// the last lesson of Monday and the first of Tuesday are not one after another
		loader.SheduleTextArea.setText("Kairys Matematika M Q Q Q Q Q Q P79a A19a Q Q Q Q Q Q"
			+ " Q Q Q Q Q Q Q Q Q Q Q Q Q Q Q Q Q Q Q Q Q\n");
		answering(press(loader, "OK"));
		// Cells start at index 3, so the seventh and eighth cells sit at 9 and 10. Both must stay
		// where they were given.
		assertEquals("P79a", tvarka.Mokytojai[0][9]);
		assertEquals("A19a", tvarka.Mokytojai[0][10]);

		loader.SheduleTextArea.setText(demo);
		// The demo timetable is accepted, so OK hides the loader and shows no report.
		command(loader, "OK");
		assertFalse(loader.isVisible());
		String[] before = lessons(tvarka.Mokytojai);

		// minimized with the analyser open, the windows fall and each teacher keeps the lessons
		Mig1 mig1 = new Mig1();
		mig1.iterations = 300;
		ResultSet results = new ResultSet(mig1, tvarka);
		TvarkaAnalyser analyser = new TvarkaAnalyser();
		analyser.prepare(results);
		// This is the value at the default point, which the best result must beat.
		double start = tvarka.f(tvarka.domain().defaultPoint);
		results.startLog();
		results.resume();
		results.setResult(mig1.run(results, tvarka));
		Result best = results.lastResult();
		assertTrue(best.value < start);
		// The minimized timetable is in Mokytojai0, not Mokytojai.
		assertArrayEquals(before, lessons(tvarka.Mokytojai0));
		assertNoClash(tvarka.Mokytojai0);

		// the analyser shows it, copies it and saves it to the server, which shows it back
		String shown = analyser.fields.getText();
		assertTrue(shown.startsWith("Nr."));
		command(analyser, "Copy shedule to clipboard");
		assertEquals(shown, GlobalTools.ReadStringFromSystemClipboard());
		command(analyser, "Save shedule to server and view");
		// The save writes exactly the shown text to the site directory.
		assertEquals(shown, read(new File(site, "mokytojai.rez")));
		// Output rewrites the same file, starting with the first teacher's name and a space.
		tvarka.Output();
		assertTrue(read(new File(site, "mokytojai.rez")).startsWith(tvarka.Mokytojai0[0][0] + " "));
		boolean viewed = false;
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++)
			viewed |= frames[i].isVisible() && frames[i].getTitle().equals(base + "mokytojai.rez");
		assertTrue(viewed);
		// All windows are disposed so later tests find none open.
		Window[] w = Window.getWindows();
		for (int i = 0; i < w.length; i++)
			w[i].dispose();
	}
}
