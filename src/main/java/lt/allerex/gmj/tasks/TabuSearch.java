package lt.allerex.gmj.tasks;

import java.util.Random;
import java.util.Vector;

import lt.allerex.gmj.analysis.NonGuillotine;
import lt.allerex.gmj.analysis.Plokste;

/**
 * Non-guillotine cutting of patterns from a sheet by tabu search over the order of the patterns.
 * An order is laid out by putting each pattern, turned if need be, at the first free place, from
 * the top and then from the left, at the sheet corner or beside or under a pattern already
 * placed. A step swaps two patterns of the order; the swap of the best step is tabu for a number
 * of steps between tsMin and tsMax, unless it lowers the cost below the best by at least
 * aspiration. cost is the area of the sheet left unused by the best layout.
 */
public class TabuSearch extends Thread {
	public int cost;
	protected int tsMin, tsMax, aspiration, iterations, left, top, width, height;
	protected Vector patterns;
	protected NonGuillotine frame;
	protected Random random = new Random();

	public TabuSearch(int tsMin, int tsMax, int aspiration, int iterations, int x, int y, int width, int height,
			Vector patterns, NonGuillotine frame) {
		this.tsMin = tsMin;
		// Raised to at least tsMin so the bound passed to nextInt at the tabu update stays
		// positive.
		this.tsMax = Math.max(tsMin, tsMax);
		this.aspiration = aspiration;
		this.iterations = iterations;
		this.left = x;
		this.top = y;
		this.width = width;
		this.height = height;
		this.patterns = patterns;
		this.frame = frame;
		cost = width * height;
		setPriority(Thread.MIN_PRIORITY);
	}

	public void run() {
		int n = patterns.size();
		Vector order = new Vector(patterns);
		Vector best = layout(order);
		cost = width * height - DH.area(best);
		int current = cost;
		// tabu[i][j]: the step until which swapping i and j is tabu
		int[][] tabu = new int[n][n];
		for (int step = 0; step < iterations && n > 1 && cost > 0 && DH.used(best) < n
				&& (frame.timer == null || frame.timer.isRunning() || step == 0); step++) {
			int bestI = -1, bestJ = -1, bestCost = Integer.MAX_VALUE;
			Vector bestLayout = null;
			// Samples n random pairs per step; i == j is skipped, so a step can end with no move.
			for (int k = 0; k < n; k++) {
				int i = random.nextInt(n), j = random.nextInt(n);
				if (i == j) continue;
				swap(order, i, j);
				Vector l = layout(order);
				int c = width * height - DH.area(l);
				swap(order, i, j);
				// Keyed by min and max, so (i, j) and (j, i) share one entry. With cost 100 and
				// aspiration 5, a tabu swap giving 95 or less is allowed.
				boolean allowed = tabu[Math.min(i, j)][Math.max(i, j)] <= step || c + aspiration <= cost;
				if (allowed && c < bestCost) {
					bestI = i;
					bestJ = j;
					bestCost = c;
					bestLayout = l;
				}
			}
			if (bestI < 0) continue;
			swap(order, bestI, bestJ);
			current = bestCost;
			// For example, step 5 with tsMin 3 and tsMax 7 allows the swap again from a step
			// between 8 and 12.
			tabu[Math.min(bestI, bestJ)][Math.max(bestI, bestJ)] = step + tsMin + random.nextInt(tsMax - tsMin + 1);
			if (current < cost) {
				cost = current;
				best = bestLayout;
			}
		}
		if (frame.timer != null) frame.timer.stop();
		System.out.println(cost);
		if (cost == 0) frame.lblStatus.setText("All area was filled.");
		else if (DH.used(best) == n) frame.lblStatus.setText("All patterns were used.");
		else frame.lblStatus.setText("Done. Filled area is " + (width * height - cost) + " units.");
		frame.pnlMain.setValues(left, top, height, width, best);
		frame.pnlMain.repaint();
	}

	static void swap(Vector v, int i, int j) {
		Object o = v.get(i);
		v.set(i, v.get(j));
		v.set(j, o);
	}

	/**
	 * @return the patterns in the order given, those that fit placed
	 */
	protected Vector layout(Vector order) {
		Vector layout = new Vector();
		Vector places = new Vector();
		// Candidate places start at the sheet corner; each placed pattern adds its right-top and
		// bottom-left corners.
		places.add(new int[] {left, top});
		for (int i = 0; i < order.size(); i++) {
			Plokste p = (Plokste)order.get(i);
			Plokste placed = new Plokste(0, 0, p.nWidth, p.nHeight, p.ID, false);
			int bx = 0, by = 0, bw = 0, bh = 0;
			boolean found = false;
			for (int k = 0; k < places.size(); k++) {
				int[] at = (int[])places.get(k);
				for (int turn = 0; turn < 2; turn++) {
					int w = turn == 0 ? p.nWidth : p.nHeight, h = turn == 0 ? p.nHeight : p.nWidth;
					// Strict comparisons keep the first best place, so the unturned shape wins a
					// tie at the same place.
					if (fits(layout, at[0], at[1], w, h) && (!found || at[1] < by || at[1] == by && at[0] < bx)) {
						found = true;
						bx = at[0];
						by = at[1];
						bw = w;
						bh = h;
					}
				}
			}
			if (found) {
				placed.setPlokste(bx, by, bw, bh, true);
				places.add(new int[] {bx + bw, by});
				places.add(new int[] {bx, by + bh});
			}
			layout.add(placed);
		}
		return layout;
	}

	protected boolean fits(Vector layout, int x, int y, int w, int h) {
		// The overlap test uses strict comparisons, so shapes whose edges only touch do not
		// collide.
		if (x + w > left + width || y + h > top + height) return false;
		for (int i = 0; i < layout.size(); i++) {
			Plokste q = (Plokste)layout.get(i);
			if (q.m_bUsed && x < q.nRight && q.nLeft < x + w && y < q.nBottom && q.nTop < y + h)
				return false;
		}
		return true;
	}
}
