/*
 * Drives the GMJ applet as a user would. start sets the static task, method and analysis name
 * lists before init, and click, choose and post send events on the AWT event thread with
 * invokeAndWait, so each returns only after the handler has run. A run happens on a Minimizer
 * thread that GMJ sets back to null when it ends; waitForEnd polls for that, then flushes the
 * event queue. The tests cover the results shown after a run, pause and resume, a failing method,
 * a task's own analysers, the painted tab strip, and applet parameters from a hosted page. Every
 * window is disposed after each test.
 */
package lt.allerex.gmj.ui;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import lt.allerex.gmj.GlobalTools;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.methods.Mig1;
import lt.allerex.gmj.tasks.Cards;
import lt.allerex.gmj.tasks.Sin;

import org.junit.After;
import org.junit.Test;

public class GMJTest {

	/** A method that fails at its first step. */
	public static class Failing extends Mig1 {
		/**
		 * Throwing before any result is logged lets the test check that GMJ reports the error in a
		 * log window.
		 */
		public Result run(ResultLogger logger, Task task) {
			throw new IllegalStateException("failing method");
		}
	}

	private GMJ gmj;

	private GMJ start(String tasks, String methods, String analyses) {
		// The name lists are static and read by init, so they must be set before the applet
		// starts.
		GMJ.taskNames = tasks;
		GMJ.methodNames = methods;
		GMJ.analysisNames = analyses;
		GMJ applet = new GMJ();
		applet.init();
		return applet;
	}

	/** Sends the event that a click on the button sends, on the event thread. */
	private void click(final Button button) throws Exception {
		// The event's command string is the button label.
		post(button, new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
	}

	/** A Choice sends its event only when the chosen item is not the one it shows. */
	private void choose(Choice choice, int i) throws Exception {
		// Selecting first means the handler sees the new index when the posted event arrives.
		choice.select(i);
		post(choice, new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, choice.getItem(i), ItemEvent.SELECTED));
	}

	private void choose(final JComboBox choice, final int i) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				// On a JComboBox setSelectedIndex itself fires the listeners, here on the event
				// thread.
				choice.setSelectedIndex(i);
			}
		});
	}

	private void post(final Component target, final java.awt.AWTEvent e) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				// dispatchEvent runs the component's handlers at once, and invokeAndWait waits for
				// them to finish.
				target.dispatchEvent(e);
			}
		});
	}

	/** Waits for the run to end and for the window to show what it posted. */
	private void waitForEnd() throws Exception {
		// Allows up to 500 x 20 ms = 10 s for the minimizer to be cleared.
		for (int i = 0; i < 500 && gmj.minimizer != null; i++)
			Thread.sleep(20);
		assertNull(gmj.minimizer);
		// An empty task on the event thread runs after any updates the run posted, so the window
		// already shows the final result.
		javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	@After
	public void close() {
		Window[] w = Window.getWindows();
		for (int i = 0; i < w.length; i++)
			w[i].dispose();
	}

	@Test
	public void runsMethodsOnTaskAndOpensAnalyses() throws Exception {
		gmj = start("lt.allerex.gmj.tasks.Sin", "lt.allerex.gmj.methods.Mig1|lt.allerex.gmj.methods.Bayes",
			"lt.allerex.gmj.analysis.Convergence|lt.allerex.gmj.analysis.Spectrum|lt.allerex.gmj.analysis.Projection");
		assertTrue(gmj.method instanceof Mig1);
		assertTrue(gmj.task instanceof Sin);
		assertEquals(3, gmj.analysisChoice.getItemCount());
		// the credits band stays until the user's first action
		assertTrue(gmj.getAppletInfo().startsWith(GMJ.logoText[0]));
		((Sin)gmj.task).multiplier = 2;

		click(gmj.run);
		waitForEnd();
		Result best = gmj.results.lastResult();
		// Multiplier 2 scales the minimum of -1 to -2, still where x1^2 + x2^2 is near pi.
		assertEquals(-2, best.value, 0.05);
		double r = best.point.x[0] * best.point.x[0] + best.point.x[1] * best.point.x[1];
		assertEquals(Math.PI, r, 0.2);
		// The shown value is parsed back and must match the best value to 0.001.
		assertEquals(best.value, Double.parseDouble(gmj.resultProperties.value.getText()), 0.001);
		assertTrue(gmj.run.isEnabled());
		assertFalse(gmj.stop.isEnabled());

		// the first analysis is the one shown, and opens when chosen all the same
		for (int i = 0; i < 3; i++)
			choose(gmj.analysisChoice, i);
		Frame[] frames = Frame.getFrames();
		int shown = 0;
		for (int i = 0; i < frames.length; i++)
			if (frames[i] instanceof JFrame && frames[i].isVisible()) shown++;
		// Each of the three analyses opens its own visible JFrame.
		assertEquals(3, shown);

		// With the spectrum open, a run whose values leave its first range goes on to the end.
		((Sin)gmj.task).multiplier = 50;
		click(gmj.run);
		waitForEnd();
		assertEquals(1000, gmj.results.resultCount());
		assertEquals(-50, gmj.results.lastResult().value, 1);

		// Index 1 is Bayes, the second name in the list.
		choose(gmj.methodChoice, 1);
		assertEquals("lt.allerex.gmj.methods.Bayes", gmj.method.getClass().getName());
		click(gmj.run);
		waitForEnd();
		assertEquals(-50, gmj.results.lastResult().value, 1);

		// a best value of ten million or more is shown in full
		((Sin)gmj.task).multiplier = 2e7;
		choose(gmj.methodChoice, 0);
		click(gmj.run);
		waitForEnd();
		assertEquals(gmj.results.lastResult().value, Double.parseDouble(gmj.resultProperties.value.getText()), 0.001);
	}

	@Test
	public void pausesResumesAndStops() throws Exception {
		gmj = start("lt.allerex.gmj.tasks.Sin", "lt.allerex.gmj.methods.Mig1", "lt.allerex.gmj.analysis.Convergence");
		((Mig1)gmj.method).iterations = 100000000;
		// A huge iteration count keeps the run going until it is stopped.
		click(gmj.run);
		Thread.sleep(100);
		click(gmj.pause);
		// Pause suspends the minimizer thread and enables run again, which then resumes it.
		assertTrue(gmj.minimizer.isSuspended());
		assertTrue(gmj.run.isEnabled());
		Thread.sleep(100);
		// No results are logged in the 200 ms while paused.
		int count = gmj.results.resultCount();
		Thread.sleep(200);
		assertEquals(count, gmj.results.resultCount());
		click(gmj.run);
		Thread.sleep(200);
		assertTrue(gmj.results.resultCount() > count);
		Minimizer running = gmj.minimizer;
		click(gmj.stop);
		// join bounds the wait to 5 s; after it the thread must have ended and GMJ have cleared
		// its minimizer.
		running.join(5000);
		assertFalse(running.isAlive());
		assertNull(gmj.minimizer);
		assertTrue(gmj.run.isEnabled());
	}

	@Test
	public void failingMethodIsReported() throws Exception {
		// The $ names the nested Failing class so it can be loaded by name.
		gmj = start("lt.allerex.gmj.tasks.Sin", "lt.allerex.gmj.ui.GMJTest$Failing", "lt.allerex.gmj.analysis.Convergence");
		click(gmj.run);
		waitForEnd();
		Window[] w = Window.getWindows();
		boolean logShown = false;
		for (int i = 0; i < w.length; i++)
			logShown |= w[i] instanceof lt.selmera.debug.SwingListLogEngine && w[i].isVisible();
		assertTrue(logShown);
	}

	@Test
	public void taskOffersItsAnalyzers() throws Exception {
		gmj = start("lt.allerex.gmj.tasks.Sin|lt.allerex.gmj.tasks.ModelTask", "lt.allerex.gmj.methods.Mig1",
			"lt.allerex.gmj.analysis.Convergence");
		// The analysis choice holds the listed analyses plus the task's own analysers, so
		// switching task changes the count.
		assertEquals(2, gmj.analysisChoice.getItemCount());
		choose(gmj.taskChoice, 1);
		assertEquals(3, gmj.analysisChoice.getItemCount());
		assertEquals("Test", gmj.analysisChoice.getItemAt(2));
		((Mig1)gmj.method).iterations = 20;
		click(gmj.run);
		waitForEnd();
		choose(gmj.analysisChoice, 2);
		Frame[] frames = Frame.getFrames();
		boolean shown = false;
		for (int i = 0; i < frames.length; i++)
			shown |= frames[i] instanceof lt.allerex.gmj.analysis.Test && frames[i].isVisible();
		assertTrue(shown);
	}

	/** The tab strip shows its pages, and a press on a tab turns to it. */
	@Test
	public void tabsShowAndTurnPages() throws Exception {
		// main opens GMJ in a new frame; the test takes the last frame's first component as the
		// applet.
		GMJ.main(new String[] {"lt.allerex.gmj.tasks.Sin", "lt.allerex.gmj.methods.Mig1", "lt.allerex.gmj.analysis.Convergence"});
		Frame[] frames = Frame.getFrames();
		gmj = (GMJ)frames[frames.length - 1].getComponent(0);
		final java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(gmj.header.getWidth(),
			gmj.header.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				java.awt.Graphics g = image.getGraphics();
				g.setClip(0, 0, image.getWidth(), image.getHeight());
				gmj.header.paint(g);
			}
		});
		// Counting light-grey pixels shows that the tab strip painted some filled area.
		int filled = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) == java.awt.Color.lightGray.getRGB()) filled++;
		assertTrue(filled > 0);
		// A point 5 pixels past the first tab's width lies on the second tab, so the press must
		// turn to page 1.
		int x = gmj.header.tabWidth(gmj.header.getFontMetrics(gmj.header.getFont()), 0) + 5;
		post(gmj.header, new java.awt.event.MouseEvent(gmj.header, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, x, 5, 1, false));
		assertTrue(gmj.pages.getComponent(1).isVisible());
	}

	/** In a web page the cards are read from the applet's code base. */
	@Test(timeout = 60000)
	public void hostParametersFillTheChoices() throws Exception {
		// Binding port 0 yields a free port, closed again so the web server can take it.
		java.net.ServerSocket free = new java.net.ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		webhost.WebServer.main(new String[] {String.valueOf(port), "src/main/resources/data"});
		String base = "http://127.0.0.1:" + port + "/";
		// a new page: the code base that an earlier test cached is dropped
		java.lang.reflect.Field cached = GlobalTools.class.getDeclaredField("gCodeBase");
		cached.setAccessible(true);
		cached.set(null, null);
		// The NAME=value arguments become the applet's TASKS, METHODS and ANALYSIS parameters.
		applethost.AppletHost.main(new String[] {"lt.allerex.gmj.ui.GMJext", "450", "500", base, base + "index.html",
			"TASKS=lt.allerex.gmj.tasks.Cards", "METHODS=lt.allerex.gmj.methods.SimulatedAnnealing|lt.allerex.gmj.methods.Mig1",
			"ANALYSIS=lt.allerex.gmj.analysis.Projection"});
		gmj = (GMJ)GlobalTools.getApplet();
		assertEquals("SimulatedAnnealing", gmj.methodChoice.getItem(0));
		assertEquals(2, gmj.methodChoice.getItemCount());
		assertEquals("Projection", gmj.analysisChoice.getItemAt(0));
		// Cards resolves its data file against the code base served by the local web server.
		assertEquals(base + "plokstes.dat", ((Cards)gmj.task).url);
		click(gmj.run);
		waitForEnd();
		// As in CardsTest, the card sum must end within 2 of M.
		assertEquals(0, gmj.results.lastResult().value, 2);

		// a page without METHODS and ANALYSIS keeps the lists
		applethost.AppletHost.main(new String[] {"lt.allerex.gmj.ui.GMJext", "450", "500", base, base + "index.html",
			"TASKS=lt.allerex.gmj.tasks.Sin"});
		gmj = (GMJ)GlobalTools.getApplet();
		assertTrue(gmj.task instanceof Sin);
		// Without METHODS the two methods from the earlier page remain.
		assertEquals(2, gmj.methodChoice.getItemCount());
	}
}
