/*
 * Draws a row of trapezoid tabs, one per page name, and switches a CardLayout container to the
 * page whose tab is clicked. Page names double as the card names passed to CardLayout.show, and a
 * parallel boolean array marks which pages may be chosen. paint, preferredSize and mouseDown each
 * rebuild tab positions from the current font metrics with the same width formula, so changing
 * tabExtraWidth, tabSlope or tabSpacing moves drawing and hit testing together. turnToPage is the
 * single place that changes the selection; it then repaints and notifies the registered listeners.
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

// a tabbed selector for a card layout

public class CardSelector extends Canvas {
	
	private Container container;
	private String[] pages;
	private boolean[] pageEnabled;
	/**
	 * Index into pages of the shown tab; it starts at 0, so the first page is drawn selected until
	 * another is chosen.
	 */
	private int selectedPage;
	
	private Vector listeners = new Vector();
	
	private final int tabExtraWidth = 15;	// number of pixels to widden tab on each side
	private final int tabSlope = 5;		// number of pixels to slope the tab
	/**
	 * Negative spacing makes neighbouring tabs overlap: a 40-pixel label gives a 65-pixel tab, and
	 * the next tab starts at x = 61.
	 */
	private final int tabSpacing = -4;		// number of pixels between tabs
	
	public CardSelector(Container _container, String[] _pages) {
		container = _container;
		pages = _pages;

		// all pages start ensabled
		pageEnabled = new boolean[pages.length];
		for (int i=0; i<pageEnabled.length; i++) pageEnabled[i] = true;
		
		// Matches the light gray tab fill, so the selected tab blends into the page area below it.
		container.setBackground(Color.lightGray);
	}
	
	public void addPageChangeListener(CardSelectorListener listener) {
		listeners.addElement(listener);
	}
	
	public void enablePage(String page, boolean enable) {
		for (int i=0; i<pages.length; i++) {
			// Every page with an equal name is changed. Disabling the selected page does not move
			// the selection; it only blocks later clicks on that tab.
			if (pages[i].equals(page)) pageEnabled[i] = enable;
		}
		
		repaint();
	}
	
	public final void enablePage(String page) {
		enablePage(page, true);
	}
	
	public final void disablePage(String page) {
		enablePage(page, false);
	}
	
	public boolean isFocusTraversable() {
		return true;
	}
	
	public Dimension preferredSize() {
		Graphics g = getGraphics();
		FontMetrics fm = g.getFontMetrics();
		
		int w = 0;
		for (int i=0; i<pages.length; i++) {
			w += fm.stringWidth(pages[i]) + tabExtraWidth + tabSlope*2 + tabSpacing;
		}
		
		// Height is one and a half font heights, leaving room above the text for the 2- or 4-pixel
		// tab top offset.
		return new Dimension(w, fm.getHeight()*3/2);
	}
	
	public int tabWidth(FontMetrics fm, int i) {
		return fm.stringWidth(pages[i]) + tabExtraWidth + tabSlope*2;
	}
	
	public void paint(Graphics g) {
		Rectangle r = bounds();
		Rectangle cr = g.getClipRect();

		// clear the clipping rectangle
		g.clearRect(cr.x, cr.y, cr.width, cr.height);
			
		FontMetrics fm = g.getFontMetrics();
		
		int x = 0;
		int selectedX = x;
		
		// first draw the others
		for (int i=0; i<pages.length; i++) {
			// Unselected tabs are drawn first so the selected one, drawn last, overlaps its
			// neighbours. The selected tab is always drawn with enabled text.
			if (i != selectedPage) drawTab(g, x, pages[i], false, pageEnabled[i]);
			else selectedX = x;
			
			x += tabWidth(fm, i) + tabSpacing;
		}
		
		// then draw the selected
		drawTab(g, selectedX, pages[selectedPage], true, true);
		
		// draw line to the left
		g.setColor(Color.white);
		// The white and black bottom lines run everywhere except under the selected tab, so that
		// tab looks joined to the page below it.
		g.drawLine(0,			r.height-1, selectedX,		r.height-1);
		g.setColor(Color.black);
		g.drawLine(0,			r.height-2, selectedX,		r.height-2);
		
		// draw line to the right
		selectedX += tabWidth(fm, selectedPage);
		g.setColor(Color.white);
		g.drawLine(selectedX,	r.height-1, r.width,		r.height-1);
		g.setColor(Color.black);
		g.drawLine(selectedX,	r.height-2, r.width,		r.height-2);
	}
	
	void drawTab(Graphics g, int x, String s, boolean selected, boolean enabled) {
		Rectangle r = bounds();
		FontMetrics fm = g.getFontMetrics();
		
		int w = fm.stringWidth(s);
	
		// A selected tab starts 2 pixels higher than the others (y = 2 versus 4), so it stands
		// taller.
		int y = selected ? 2 : 4;
		
		//////
		// fill area
		Polygon tab = new Polygon();
		tab.addPoint(x, 							r.height);
		tab.addPoint(x + tabSlope,					y);
		tab.addPoint(x + w + tabExtraWidth + tabSlope,	y);
		// The trapezoid runs from the bottom of the bounds up to y, slanting tabSlope pixels on
		// each side; the top edge is w + tabExtraWidth long.
		tab.addPoint(x + w + tabExtraWidth + tabSlope*2,	r.height);
		
		g.setColor(Color.lightGray);
		g.fillPolygon(tab);
		
		//////
		// draw outline
		g.setColor(Color.white);
		g.drawLine(x+1, 							r.height,
					x + tabSlope + 1,					y);
					
		g.drawLine(x + tabSlope + 1,				y+1,
					x + w + tabExtraWidth + tabSlope + 1,	y+1);
		
		g.setColor(Color.darkGray);
		g.drawLine(x + w + tabExtraWidth + tabSlope - 1,	y,
					x + w + tabExtraWidth + tabSlope*2 - 1,r.height);
		
		g.setColor(Color.black);
		g.drawPolygon(tab);
		
		//////
		// draw text
		if (enabled) {
			g.setColor(Color.black);
			g.drawString(s, x + tabSlope + tabExtraWidth/2, y + fm.getHeight());
		} else {
			g.setColor(Color.white);
			g.drawString(s, x + tabSlope + tabExtraWidth/2, y + fm.getHeight());
			// Disabled text is drawn white, then gray one pixel up and left, giving an engraved
			// look.
			g.setColor(Color.gray);
			g.drawString(s, x + tabSlope + tabExtraWidth/2 - 1, y + fm.getHeight() - 1);
		}
	}
	
	public void turnToPage(int page) {
		// Clicks on a disabled tab or on the already selected tab do nothing, so listeners hear
		// only real changes.
		if (pageEnabled[page] && page != selectedPage) {
			selectedPage = page;
			((CardLayout)container.getLayout()).show(container, pages[page]);
			repaint();
			
			for (int i=0; i<listeners.size(); i++) {
				((CardSelectorListener)listeners.elementAt(i)).pageChanged(page);
			}
		}
	}
	
	public boolean mouseDown(Event evt, int mx, int my) {
		requestFocus();
		
		bounds();
		Graphics g = getGraphics();
		FontMetrics fm = g.getFontMetrics();
		
		int x = 0;
		
		// find the tab under the mouse
		for (int i=0; i<pages.length; i++) {
			int w = fm.stringWidth(pages[i]);
			// Same step as tabWidth plus tabSpacing; the first tab whose running right edge lies
			// beyond mx wins, and because tabs overlap, the 4-pixel overlap goes to the left tab.
			x += w + tabExtraWidth + tabSlope*2 + tabSpacing;
			
			if (mx < x) {
				turnToPage(i);
				return true;
			}
		}

		// A click right of the last tab selects nothing and leaves the event unhandled.
		return false;
	}

}
