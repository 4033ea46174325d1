/*
 * Holds a rectangle's position, size and ID, a flag for whether it is placed, and right and bottom
 * edges that only setPlokste recomputes from the position and size.
 */
package lt.allerex.gmj.analysis;

/**
 * panaudosime programai naudojamu tipu aprasymui
 *
 */
public class Plokste {

	public int nLeft, nTop, nWidth, nHeight;
	public int nRight, nBottom;
	public int ID;
	public boolean m_bUsed;

	public Plokste(int nLeft, int nTop, int nWidth, int nHeight, int id, boolean
m_bUsed) {
		setPlokste(nLeft, nTop, nWidth, nHeight, m_bUsed);
		this.ID = id;
	}

	public void setPlokste(int nLeft, int nTop, int nWidth, int nHeight, boolean m_bUsed) {
		this.nLeft = nLeft;
		this.nTop = nTop;
		this.nWidth = nWidth;
		this.nHeight = nHeight;
		nRight = nLeft + nWidth;
		nBottom = nTop + nHeight;
		this.m_bUsed = m_bUsed;
	}

	public int getArea() {
		return this.nWidth * this.nHeight;
	}

}
