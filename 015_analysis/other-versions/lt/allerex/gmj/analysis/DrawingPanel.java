/*
 * Draws the cutting result: a light grid every 10 pixels, a red frame for the target area centred
 * in the panel, and each placed pattern as a dark outline with a light fill at its offset inside
 * that frame. setValues replaces the bounds and the pattern list and repaints, and paintComponent
 * reads them on every paint.
 */
package lt.allerex.gmj.analysis;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

class DrawingPanel extends JPanel {

	/**
	 * Painting uses only m_iRight and m_iBottom, as the area's width and height; left and top are
	 * stored but not read here.
	 */
	int m_iLeft,m_iTop,m_iBottom,m_iRight;
 	Vector m_pPatterns = new Vector();

	public DrawingPanel() {
		m_iLeft = 0;
		m_iTop = 0;
		m_iBottom = 0;
		m_iRight = 0;
	}

	public void setValues(int nLeft, int nTop, int nBottom, int nRight, Vector pPatterns) {
		m_iLeft = nLeft;
		m_iTop = nTop;
		m_iBottom = nBottom;
		m_iRight = nRight;
		m_pPatterns.removeAllElements();
		// Copies element references into the panel's own vector, so later changes to the caller's
		// vector itself do not change what is drawn.
		for (int i = 0; i < pPatterns.size(); i++) m_pPatterns.add(pPatterns.elementAt(i));
		repaint();
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		Color cCurrentColor = g.getColor(); // issisaugome originalu spalva

		// nupiesiame grida
		g.setColor(Color.lightGray);
		for (int x = 0; x<  this.getSize().height; x+=10) g.drawLine(0, x, this.getSize().width, x);
		for (int y = 0; y <  this.getSize().width; y+=10) g.drawLine(y, 0, y, this.getSize().height);

		int x1 = getWidth();
		int y1 = getHeight();
		// Centres the area, so a 400-pixel-wide panel with m_iRight 100 gives x1 = 150.
		x1 = x1/2 - m_iRight/2;
		y1 = y1/2 - m_iBottom/2;
		
		// nupiesiame staciakampi, i kuri pamainysime
		g.setColor(Color.red);
		if ((m_iRight > 0)&&(m_iBottom > 0)) g.drawRect(x1-1, y1-1, m_iRight+2, m_iBottom+2);
		
		g.setColor(cCurrentColor);
		// nubreziame sukirpimo plyteles
		for (int i = 0; i < m_pPatterns.size(); i++) {
			Plokste p = (Plokste)m_pPatterns.elementAt(i);
			if (p.m_bUsed) {
				// nubreziame kontura
				Color cCurr = g.getColor(); // issisaugome originalu spalva
				g.setColor(Color.darkGray);
				g.drawRect(x1 + p.nLeft, y1 + p.nTop,p.nWidth, p.nHeight);
				// nudazome vidu
				g.setColor(Color.lightGray);
				// The fill is inset by one pixel so that the dark outline stays visible.
				g.fillRect(x1 + p.nLeft + 1, y1 + p.nTop + 1, p.nWidth - 1, p.nHeight - 1);
				g.setColor(cCurr); // atstatome originalia spalva
			}
		}
	}
}
