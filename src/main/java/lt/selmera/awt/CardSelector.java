/*
 * Draws a row of trapezoid tabs, one per page name, and switches a CardLayout container to the
 * clicked page. Each tab is its text width plus tabExtraWidth plus two slopes wide, and
 * neighbouring tabs overlap by tabSpacing. paint, mouseDown and preferredSize each repeat that
 * sum, so they must change together. The selected tab is drawn last so it covers its neighbours.
 * Disabled pages cannot be selected, and listeners are told of each change.
 */
package lt.selmera.awt;

import java.awt.Canvas;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Vector;

public class CardSelector extends Canvas {
	private Container container;
	private String[] pages;
	private boolean[] pageEnabled;
	private int selectedPage;
	private Vector listeners = new Vector();
	private final int tabExtraWidth = 15;
	private final int tabSlope = 5;
	/**
	 * Negative, so each tab starts 4 px before the previous one ends.
	 */
	private final int tabSpacing = -4;

	public CardSelector(Container aContainer, String[] pageNames) {
		super();
		container = aContainer;
		pages = pageNames;

		pageEnabled = new boolean[pages.length];
		for (int i = 0; i < pageEnabled.length; i++)
			pageEnabled[i] = true;

		// The container's background is set to match the light-gray tab faces.
		container.setBackground(Color.lightGray);
	}

	public void addPageChangeListener(CardSelectorListener listener) {
		listeners.addElement(listener);
	}

	public final void disablePage(String pageName) {
		enablePage(pageName, false);
	}

	/**
	 * Fills a trapezoid from the bottom-left corner up to the top line and down to the
	 * bottom-right corner. It then lights the left and top edges, darkens the right edge and
	 * outlines the shape in black. Disabled text is drawn embossed: first white, then gray one
	 * pixel up and left.
	 */
	void drawTab(
		Graphics g,
		int pos,
		String text,
		boolean selected,
		boolean enabled) {
		Rectangle bounds = bounds();
		FontMetrics fm = g.getFontMetrics();
		int textWidth = fm.stringWidth(text);

		int y = selected ? 2 : 4; /* the top line, skipping for the
				                            selected tab */

		/* Draw inside of tab */
		Polygon poly = new Polygon();
		poly.addPoint(pos, bounds.height);
		poly.addPoint(pos + tabSlope, y);
		poly.addPoint(pos + textWidth + tabExtraWidth + tabSlope, y);
		poly.addPoint(
			pos + textWidth + tabExtraWidth + tabSlope * 2,
			bounds.height);

		g.setColor(Color.lightGray);
		g.fillPolygon(poly);

		/* Draw edges */
		g.setColor(Color.white);
		/* The left edge */
		g.drawLine(pos + 1, bounds.height, pos + tabSlope + 1, y);
		/* The top edge */
		g.drawLine(
			pos + tabSlope + 1,
			y + 1,
			pos + textWidth + tabExtraWidth + tabSlope + 1,
			y + 1);
		g.setColor(Color.darkGray);
		/* The right edge */
		g.drawLine(
			pos + textWidth + tabExtraWidth + tabSlope - 1,
			y,
			pos + textWidth + tabExtraWidth + tabSlope * 2 - 1,
			bounds.height);

		g.setColor(Color.black);
		g.drawPolygon(poly);

		if (enabled) {
			g.setColor(Color.black);
			g.drawString(text, pos + tabExtraWidth / 2 + tabSlope, y + fm.getHeight());
		} else {
			g.setColor(Color.white);
			g.drawString(text, pos + tabExtraWidth / 2 + tabSlope, y + fm.getHeight());
			g.setColor(Color.gray);
			g.drawString(text, pos + tabExtraWidth / 2 + tabSlope - 1, y + fm.getHeight() - 1);
		}
	}

	public final void enablePage(String pageName) {
		enablePage(pageName, true);
	}

	/**
	 * Every page with a matching name is changed. An unknown name changes nothing but still
	 * repaints. Disabling the selected page leaves it selected.
	 */
	public void enablePage(String pageName, boolean enable) {
		for (int i = 0; i < pages.length; i++)
			if (pages[i].equals(pageName))
				pageEnabled[i] = enable;

		repaint();
	}

	public boolean isFocusTraversable() {
		return true;
	}

	public boolean mouseDown(Event evt, int x, int y) {
		requestFocus();

		Rectangle bounds = bounds();
		// A graphics context is taken only to read the font metrics, and it is released at once.
		Graphics g = getGraphics();
		FontMetrics fm = g.getFontMetrics();
		g.dispose();

		/* Calculate the tab positions */
		int pos = 0;
		for (int i = 0; i < pages.length; i++) {
			// Only x is tested. With a text width of 40, a tab is 40+15+10=65 wide and steps 61,
			// so clicks with x below 61 hit page 0, and clicks in the overlap go to the earlier
			// tab.
			pos += fm.stringWidth(pages[i]) + tabExtraWidth + tabSlope * 2 + tabSpacing;

			if (x < pos) {
				turnToPage(i);
				// True is returned even if turnToPage ignores the page because it is disabled or
				// already selected.
				return true;
			}
		}

		return false;
	}

	public void paint(Graphics g) {
		Rectangle bounds = bounds();
		Rectangle clip = g.getClipRect();

		// Only the clip area is cleared, because the tabs redraw everything inside it.
		g.clearRect(clip.x, clip.y, clip.width, clip.height);

		FontMetrics fm = g.getFontMetrics();
		int pos = 0;
		int selectedPos = 0;

		for (int i = 0; i < pages.length; i++) {

			/* Draw all tabs but selected */
			if (i != selectedPage)
				drawTab(g, pos, pages[i], false, pageEnabled[i]);
			else
				selectedPos = pos;

			// Positions must advance exactly as in mouseDown, or clicks will hit the wrong tab.
			pos += tabWidth(fm, i) + tabSpacing;
		}
		/* Draw selected tab */
		drawTab(g, selectedPos, pages[selectedPage], true, true);

		/* draw the line under the tabs up to the selected position */
		g.setColor(Color.white);
		// The bottom rule is drawn in two spans that skip the selected tab, so that tab looks
		// joined to the page below it.
		g.drawLine(0, bounds.height - 1, selectedPos, bounds.height - 1);
		g.setColor(Color.black);
		g.drawLine(0, bounds.height - 2, selectedPos, bounds.height - 2);
		int endPos = selectedPos + tabWidth(fm, selectedPage);

		/* draw the line under the tabs up to the right bound of
		 * the canvas */
		g.setColor(Color.white);
		g.drawLine(endPos, bounds.height - 1, bounds.width, bounds.height - 1);
		g.setColor(Color.black);
		g.drawLine(endPos, bounds.height - 2, bounds.width, bounds.height - 2);
	}

	public Dimension preferredSize() {
		Graphics g = getGraphics();
		FontMetrics fm = g.getFontMetrics();

		int width = 0;

		for (int i = 0; i < pages.length; i++)
			width += fm.stringWidth(pages[i]) + tabExtraWidth + tabSlope * 2 + tabSpacing;

		// Height is one and a half font heights.
		return new Dimension(width, fm.getHeight() * 3 / 2);
	}

	public int tabWidth(FontMetrics aFm, int pageIndex) {
		return aFm.stringWidth(pages[pageIndex]) + tabExtraWidth + tabSlope * 2;
	}

	public void turnToPage(int pageIndex) {
		// There is no bounds check on pageIndex. The container must use CardLayout, or the cast
		// throws ClassCastException, and its cards must be named exactly as in pages.
		if (pageEnabled[pageIndex] && pageIndex != selectedPage) {
			selectedPage = pageIndex;

			((CardLayout) container.getLayout()).show(
				container,
				pages[pageIndex]);
			repaint();

			for (int i = 0; i < listeners.size(); i++)
				((CardSelectorListener) listeners.elementAt(i)).pageChanged(
					pageIndex);
		}
	}
}
