package lt.allerex.gmj.tasks;

import java.util.Collections;
import java.util.Comparator;
import java.util.Random;
import java.util.Vector;

import lt.allerex.gmj.analysis.Guillotine;
import lt.allerex.gmj.analysis.Plokste;

/**
 * Guillotine cutting of patterns from a sheet. Each pass takes the patterns in an order, the
 * first pass largest first and then at random, and puts each into the first free piece of the
 * sheet that it fits, turned if need be; the rest of that piece is cut straight through into a
 * piece beside the pattern and a piece under it. The best layout of the passes is shown; the
 * passes end after the given iterations, when the frame's time is up, when the whole sheet is
 * used or when the filled share reaches aspiration percent.
 */
public class DH extends Thread {
	protected Guillotine frame;
	protected int left, top, height, width, iterations, aspiration;
	protected Vector patterns;
	protected Vector best = new Vector();
	protected Random random = new Random();

	public DH(Guillotine frame, int x, int y, int height, int width, Vector patterns, int iterations, int aspiration) {
		this.frame = frame;
		this.left = x;
		this.top = y;
		this.height = height;
		this.width = width;
		this.patterns = patterns;
		this.iterations = iterations;
		this.aspiration = aspiration;
		setPriority(Thread.MIN_PRIORITY);
	}

	public void run() {
		// Starting at -1 lets the first layout become best even when its area is 0.
		int bestArea = -1;
		// The copy is sorted and shuffled, so the order of patterns itself never changes.
		Vector order = new Vector(patterns);
		// At least one pass always runs, even when iterations is 0 or less or the timer has
		// already stopped.
		for (int i = 0; i < Math.max(1, iterations) && (frame.timer == null || frame.timer.isRunning() || i == 0); i++) {
			if (i == 0)
				Collections.sort(order, new Comparator() {
					public int compare(Object a, Object b) {
						// Sorts by area, largest first.
						return ((Plokste)b).getArea() - ((Plokste)a).getArea();
					}
				});
			else
				Collections.shuffle(order, random);
			Vector layout = cut(order);
			int area = area(layout);
			if (area > bestArea) {
				bestArea = area;
				best = layout;
			}
			// The && binds tighter than ||, so an aspiration of 0 or less turns the percent test
			// off. On a 10x10 sheet, aspiration 90 stops the passes once 90 units are filled.
			if (bestArea == width * height || used(best) == patterns.size() || bestArea * 100 >= aspiration * width * height && aspiration > 0)
				break;
		}
		// The timer is stopped however the passes ended.
		if (frame.timer != null) frame.timer.stop();
		if (bestArea == width * height) frame.lblStatus.setText("All area was filled.");
		else if (used(best) == patterns.size()) frame.lblStatus.setText("All patterns were used.");
		else frame.lblStatus.setText("Done. Filled area is " + bestArea + " units.");
		frame.pnlMain.setValues(left, top, height, width, best);
		frame.pnlMain.repaint();
	}

	/**
	 * @return the patterns in the order given, those that fit placed
	 */
	protected Vector cut(Vector order) {
		Vector free = new Vector();
		// A free piece is {left, top, width, height}, with width before height, unlike the order
		// the constructor takes them in.
		free.add(new int[] {left, top, width, height});
		Vector layout = new Vector();
		for (int i = 0; i < order.size(); i++) {
			Plokste p = (Plokste)order.get(i);
			// Every pattern is added to the layout. One that fits no piece keeps the position and
			// flag it was created with.
			Plokste placed = new Plokste(0, 0, p.nWidth, p.nHeight, p.ID, false);
			// First fit: pieces are tried in list order, and the pattern goes into the first one
			// that holds it.
			for (int f = 0; f < free.size(); f++) {
				int[] r = (int[])free.get(f);
				int w = p.nWidth, h = p.nHeight;
				// The turned pattern is tried only when it does not fit as given.
				if (w > r[2] || h > r[3]) {
					w = p.nHeight;
					h = p.nWidth;
				}
				if (w > r[2] || h > r[3]) continue;
				placed.setPlokste(r[0], r[1], w, h, true);
				// Leftover pieces are appended at the end of the list, so later patterns try the
				// older pieces first.
				free.remove(f);
				// the rest is cut straight through along the longer leftover
				if (r[2] - w > r[3] - h) {
					// For example, a 10x6 piece with a 4x2 pattern leaves 6 across and 4 down, so
					// the pieces are 6x6 beside and 4x4 under.
					free.add(new int[] {r[0] + w, r[1], r[2] - w, r[3]});
					free.add(new int[] {r[0], r[1] + h, w, r[3] - h});
				} else {
					// For example, a 10x10 piece with a 6x4 pattern gives a 4x4 piece beside it
					// and a 10x6 piece under it.
					free.add(new int[] {r[0] + w, r[1], r[2] - w, h});
					free.add(new int[] {r[0], r[1] + h, r[2], r[3] - h});
				}
				break;
			}
			layout.add(placed);
		}
		return layout;
	}

	/**
	 * Only patterns whose m_bUsed is set add their area.
	 */
	static int area(Vector layout) {
		int area = 0;
		for (int i = 0; i < layout.size(); i++)
			if (((Plokste)layout.get(i)).m_bUsed) area += ((Plokste)layout.get(i)).getArea();
		return area;
	}

	static int used(Vector layout) {
		int n = 0;
		for (int i = 0; i < layout.size(); i++)
			if (((Plokste)layout.get(i)).m_bUsed) n++;
		return n;
	}
}
