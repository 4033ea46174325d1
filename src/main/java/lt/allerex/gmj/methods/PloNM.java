/*
 * Minimizes task.f over the domain box by repeated trisection, logging the best value found after
 * each evaluation. Each outer pass is a layer: every box in the Sarasas list is cut into thirds
 * along its widest allowed side, then the middle third again, once per allowed side, and each new
 * part's center is evaluated and stored in the SarasasPO list. The alive PO boxes that no other
 * alive box beats on both value and third-width are then copied into a cleared Sarasas list and
 * marked dead. Evaluation stops once the counter tj exceeds iterations.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;

public class PloNM extends MethodBase {
	
	public PloNM() {
		// Evaluation budget: the loops below keep evaluating only while tj <= iterations.
		super.iterations = 100;
	}
	
	@Override
	public Result run(ResultLogger resultlogger, Task task) {
		Domain domain = task.domain();
		Result result = new Result();
		double fj;
                int tj = 0;
                int tp = 0;
                int PTnaudingiintervalai = 0;
                int potencialusintervalai = 0;
                int iterlayer = 0;
                double minlength = 0.0d;
                double f1 = 0.0d;
		double fmin = 0.0d;
		int iter = super.iterations;             
		double[] x_Lb = domain.min.clone();	// apatinė ribos reikšmė
		double[] x_Ub = domain.max.clone();		// viršutinė ribos reikšmė       
		double x_Lv, x_Uv; 			// atrinkti apatinė ir viršutinė intervalo kraštinės taškai
		double[] min_x = null;		// vektorius taškams su min reikšmėmis išsaugoti
                //print
                System.out.print("====================================================" + "\n");
                System.out.print("iteracijos                      " + iter + "\n");
                // Prints the starting box as index ==> lower ==> upper rows.
                ReturnInterval pradinisRI = new ReturnInterval(x_Lb, x_Ub);
                pradinisRI.printElements();
                System.out.print("====================================================" + "\n");
                // Boxes chosen for division in the current layer, kept as a singly linked list
                // with head p and tail darbinis; it is emptied before each selection phase.
                class Sarasas {

                    private  FJAtyrimui p = null;				// pradžia
                    private  FJAtyrimui darbinis;          	// darbinis elementas

                    public void isvalytiFJA(){
                                darbinis = null;
                                p = null;
                    }

                    public  FJAtyrimui gautiPradzia() {
                            return p;
                    }

                    /**
                     * Appends in constant time through the tail; darbinis is the last node
                     * whenever p is non-null, because only this method and isvalytiFJA change the
                     * two references.
                     */
                    public FJAtyrimui itrauktiElementa(double[] ix_L, double[] ix_U, double ireiksme, double longestInterval, int corner, int[] figure) {
                            FJAtyrimui r = new FJAtyrimui(PloNM.this, ix_L, ix_U, ireiksme, longestInterval, corner, figure);

                            if (p == null) p = r;			// jei tuščias sąrašas nustatom pradžią
                            else darbinis.kitas = r; 		// prie esamo darbinio pridedamas naujas

                            r.kitas = null;						// paskutinis visada rodo į null
                            darbinis = r; 						// atnaujinam darbinį
                            return r; 							// grąžinam naujai įterpta elementą
                    }

                    void spausdinti() {
                        FJAtyrimui d = gautiPradzia();
                        System.out.println("FJAtyrimui===================\n");
                        while (d != null) {
                                ReturnInterval RI = new ReturnInterval(d.pradzia, d.pabaiga);
                                ReturnInterval RI2 = new ReturnInterval(d.DimFigure);
                                System.out.println("FJAtyrimui====INTERVAL=====");
                                System.out.println("selectedCorner.printElements();");
                                RI.printElements();
                                System.out.println("selectedCorner1.printPointI()");
                                RI2.printPointI();
                                System.out.println(d.intervaloIlgis +"<-INTERVAL->" + d.longestCorner + "\n" + d.gautiReiksme() + " ");
                                d = d.kitas;
                        }
                    }

                }

                // PO sarasas
                class SarasasPO {

                    /**
                     * Every box created so far, never cleared; each carries an alive flag and a
                     * selected-for-division flag, and selection marks chosen entries dead rather
                     * than removing them.
                     */
                    private  POintervalas p = null;				// pradžia
                    private  POintervalas darbinis;          	// darbinis elementas

                    public POintervalas gautiPradzia() {
                            return p;
                    }

                    public POintervalas itrauktiElementa(double[] ipraa, double[] ipaba, double iints, double ifune, int ivels, int iveli, int ilong, int[] idime) {
                            POintervalas r = new POintervalas(PloNM.this, ipraa, ipaba, iints, ifune, ivels, iveli, ilong, idime);

                            if (p == null) p = r;			// jei tuščias sąrašas nustatom pradžią
                            else darbinis.kitas = r; 		// prie esamo darbinio pridedamas naujas

                            r.kitas = null;						// paskutinis visada rodo į null
                            darbinis = r; 						// atnaujinam darbinį
                            return r; 							// grąžinam naujai įterpta elementą
                    }

                    void spausdinti() {
                        POintervalas d = gautiPradzia();
                        System.out.println("POintervalas===================\n");
                        while (d != null) {
                                ReturnInterval RI = new ReturnInterval(d.pradzia, d.pabaiga);


                                System.out.println("PO set element ==================");
                                RI.printElements();


                                System.out.println(d.gautiFunkcijosReiksme()+ "==" + d.gautiIntervaloIlgis()+ "==" + d.longestCorner+ "==" + d.gautiVeliavaGyvas() + "==" + d.gautiVeliavaDalinimui() + " ");
                                d = d.kitas;

                        }
                    }
                }

                Sarasas sar = new Sarasas();
                SarasasPO sarPO = new SarasasPO();
                int[] FDim = null; // position
                FJAtyrimui d = null;

                // set begin interval
                FDim = new int[x_Lb.length];
                for (int i = 0; i < x_Lb.length; i++) {
                    FDim[i] = i;
                }
                // The whole domain is the first box to divide; its value 0 is a placeholder, since
                // while pirmasKartas holds its center is evaluated rather than read from here.
                FJAtyrimui FJAaibe = sar.itrauktiElementa(x_Lb, x_Ub, 0, 0, -1, FDim);
                // One row per layer, indexed by iterlayer; columns 0 to 3 are filled at the end of
                // each layer.
                double[][] istorija = new double[iter + 3][7];
                // True until the center of the first box has been evaluated; after that every
                // divided box already holds its center value.
                boolean pirmasKartas = true;


                // Starts at -1 so the first evaluation is numbered 0, which the tj == 0 test in
                // the minimum update relies on.
                tj = -1;

                while (tj <= iter) {
                    iterlayer++;
                    d = sar.gautiPradzia();

                    while (d !=null && tj <= iter) {

                        // These are the arrays held by d, which are the same arrays as in the PO
                        // entry it was copied from, so the shrinking below changes their bounds in
                        // place.
                        x_Ub = d.gautiPabaiga();
                        x_Lb = d.gautiPradzia();

                        FDim = d.gautiDimFigure();

                        int dimloop = FDim.length;
                        int dimloop2 = dimloop;
                        // One cut per allowed side: each step trisects the box left by the
                        // previous step (its middle third) along the widest side still in FDim.
                        for (int j = 0; j < dimloop2; j++) {
                            ReturnInterval RI = new ReturnInterval(x_Lb, x_Ub, FDim);
                            x_Lv = 0;
                            x_Uv = 0;
                            minlength = RI.returnILength();

                            double[][] x_L = new double[3][];
                            double[][] x_U = new double[3][];

                            // The side to cut; minlength is one third of its width, so the three
                            // parts have equal width.
                            int rinkis = RI.returnICorner();

                            x_Lv = x_Lb[rinkis];
                            x_Uv = x_Ub[rinkis];

                            // intervalas dalijamas į tris lygias dalis pagal pasirinktą kraštinę
                            for (int i = 0; i < 3; i++) {
                                // Example: side [0,3] gives minlength 1 and parts [0,1], [1,2],
                                // [2,3]; each part copies the other bounds of the box as it was
                                // before this step.
                                if (tj <= iter) {
                                    x_L[i] = x_Lb.clone();
                                    x_U[i] = x_Ub.clone();
                                    x_L[i][rinkis] = x_Lv + minlength * i;
                                    x_U[i][rinkis] = x_Uv - minlength * (2 - i);
                                }
                            }

                            // Keeps only the middle third, so the next j cuts that part.
                            x_Lb[rinkis] = x_Lb[rinkis] + minlength;
                            x_Ub[rinkis] = x_Ub[rinkis] - minlength;
                            //[rinkis] dimensija bus atmesta
                            int[] FDim2 = null;
                            // paskutinėje dimensijoje atstatomos visos dimensijos
                            if (j == dimloop2 - 1) {
                                // After the last cut every side of the middle part has been cut
                                // once in this pass, so the parts of this step may again use all
                                // sides.
                                FDim2 = new int[x_Lb.length];
                                for (int i = 0; i < x_Lb.length; i++) {
                                    FDim2[i] = i;
                                }
                            } else {

                                // Parts of earlier steps drop the side just cut, so a later
                                // division of them starts with their uncut, wider sides; ok shifts
                                // later indexes down by one once rinkis is passed. Example: FDim
                                // {0,1,2}, rinkis 1 gives {0,2}.
                                FDim2 = new int[FDim.length - 1];
                                boolean ok = false;
                                int poz = 0;
                                for (int i = 0; i < FDim.length; i++) {
                                    if (FDim[i] != rinkis) {
                                        FDim2[i - (ok ? 1 : 0)] = FDim[i];
                                    }
                                    if (FDim[i] == rinkis) {
                                        poz = i;
                                        ok = true;
                                    }
                                }

                                dimloop--;
                                RI = new ReturnInterval(FDim);
                                // FDim loses the same side, so the next j chooses among the sides
                                // not yet cut.
                                FDim = RI.removeArrayElement(poz);
                                RI = new ReturnInterval(FDim);
                            }
                            RI = new ReturnInterval(FDim2);
                            
                            for (int i = 0; i < 3 && tj <= iter; i++) {
                                // vidurinė dalis vertinama tik paskutinėje dimensijoje
                                if (i != 1 || j == dimloop2 - 1 && tj <= iter) {
                                    // Writes the center of part i into the shared default point
                                    // that task.f evaluates.
                                    for (int i4 = 0; i4 < x_Ub.length; i4++) {
                                        domain.defaultPoint.x[i4] = (x_L[i][i4] + x_U[i][i4]) / 2;
                                    }
                                    // The middle part of the last step has the same center as the
                                    // box being divided, so its stored value is reused without an
                                    // evaluation.
                                    if (i== 1 && !pirmasKartas)
                                    {                                    
                                        f1 = d.gautiReiksme();                                    
                                    }                                
                                    else
                                    {                                       
                                        f1 = task.f(domain.defaultPoint);
                                        // tj counts real evaluations only, so the reused middle
                                        // value does not use up the budget.
                                        tj++;
                                    }

                                    Point lppoint2 = new PloPoint(domain);
                                    Point minSavePoint2 = lppoint2;

                                    // The tj == 0 && i == 0 case sets fmin from the very first
                                    // evaluation, since fmin starts at 0; on a tie the newer point
                                    // replaces the stored one.
                                    if (f1 < fmin || tj == 0 && i == 0 || f1 == fmin) {
                                        fmin = f1;
                                        min_x = domain.defaultPoint.x.clone();
                                        for (int i4 = 0; i4 < x_Ub.length; i4++) {
                                            minSavePoint2.x[i4] = min_x[i4];
                                        }
                                        minSavePoint2.x = min_x.clone();
                                    } else {
                                        // Every evaluation is logged under its tj, so tj - 1 is
                                        // the previous record, and its point is the best point
                                        // found so far.
                                        Result result1 = resultlogger.logAt(tj - 1);
                                        minSavePoint2.x = result1.point.x.clone();
                                           
                                    }
                                    // Logs once per real evaluation: the reused middle value is
                                    // never logged.
                                    if (i != 1 || pirmasKartas == true) {
                                        Result result1 = new Result(tj, minSavePoint2, fmin);
                                        resultlogger.log(result1);
                                        result = result1;
                                        // Example for two dimensions: the first box evaluates
                                        // parts 0 and 2 at j = 0, then parts 0, 1 and 2 at j = 1,
                                        // five evaluations, and only then pirmasKartas becomes
                                        // false.
                                        if (i == 1 && pirmasKartas == true) {
                                            if (j == dimloop2 - 1) {
                                                pirmasKartas = false;
                                            }
                                        }
                                    }
                                    // The part's stored width and side come from the sides in
                                    // FDim2, the ones it may cut when divided later.
                                    RI = new ReturnInterval(x_L[i], x_U[i], FDim2);
                                    double lenght2 = RI.returnILength();
                                    int corner2 = RI.returnICorner();
                                    if (i != 1 ) {
                                            // New parts start alive (1) and not selected (0).
                                            sarPO.itrauktiElementa(x_L[i], x_U[i], lenght2, f1, 1, 0, corner2, FDim2);                         
                                        }
                                    if (i == 1 ) {
                                        if ( j == dimloop2 - 1){
                                            sarPO.itrauktiElementa(x_L[i], x_U[i], lenght2, f1, 1, 0, corner2, FDim2);
                                        }
                                        }
                                }
                            }

                        }

                        d = d.kitas;
                    }

                    // Selection phase: finds the alive boxes not dominated by any other alive box.
                    POintervalas POintervalasDrb = sarPO.gautiPradzia();
                    // Emptied so the next layer divides only the boxes picked now.
                    sar.isvalytiFJA();
                    potencialusintervalai = 0;
                    PTnaudingiintervalai = 0;
                    tp = 0;

                    while (POintervalasDrb != null && tj <= iter) {
                        boolean lokmin = true;
                        int nauji_x = 0;
                        // tp is the 1-based position of the candidate in the list, used to skip
                        // comparing it with itself.
                        tp++;
                        fj = POintervalasDrb.gautiFunkcijosReiksme();
                        double kuris_lenght = POintervalasDrb.gautiIntervaloIlgis();

                        boolean x_stat = POintervalasDrb.gautiVeliavaGyvas() == 1;
                        // tik gyvi intervalai yra pretendentai dalinimui
                        if (x_stat)
                        {
                            PTnaudingiintervalai++;

                            // naudingi intervalai ieskojimui              
                            POintervalas POintervalasDrbCikl = sarPO.gautiPradzia();

                            // Example: A (f 1, width 0.3), B (f 2, width 0.5), C (f 2, width 0.3).
                            // C is dominated by A, lower value at equal width; B is not, since A
                            // is narrower; A is not, since B has a higher value. A and B are
                            // selected.
                            while (POintervalasDrbCikl != null && lokmin) {
                                double fcj1 = 0.0d;
                                double fcj2 = 0.0d;
                                nauji_x++;
                                boolean x_stat2 = POintervalasDrbCikl.gautiVeliavaGyvas() == 1;
                                // nauji_x counts positions in the same order as tp, so equal
                                // counts mean the same entry.
                                if (x_stat2 && tp != nauji_x) {

                                    fcj1 = POintervalasDrbCikl.gautiFunkcijosReiksme();
                                    fcj2 = POintervalasDrbCikl.gautiIntervaloIlgis();
                                    // intervalas atmetamas, jei kitas jį dominuoja reikšme ir ilgiu
                                    if (fcj1 < fj && fcj2 > kuris_lenght || fcj1 < fj && fcj2 == kuris_lenght || fcj1 == fj && fcj2 > kuris_lenght) {
                                        lokmin = false;
                                    }

                                }

                                POintervalasDrbCikl = POintervalasDrbCikl.kitas;
                            }
                            // jei nė vienas intervalas jo nedominuoja
                            if (lokmin) {
                                potencialusintervalai++;
                                
                                double[] ix_LLb = new double[x_Lb.length];
                                double[] ix_UUb = new double[x_Lb.length];
                                ix_LLb = POintervalasDrb.gautiPradzia();
                                ix_UUb = POintervalasDrb.gautiPabaiga();
                                // The selected box shares the PO entry's arrays and keeps its
                                // value, width, side and allowed sides for the next layer.
                                d = sar.itrauktiElementa(ix_LLb, ix_UUb, POintervalasDrb.gautiFunkcijosReiksme(), POintervalasDrb.gautiIntervaloIlgis(), POintervalasDrb.gautiLongestCorner(), POintervalasDrb.gautiDimFigure());                                                                    
                                POintervalasDrb.keistiVeliavaDalinimui(1);

                            } 
                        }
                        POintervalasDrb = POintervalasDrb.kitas;
                    }

                    // Runs as a separate pass so every comparison above saw the same set of alive
                    // boxes; the selected ones now become dead and unflagged.
                    POintervalasDrb = sarPO.gautiPradzia();
                    while (POintervalasDrb != null && tj <= iter) {
                        boolean x_stat = POintervalasDrb.gautiVeliavaDalinimui() == 1;
                        
                        // dalinimui atrinkti intervalai tampa negyvi
                        if (x_stat == true)
                        {                        
                            POintervalasDrb.keistiVeliavaGyvas(0);
                            POintervalasDrb.keistiVeliavaDalinimui(0);
                        }
                        POintervalasDrb = POintervalasDrb.kitas;
                    }
                    
                    // Columns: alive-list length walked, alive candidates, selected boxes, best
                    // value so far.
                    istorija[iterlayer][0] = tp;
                    istorija[iterlayer][1] = PTnaudingiintervalai;                    
                    istorija[iterlayer][2] = potencialusintervalai;                    
                    istorija[iterlayer][3] = fmin;
                }

                // The record of the last logged evaluation, holding the best value and point
                // found.
                return result;
	}       
}
