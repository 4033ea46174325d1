package lt.allerex.gmj.analysis;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

/**
 *  This is implementation of panel used in cut 
 *  analizator. This panel is used to show resaults.
 *
 */
 
public class DrawingPanel extends JPanel
{
	int m_iLeft;
	int m_iTop;
	int m_iBottom;
	int m_iRight;
	/**
	 * Only entries whose m_bUsed is set are drawn; the vector is a private copy refilled by
	 * setValues.
	 */
	Vector m_pPatterns = new Vector();


	public DrawingPanel(){
		super();

		m_iLeft=m_iTop=m_iBottom=m_iRight=0;
	}

	/**
		Setting the values for our pattern element
	*/
	public void setValues(int left,int top,int bottom,int right,Vector ptrns){
		int j;

		m_iLeft=left;
		m_iTop=top;
		m_iBottom=bottom;
		m_iRight=right;

		// The old list is cleared and the given elements copied in, so later changes to the
		// caller's vector do not reach the drawing.
		m_pPatterns.removeAllElements();
		for(j=0; j<ptrns.size(); j++)
			m_pPatterns.add(ptrns.elementAt(j));
		repaint();
	}

	/**
		Defining the graphics of the panel
	**/



	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		int j,x,y;
		Color o = g.getColor();

		//set color of grid lines
		g.setColor(Color.lightGray);

		//drawing panel lines
		for(j=0;j< this.getSize().height; j+=10)
			g.drawLine(0,j,this.getSize().width,j);

		for(j=0;j< this.getSize().width; j+=10)
			g.drawLine(j,0,j,this.getSize().height);

		//get size of panel
        x = getWidth();
        y = getHeight();

		// Centres the sheet: a 400 wide panel with m_iRight 100 gives x = 200 - 50 = 150, and
		// pattern offsets are added to this origin.
		x = (x/2)-(m_iRight/2);
		y = (y/2)-(m_iBottom/2);
		g.setColor(Color.red);

		//drawa the bounds
		if(m_iRight >0 && m_iBottom>0)
			g.drawRect(x-1,y-1,m_iRight+2,m_iBottom+2);

		g.setColor(o);

		Plokste plst;
		Color current;

		// Each used pattern gets a dark outline and a lighter fill inset by one pixel so the
		// outline stays visible.
		for(j=0;j<m_pPatterns.size();j++)
		{
			plst = ((Plokste)m_pPatterns.elementAt(j));
			if(plst.m_bUsed)
			{
				current = g.getColor();
				g.setColor(Color.darkGray);

				g.drawRect(x+plst.nLeft,y+plst.nTop,plst.nWidth,plst.nHeight);
				g.setColor(Color.lightGray);
				g.fillRect(x+plst.nLeft+1,y+plst.nTop+1,plst.nWidth-1,plst.nHeight-1);
				g.setColor(current);
			}
		}
	}

}
