/*
 * Minimises t.f over the task's box domain by repeatedly cutting boxes into three. Each pass of
 * run splits every box in the work list Sarasas along one side, evaluates the centre of each part,
 * logs the best value so far and appends each part to SarasasPO as live. A selection pass then
 * moves every live part that no other live part beats, in both value and size, into the emptied
 * work list and retires it. titerac counts split boxes and halts both stages at iterations.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;

public class PloNj extends MethodBase {
	/**
	 * The budget counts split boxes, not function calls: each box can cost up to three
	 * evaluations.
	 */
	public PloNj() {
		this.iterations = 100;
	}
	/**
	 * The iteration count in the returned result always ends at iterations + 1. The outer loop
	 * also runs when titerac equals iterations, and the closing step then forces one more
	 * increment.
	 */
	@Override
	public Result run(ResultLogger rl, Task t) {
		Domain domain = t.domain();
		Result r = new Result();
		PloPoint lppoint;
		Point minSavePoint = null;
		double x_I, fmin, f1;
		int titerac, tfun, t1, t2, i, iflag, iter, corner;
		iter	= this.iterations;

		double x_L				= domain.min[0];
		double x_U				= domain.max[0];
		double[] x_Lb			= domain.min;
		double[] x_Ub			= domain.max;
		int xn					= 1;

		double[] minPoint		= null;

		fmin = 1.111111E07;
		f1 = 0;

		System.out.print("Paduodama funkcija nr           "+xn+"\n");
		System.out.print("iteracijos                      "+iter+"\n");
		System.out.print("funkcijos intervalai nuo        "+x_L+"\n");
		System.out.print("                                "+x_U+"\n");
		System.out.print("====================================================\n");


		// Work list of boxes to split: a FIFO with head p and tail darbinis, so appending takes
		// constant time; isvalytiFJA drops both references before each selection pass refills it.
		class Sarasas{
			private FJAtyrimui p = null;
			private FJAtyrimui darbinis;
			public void isvalytiFJA(){
				darbinis = null;
				p = null;
			}
			public FJAtyrimui gautiPradzia() {
				return p;
			}
			public FJAtyrimui itrauktiElementa(double[] ix_L, double[] ix_U, double ireiksme, double longestInterval, int corner){
				FJAtyrimui r = new FJAtyrimui(PloNj.this, ix_L, ix_U, ireiksme, longestInterval, corner);
				if(p == null){
					p = r;
				}else{
					darbinis.kitas = r;
				}
				r.kitas = null;
				darbinis = r;
				return r;
			}
			void spausdinti() {
				ReturnInterval selectedCorner;
				System.out.println("FJAtyrimui===================\n");
				for (FJAtyrimui d = p; d!= null; d = d.kitas) {
					selectedCorner = new ReturnInterval(d.pradzia, d.pabaiga);
					System.out.println("FJAtyrimui====INTERVAL=====");
					selectedCorner.printElements();
					System.out.println(d.intervaloIlgis+"<-INTERVAL->"+ d.longestCorner+"+\n" +d.gautiReiksme()+" ");
				}
			}
		}
		Sarasas sar = new Sarasas();

		// Holds every part produced so far, in creation order; parts are never removed, only
		// marked dead, so the dominance scan grows with each pass.
		class SarasasPO {
			private POintervalas p = null;
			private POintervalas darbinis;
			public POintervalas gautiPradzia() {
				return p;
			}
			public POintervalas itrauktiElementa(double[] ipraa, double[] ipaba, double iints, double ifune, int ivels, int iveli, int ilong){
				POintervalas r = new POintervalas(PloNj.this, ipraa, ipaba, iints, ifune, ivels, iveli, ilong);
				if(p == null){
					p = r;
				}else{
					darbinis.kitas = r;
				}
				r.kitas = null;
				darbinis = r;
				return r;
			}
			void spausdinti() {
				ReturnInterval selectedCorner;
				System.out.println("POintervalas===================\n");
				for (POintervalas d = p; d!= null; d = d.kitas) {
					selectedCorner = new ReturnInterval(d.pradzia, d.pabaiga);
					System.out.println("PO set element ==================");
					System.out.println(d.gautiFunkcijosReiksme()+"=="
							+d.gautiIntervaloIlgis()+"=="+
							d.longestCorner
							+"=="+d.gautiVeliavaGyvas()
							+"=="+ d.gautiVeliavaDalinimui()+" ");
				}
			}
		}
		SarasasPO sarPO = new SarasasPO();

		POintervalas POintervalasDrb, POintervalasDrbCikl;
		// The first box is the whole domain with corner -1, so the split derives its length and
		// side from the box itself. Its stored value 0 goes unused, because the middle part is
		// evaluated while titerac is at most the dimension count.
		FJAtyrimui FJAaibe = sar.itrauktiElementa(x_Lb, x_Ub, 0, 0, -1);


		iflag = 1;

		// Rows are indexed by titerac, which is at most iterations whenever a row is written.
		double[][] istorija = new double [iter+111111][7];


		for(titerac=0; titerac<=iter; ){

			// Remembers the counter at the start of the pass so the end of the pass can tell
			// whether any box was split.
			tfun = titerac;

			FJAaibe	= sar.gautiPradzia();

			while(FJAaibe != null && titerac < iter){
				x_Ub = FJAaibe.gautiPabaiga();
				x_Lb = FJAaibe.gautiPradzia();
				ReturnInterval selectedCorner;
				double [] [] x_LbL = new double[3][];
				double [] [] x_UbL = new double[3][];



				// Boxes chosen by selection carry the length and side computed when they were
				// created; only the initial box needs ReturnInterval here.
				if (FJAaibe.gautiLongestCorner()< 0){
					selectedCorner	= new ReturnInterval(x_Lb, x_Ub);
					x_I				= selectedCorner.returnILength();
					corner			= selectedCorner.returnICorner();
				}
				else{
					x_I				= FJAaibe.gautiIntervaloIlgis();
					corner			= FJAaibe.gautiLongestCorner();
				}
				double x_Lv, x_Uv;
				x_Lv = 0;
				x_Uv = 0;
					// Bounds of the parent along the chosen side, from which all three parts are
					// laid out.
					x_Lv = x_Lb[corner];
					x_Uv = x_Ub[corner];


				// split the box into three parts along its longest side
				for(int ii = 0; ii < 3 && titerac < iter; ii++){

						// Each part starts as a copy, so the parent's arrays, and domain.min and
						// domain.max for the first box, stay unchanged.
						x_LbL[ii] = x_Lb.clone();
						x_UbL[ii] = x_Ub.clone();

						// Part ii spans [x_Lv + ii·x_I, x_Uv − (2 − ii)·x_I]. For a side [0, 3]
						// with x_I = 1 this gives [0,1], [1,2] and [2,3], so the parts tile the
						// side only when x_I is a third of it.
						x_LbL[ii][corner] = x_Lv + x_I * ii;
						x_UbL[ii][corner] = x_Uv - x_I * (2 - ii);

				}
				for(int iii = 0; iii <  3 && titerac < iter; iii++){


					for(int i5 = 0; i5 < x_Ub.length; i5++) {
	                     // The centre is written into the shared domain.defaultPoint, which t.f
	                     // reads and which the history step reads after this loop.
	                     domain.defaultPoint.x[i5]	= (x_LbL[iii][i5]+x_UbL[iii][i5])/2;
	                }
					// the middle part keeps the parent's centre, so its value is reused
					if(iii==1 && titerac > x_Ub.length) {
						f1 	= FJAaibe.gautiReiksme();
					}else {
						// Early boxes, while titerac is at most the dimension count, evaluate the
						// middle centre afresh too.
						f1	= t.f(domain.defaultPoint);
					}

			        lppoint = new PloPoint(domain);
			        minSavePoint = lppoint;

			        // Ties also replace the best point, and the first value goes in whatever fmin
			        // started as.
			        if (f1 < fmin || minPoint == null ||f1==fmin) {
			        	fmin			= f1;
							minPoint		= domain.defaultPoint.x.clone();
							for(int i5 = 0; i5 < domain.defaultPoint.x.length; i5++) minSavePoint.x[i5] = minPoint[i5];
							minSavePoint.x			= minPoint.clone();
			        }else{
						// The best point found so far is logged again.
						minSavePoint.x			= minPoint.clone();

			        }
			        // One entry is logged per evaluated part, and all parts of a box share the
			        // same titerac.
			        Result logged	= new Result(titerac, minSavePoint, fmin);
			        rl.log(logged);

					selectedCorner	= new ReturnInterval(x_LbL[iii], x_UbL[iii]);
					x_I				= selectedCorner.returnILength();
					corner			= selectedCorner.returnICorner();


					// The part keeps its own length and side so it can be split later without
					// recomputing; it starts live and unselected.
					sarPO.itrauktiElementa(x_LbL[iii], x_UbL[iii], x_I, f1, 1, 0, corner);

				}
				// Columns 4 and 5 record, per split box, the best value and the first coordinate
				// of the last centre evaluated.
				istorija [titerac][4]	= fmin;
				istorija [titerac][5]	= domain.defaultPoint.x[0];
				FJAaibe = FJAaibe.kitas;
				titerac++;
			}



			POintervalasDrb		= sarPO.gautiPradzia();

			sar.isvalytiFJA();
			t2 = 0;
			i = 0;
			t1 = 0;
			// i counts scanned parts, t1 live ones and t2 selected ones; these go into columns 0
			// to 2 of the history row.
			while(POintervalasDrb != null && titerac < iter){
				i++;
				int flag = 1;
				int i1 = 0;
				double fcj, flj;

				fcj		= POintervalasDrb.gautiFunkcijosReiksme();
				flj		= POintervalasDrb.gautiIntervaloIlgis();
				iflag	= POintervalasDrb.gautiVeliavaGyvas();
			 	if(iflag == 1){
			 		t1++;

			 		POintervalasDrbCikl = sarPO.gautiPradzia();

			 		// an interval is selected only if no other live one beats it in value and size
			 		while(POintervalasDrbCikl != null && flag == 1 && titerac <= iter){
			 			i1++;
			 			double fci, fli;
			 			iflag = POintervalasDrbCikl.gautiVeliavaGyvas();


			 			// Position, not identity, keeps the candidate from being compared with
			 			// itself.
			 			if(iflag == 1 && i != i1){
							fci		= POintervalasDrbCikl.gautiFunkcijosReiksme();
							fli		= POintervalasDrbCikl.gautiIntervaloIlgis();

							// Example: a part with value 2 and size 1 is excluded by one with
							// value 1 and size 1, but not by one with value 1 and size 0.5.
							if((fci < fcj && fli > flj) || (fci < fcj && fli == flj) || (fci == fcj && fli > flj) ) {

								flag = 0;
							}
						}
						POintervalasDrbCikl	= POintervalasDrbCikl.kitas;
					}
					if(flag == 1){
						t2++;
						double[] x_Lb2 = new double[x_Lb.length];
						double[] x_Ub2 = new double[x_Lb.length];

						x_Lb2 = POintervalasDrb.gautiPradzia();
						x_Ub2 = POintervalasDrb.gautiPabaiga();

						FJAaibe = sar.itrauktiElementa(x_Lb2, x_Ub2, POintervalasDrb.gautiFunkcijosReiksme(), POintervalasDrb.gautiIntervaloIlgis(), POintervalasDrb.gautiLongestCorner());
						// Only marked here, so a part selected earlier in this pass still counts
						// in the dominance tests of later candidates.
						POintervalasDrb.keistiVeliavaDalinimui(1);
					}
				}
				POintervalasDrb		= POintervalasDrb.kitas;
			}
			// Retires every part selected above, so it is never compared or selected again.
			POintervalasDrb		= sarPO.gautiPradzia();
			while(POintervalasDrb != null && titerac < iter){
				if(POintervalasDrb.gautiVeliavaDalinimui() == 1){
					POintervalasDrb.keistiVeliavaGyvas(0);
					POintervalasDrb.keistiVeliavaDalinimui(0);
				}
				POintervalasDrb		= POintervalasDrb.kitas;
			}

			istorija [titerac][0]	= i;
			istorija [titerac][1]	= t1;
			istorija [titerac][2]	= t2;
			istorija [titerac][3]	= fmin;



			// Rebuilds the returned point from the best coordinates found so far.
			lppoint = new PloPoint(domain);
			minSavePoint = lppoint;
			for(int i5 = 0; i5 < x_Ub.length; i5++) minSavePoint.x[i5] = minPoint[i5];


			// If no box was split in this pass, as when titerac already equals iterations, the
			// counter still advances so the outer loop ends.
			if (tfun==titerac) titerac++;
		}
		r = new Result(titerac, minSavePoint, fmin);
		return r ;
	}

}
