/*
 * Searches, on a low-priority thread, for a placement of the patterns that covers as much of the
 * area as possible. Each attempt puts one pattern in the top-left corner, attaches unused patterns
 * to the free sides of placed ones, and keeps copies of the best arrangement by covered area.
 * Between attempts, every pattern is reset and the list is reordered. When the frame's timer
 * stops, the best arrangement is drawn.
 */
package lt.allerex.gmj.analysis;

import java.awt.Rectangle;
import java.util.Random;
import java.util.Vector;

class worker extends Thread {

	/**
	 * Working list changed by each attempt, an unchanged copy of the input, and the best
	 * arrangement so far, held as separate copies.
	 */
	Vector m_pPatterns = new Vector();
	Vector m_pPatternsOrig = new Vector();
	Vector m_pPatternsBest = new Vector();

	cutAnalyser ct;

	int m_iLeft,m_iTop,m_iBottom,m_iRight ;
	int m_iRandom,m_iBigest, m_iSmallest;

	public worker(cutAnalyser c,int nLeft, int nTop, int nBottom, int nRight, Vector pPatterns,int rand,int big,int small){
		this.ct = c;
		this.m_iLeft = nLeft;
		this.m_iTop = nTop;
		this.m_iBottom = nBottom;
		this.m_iRight = nRight;
		this.m_iRandom = rand;
		this.m_iBigest = big;
		this.m_iSmallest = small;
		copyVector(pPatterns, this.m_pPatterns);
		copyVector(pPatterns, this.m_pPatternsOrig);
		this.setPriority(Thread.MIN_PRIORITY);
	}

	public void run() {

		boolean bAll = true;
		set: while(true){
			//ar laikas dar sukamas? jeigu ne, baigiame
			if(ct.timer.isRunning()==false)break set;
			putFirst();

			// jeigu ploksciu lauko viduje uzpildymas yra visiskai uzpildytas - nustojame "besisukti"
			if(putThemAll() == true){
				// The area is full or every pattern is placed; putThemAll has already set the
				// status text, so the message below is skipped.
				bAll = false;
				ct.timer.stop();
			}

			// Widths and heights are kept as last placed, so a pattern that was rotated stays
			// rotated in later attempts.
			nullVector(m_pPatterns);
			mixVector(m_pPatterns);

			// trumpa pauze
			try{Thread.sleep(2);}
			catch(InterruptedException e){}
		}
		if (bAll) ct.lblStatus.setText("Done. Filled area is " + calculateArea(m_pPatternsBest) + " units.");
		// perrasom rasta vektoriu
		ct.pnlMain.setValues(m_iLeft,m_iTop,m_iBottom,m_iRight,m_pPatternsBest);

		// perpiesiame paveiksleli
		ct.pnlMain.repaint();
	}


	/**
	 * Places the first unused pattern, in list order, that fits at the top-left corner either as
	 * it is or rotated.
	 */
	private boolean putFirst(){
		Plokste p = null;
		for(int i=0;i<m_pPatterns.size();i++){
			p = (Plokste)m_pPatterns.elementAt(i);
			if((p.m_bUsed==false)){
				if(((this.m_iRight - this.m_iLeft)>=p.nWidth)&&((this.m_iBottom-this.m_iTop)>=p.nHeight)){
					p.setPlokste(this.m_iLeft, this.m_iTop, p.nWidth, p.nHeight, true);
					return true;
				}
				else if(((this.m_iRight-this.m_iLeft)>=p.nHeight)&&((this.m_iBottom-this.m_iTop)>=p.nWidth)){
					p.setPlokste(this.m_iLeft, this.m_iTop, p.nHeight, p.nWidth, true);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * In each pass, every placed pattern with a free side gets one chance to take the first unused
	 * pattern that fits there. Returns true when the area is full or no pattern is left, and false
	 * after four passes in a row with no new placement.
	 */
	private boolean putThemAll(){
		Plokste p = null;
		Plokste p1 = null;
		int iLastfree = 0;
		int iNumber = 0;
		set: while(true){
			int x =0;
			while(x<m_pPatterns.size()){
				int border = -1;
				p = (Plokste)m_pPatterns.elementAt(x);
				if ((p.m_bUsed==true)&&((border = this.findFreeBorder(p)) > 2)){
					int y = 0;
					while(y < m_pPatterns.size()){
						p1 = (Plokste)m_pPatterns.elementAt(y);
						if((p1.m_bUsed==false)&&(this.joinTogether(p, p1, border) == true)){
							break;
						}
						y++;
					}
				}
				x++;
			}
			// Using >= lets a later arrangement with equal area replace the best one.
			if(calculateArea(m_pPatterns)>=calculateArea(m_pPatternsBest))copyVector(m_pPatterns,this.m_pPatternsBest);
			//grazina, kad true, jeigu uzpildomas visas plotas
			if (calculateArea(m_pPatterns)==((this.m_iRight - this.m_iLeft) * (this.m_iBottom - this.m_iTop))){ct.lblStatus.setText("All area was filled.");return true;}
			// With an empty pattern list, both counts are 0, so the first attempt returns true.
			if (m_pPatterns.size()== this.calculateUsed(m_pPatterns)){ct.lblStatus.setText("All patterns were used.");return true;}
			else if(iLastfree==this.calculateUsed(m_pPatterns)){
				iNumber++;
			}
			else{
				iNumber = 0;
				iLastfree = this.calculateUsed(m_pPatterns);
			}
			if (iNumber==4) break set;
		}
		return false;
	}

	/**
	 * Returns 3 if the right side is free, else 4 if the bottom side is free, else 0. A side
	 * counts as taken if it lies on the area's edge, or if another placed pattern starts exactly
	 * there and its span contains p's top or left coordinate.
	 */
	private int findFreeBorder(Plokste p){
		boolean bRight = true;
		boolean bBottom = true;
		Plokste pc = null;
		int j=0;
		if ((p.nLeft + p.nWidth)==this.m_iRight) bRight = false;
		if ((p.nTop + p.nHeight)==this.m_iBottom) bBottom = false;
		while(j<m_pPatterns.size()){
			pc = (Plokste)m_pPatterns.elementAt(j);
			if((pc.m_bUsed == true)&&(p.ID != pc.ID)){
				if ((p.nLeft + p.nWidth)==pc.nLeft && p.nTop>=pc.nTop && p.nTop<=pc.nBottom){
					bRight = false;
				}
				if((p.nTop + p.nHeight)==pc.nTop && p.nLeft>=pc.nLeft && p.nLeft<=pc.nRight){
					bBottom = false;
				}
			}
			j++;
		}

		if(bRight) return 3;
		if(bBottom) return 4;
		return 0;
	}


	private boolean isPointOutside(int x,int y){
		return (x<this.m_iLeft || x>this.m_iRight || y<this.m_iTop || y>this.m_iBottom);
	}

	/**
	 * Returns true if any corner lies outside the inclusive bounds, or if the pattern overlaps
	 * another placed one; Rectangle.intersects needs a shared interior, so patterns that only
	 * touch are allowed.
	 */
	private boolean checkIntersection(Plokste p){
		Plokste p1 = null;
		//pirm tikrinime, ar nelenda uz paveikslo ribu
		if(this.isPointOutside(p.nLeft,p.nTop)==false && this.isPointOutside(p.nRight,p.nTop)==false &&		
			this.isPointOutside(p.nRight,p.nBottom)==false && this.isPointOutside(p.nLeft,p.nBottom)==false){	
				//jeigu ne, dar tikrinima ar nekerta kitu plokstiu
				int j=0;
				while(j<m_pPatterns.size()){
					p1 = (Plokste)m_pPatterns.elementAt(j);
					if (p1.m_bUsed==true && p1.ID!=p.ID){

						Rectangle r1 = new Rectangle(p1.nLeft, p1.nTop, p1.nWidth, p1.nHeight);
						Rectangle r = new Rectangle(p.nLeft, p.nTop, p.nWidth, p.nHeight);
						boolean bIntersections = r1.intersects(r);
						if (bIntersections)return bIntersections;	//funkcija grazina tipo boolean
					}
					j++;
				}
				return false;
			}
		return true;
	}

	/**
	 * Tries p2 as it is and then rotated, to the right of p1 for side 3 or below it for side 4. On
	 * failure, it restores p2's saved position and size.
	 */
	private boolean joinTogether(Plokste p1, Plokste p2, int nBorder){
		Plokste p3 = new Plokste(p2.nLeft, p2.nTop, p2.nWidth, p2.nHeight, p2.ID, false);
		if(nBorder == 3){
			p2.setPlokste(p1.nRight, p1.nTop, p2.nWidth, p2.nHeight, false);
			if(checkIntersection(p2) == false){
				p2.m_bUsed = true;
				return true;
			}
			p2.setPlokste(p1.nLeft + p1.nWidth, p1.nTop, p2.nHeight, p2.nWidth, false);
			if(checkIntersection(p2) == false){
				p2.m_bUsed = true;
				return true;
			}
		}else if(nBorder == 4){
			p2.setPlokste(p1.nLeft, p1.nBottom, p2.nWidth, p2.nHeight, false);
			if(checkIntersection(p2) == false){
				p2.m_bUsed = true;
				return true;
			}
			p2.setPlokste(p1.nLeft, p1.nBottom, p2.nHeight, p2.nWidth, false);
			if(checkIntersection(p2) == false){
				p2.m_bUsed = true;
				return true;
			}
		}
		p2.setPlokste(p3.nLeft, p3.nTop, p3.nWidth, p3.nHeight, false);
		return false;
	}

	private void copyVector(Vector pFrom, Vector pTo){
		pTo.removeAllElements();
		for (int i = 0; i < pFrom.size(); i++){
			Plokste p = (Plokste)pFrom.elementAt(i);
			pTo.addElement(new Plokste(p.nLeft, p.nTop, p.nWidth, p.nHeight, p.ID, p.m_bUsed));
		}
	}

	private void nullVector(Vector p){
		Plokste pc = null;
		for (int i = 0; i < p.size(); i++){
			pc = (Plokste)p.elementAt(i);
			pc.setPlokste(0, 0, pc.nWidth, pc.nHeight, false);
		}
	}

	/**
	 * With weights 50 and 30, a draw of 0-49 shuffles, 50-79 moves the largest area forward, and
	 * 80-99 moves the smallest forward.
	 */
	private void mixVector(Vector p){
			if(randomizer == null){
				randomizer = new Random();
			}
			int i = randomizer.nextInt(100); // 0 to 99
			if(i>=0&&i<(m_iRandom)) mixRandom(p); //maisymo buda nustatome programeleje
			else if(i>=(m_iRandom)&&i<(m_iRandom+m_iBigest)) mixMax(p);
			else mixMin(p);
	}

	/**
	 * For each index, swaps it either with its mirror position or with its neighbour; passes
	 * repeat until the neighbour swaps reach the list size.
	 */
	private void mixRandom(Vector p){
		Plokste p1 = null;
		int n = 0;
		if(randomizer == null) randomizer = new Random();
		// su viena plokste nera ka maisyti
		while(p.size() > 1 && n<p.size()){
			for (int i = 0; i <(p.size()-1); i++){
				p1 = (Plokste)p.elementAt(i);
				if(randomizer.nextBoolean()){
					p.setElementAt(p.elementAt(p.size()-1-i), i);
					p.setElementAt(p1, p.size()-1-i);
				} else {
					p.setElementAt(p.elementAt(i+1), i);
					p.setElementAt(p1, i+1);
					n++; // del kiekio suplukimo :)
				}
			}
		}
	}

	/**
	 * Does one step of a descending sort by area, then stops. For example, areas 4,9,1,9 become
	 * 9,4,1,9, and the next call gives 9,9,1,4.
	 */
	private void mixMax(Vector p){
		int n = 0;
		boolean bIs = false;
		while (n<p.size()){
			bIs = false;
			Plokste p1 = (Plokste)p.elementAt(n);
			int iID = n;
			int m = p1.getArea();
			for (int i = n+1; i < p.size(); i++){
				Plokste p2 = (Plokste)p.elementAt(i);
				if (m<p2.getArea()){
					iID = i;
					m = p2.getArea();
					bIs = true;
				}
			}
			if(bIs==true){
				p.setElementAt(p.elementAt(iID), n);
				p.setElementAt(p1, iID);
				break;
			}
			n++;
		}
	}

	/**
	 * Mirror of mixMax that moves smaller areas forward.
	 */
	private void mixMin(Vector p){
		int n = 0;
		boolean bIs = false;
		while (n<p.size()){
			bIs = false;
			Plokste p1 = (Plokste)p.elementAt(n);
			int iID = n;
			int m = p1.getArea();
			for (int i = n+1; i < p.size(); i++){
				Plokste p2 = (Plokste)p.elementAt(i);
				if (m>p2.getArea()){
					iID = i;
					m = p2.getArea();
					bIs = true;
				}
			}
			if(bIs==true){
				p.setElementAt(p.elementAt(iID), n);
				p.setElementAt(p1, iID);
				break;
			}
			n++;
		}
	}

	private int calculateArea(Vector pPatterns){
		int area = 0;
		Plokste p = null;
		for(int i = 0; i < pPatterns.size(); i++){
			p = (Plokste)pPatterns.elementAt(i);
			if(p.m_bUsed) area += p.getArea();
		}
		return area;
	}

	private int calculateUsed(Vector pPatterns){
		int l = 0;
		Plokste p = null;
		for(int i = 0; i < pPatterns.size(); i++){
			p = (Plokste)pPatterns.elementAt(i);
			if(p.m_bUsed) l++;
		}
		return l;
	}

	/**
	 * Shared by every worker and created on first use.
	 */
	private static Random randomizer = null;
}
