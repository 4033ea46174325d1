/*
 * Minimizes a task over its box domain by repeatedly cutting chosen boxes into three along one
 * side, evaluating each new box's center, and then keeping the boxes whose value and length no
 * other live box beats. Two local linked lists carry the state: one holds the boxes to split in
 * the current pass, the other holds every box created so far, with flags for live and chosen. Each
 * pass splits boxes and logs the best value so far for each evaluation through the result logger,
 * then picks the boxes for the next pass. The evaluation counter t, bounded by the iterations
 * field, ends the run.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;

 /**
 * PLO algorithm analysis class.
 *
 */
public class PloNj extends MethodBase {

    /**
     * Overrides the base count, so a new instance runs 1002 evaluation steps unless the public
     * field is changed afterwards.
     */
    public PloNj() {
        super.iterations = 1002;
    }

    /**
     * Runs optimization algorithm.
     *
     * @param resultlogger Result logger
     * @param task Task to run
     *
     * @return Result
     */
    @Override
    public Result run(ResultLogger resultlogger, Task task) {
        Domain domain = task.domain();
        Result result = new Result();
        int i = 0, t = 0, t1 = 0, t2 = 0, t3 = 0, iii, iiii, i5;
        double x_I = 0, fmin = 1.111111E07, f1 = 0, x_Lv = 0, x_Uv = 0;

        int iter = super.iterations, xn = 1;
        // These are the first dimension's bounds, used only in the printout below.
        double x_L = domain.min[0], x_L2 = domain.max[0];
        // The first box shares the domain's own bound arrays; the splitting loops write only to
        // clones of them.
        double x_Lb[] = domain.min;
        double x_Ub[] = domain.max;
        /**
        * Simulation conditions output to standard output
        */
        System.out.print("Paduodama funkcija nr           " + xn + "\n");
        System.out.print("iteracijos                      " + iter + "\n");
        System.out.print("funkcijos intervalai nuo        " + x_L + "\n");
        System.out.print("                                " + x_L2 + "\n");
        System.out.print("====================================================\n");
        /**
        * To save working intervals (sets of non-active intervals)
         */
        class Sarasas {

            /**
             * p is the head and darbinis the tail, so appends take constant time and keep
             * insertion order, which is the order boxes are split in the next pass.
             */
            private FJAtyrimui p = null, darbinis;
            /**
             * clears working intervals linked list
             */
            public void isvalytiFJA() {
                // Clearing both ends lets the list be refilled from empty; the boxes themselves
                // stay reachable through the other list.
                darbinis = null;
                p = null;
            }
            /**
             * returns first element in working intervals linked list
             */
            public FJAtyrimui gautiPradzia() {
                return p;
            }
            /**
             * inserts new element to working interval linked list
             */
            public FJAtyrimui itrauktiElementa(double ix_L[], double ix_U[], double ireiksme, double longestInterval, int corner) {
                FJAtyrimui r = new FJAtyrimui(PloNj.this, ix_L, ix_U, ireiksme, longestInterval, corner);
                if (p == null) {
                    p = r;
                } else {
                    darbinis.kitas = r;
                }
                r.kitas = null;
                darbinis = r;
                return r;
            }
            /**
             * prints non-active working intevals linked list data to standard output
             */
            void spausdinti() {
                System.out.println("FJAtyrimui===================\n");
                FJAtyrimui d = p;
                while (d != null) {
                    ReturnInterval selectedCorner = new ReturnInterval(d.pradzia, d.pabaiga);
                    System.out.println("FJAtyrimui====INTERVAL=====");
                    selectedCorner.printElements();
                    System.out.println(d.pradzia[0] + "<-111->" + d.pabaiga[0] + "\n" + d.pradzia[1]
                        + "<-222->" + d.pabaiga[1] + "+\n" + d.intervaloIlgis + "<-INTERVAL->" + d.longestCorner + "+\n" + d.gautiReiksme() + " ");
                    d = d.kitas;
                }
            }
        }
        ;
        Sarasas sar = new Sarasas();
        /**
         * Linked list for working intervals
         */
        class SarasasPO {

            /**
             * Unlike the split list, this one is never cleared, so it grows by up to three entries
             * per split box and every dominance check scans all of it.
             */
            private POintervalas p = null, darbinis;
            public POintervalas gautiPradzia() {
                return p;
            }
            public POintervalas itrauktiElementa(double[] ipraa, double[] ipaba, double iints,
                    double ifune, int ivels, int iveli, int ilong) {
                POintervalas r = new POintervalas(PloNj.this,
                    ipraa, ipaba, iints, ifune, ivels, iveli, ilong);
                if (p == null) {
                    p = r;
                } else {
                    darbinis.kitas = r;
                }
                r.kitas = null;
                darbinis = r;
                return r;
            }
            void spausdinti() {
                System.out.println("POintervalas===================\n");
                POintervalas d = p;
                while (d != null) {
                    ReturnInterval selectedCorner = new ReturnInterval(d.pradzia, d.pabaiga);
                    System.out.println("PO set element ==================");

                    System.out.println(d.gautiFunkcijosReiksme()
                        + "==" + d.gautiIntervaloIlgis() + "==" + d.longestCorner + "==" + d.gautiVeliavaGyvas()
                        + "==" + d.gautiVeliavaDalinimui() + " ");
                    d = d.kitas;

                }
            }
        }
        ;

        SarasasPO sarPO = new SarasasPO();
        double[] minPoint = null;
        /**
         * first working interval
         */
        FJAtyrimui FJAaibe = sar.itrauktiElementa(x_Lb, x_Ub, 0.0, 0.0, -1);
        int fl = 1;
        POintervalas POintervalasDrbCikl;
        t = 0;
        /**
        * Main algorithm loop
         */
        while (t <= iter) {
            // Remembers the counter at the start of the pass so the end of the loop can tell
            // whether any evaluation happened.
            t3 = t;
            FJAaibe = sar.gautiPradzia();
            int start = 0;

            while (FJAaibe != null && t < iter) {
                x_Ub = FJAaibe.gautiPabaiga();
                x_Lb = FJAaibe.gautiPradzia();
                int corner;
                // Boxes from the full list carry the length and side computed when they were
                // created; only the initial box, with corner -1, needs them computed here.
                if (FJAaibe.gautiLongestCorner() < 0) {
                    ReturnInterval selectedCorner = new ReturnInterval(x_Lb, x_Ub);
                    x_I = selectedCorner.returnILength();
                    corner = selectedCorner.returnICorner();
                } else {
                    x_I = FJAaibe.gautiIntervaloIlgis();
                    corner = FJAaibe.gautiLongestCorner();
                }
                double[][] x_LbL1 = new double[3][];
                double[][] x_UbL1 = new double[3][];
                /**
                * by neighbouring algorithm divides  subintervals
                */
                x_Lv = 0.0;
                x_Uv = 0.0;
                x_Lv = x_Lb[corner];
                x_Uv = x_Ub[corner];
                for (iii = 0; iii < 3 && t < iter; iii++) {
                    x_LbL1[iii] = x_Lb.clone();
                    x_UbL1[iii] = x_Ub.clone();

                    // Part iii runs from x_Lv + iii*x_I to x_Uv - (2-iii)*x_I along side corner,
                    // and other sides keep the parent's bounds; e.g. with bounds 0 and 9 and x_I =
                    // 3 the parts are [0,3], [3,6] and [6,9].
                    x_LbL1[iii][corner] = (x_Lv + x_I * iii);
                    x_UbL1[iii][corner] = (x_Uv - x_I * (2 - iii));
                }

                for (iiii = 0; iiii < 3 && t < iter; iiii++) {
                    for (i5 = 0; i5 < x_Ub.length; i5++) {
                        // The center is written into the domain's shared default point, which is
                        // then passed to task.f.
                        domain.defaultPoint.x[i5] = (x_LbL1[iiii][i5] + x_UbL1[iiii][i5]) / 2.0;
                    }
                    // The middle part has the same center as its parent because its bounds shrink
                    // by x_I at both ends, so once t exceeds the dimension count the parent's
                    // stored value is reused instead of calling f, and start = 2 keeps this step
                    // from being logged or counted.
                    if (iiii == 1 && t > x_Ub.length) {
                        f1 = FJAaibe.gautiReiksme();
                        start = 2;
                    } else {
                        f1 = task.f(domain.defaultPoint);
                        // The first evaluation leaves t at 0 and sets start to 1; every later one
                        // increments t, so the k-th evaluation is logged with number k through t +
                        // 1.
                        if (t <= 0 && start <= 0) {
                            start = 1;
                        } else {
                            t++;
                        }
                    }
                    if (start < 2 && t < iter) {
                        Point lppoint2 = new PloPoint(domain);
                        Point minSavePoint2 = lppoint2;
                        // Ties and the t == 0 case also take the new point, so the first logged
                        // entry holds the point it was evaluated at.
                        if (f1 < fmin || t == 0 || f1 == fmin) {
                            fmin = f1;
                            minPoint = domain.defaultPoint.x.clone();
                            for (i5 = 0; i5 < domain.defaultPoint.x.length; i5++) {
                                minSavePoint2.x[i5] = minPoint[i5];
                            }
                            minSavePoint2.x = minPoint.clone();
                        } else {
                            // Without an improvement, the point from the logger's entry at t - 1
                            // is carried over and paired with the unchanged fmin.
                            Result result1 = resultlogger.logAt(t - 1);
                            minSavePoint2.x = result1.point.x.clone();
                        }
                        Result result11 = new Result(t + 1, minSavePoint2, fmin);
                        resultlogger.log(result11);
                        result = result11;
                    } else {
                        // Resets after a reused value so the next part is logged normally.
                        start = 1;
                    }
                    ReturnInterval selectedCorner2 = new ReturnInterval(x_LbL1[iiii], x_UbL1[iiii]);
                    double x_I2 = selectedCorner2.returnILength();
                    int corner2 = selectedCorner2.returnICorner();
                    // Every part, the reused middle one included, enters the full list as live (1)
                    // and not chosen (0), with its own length and split side.
                    sarPO.itrauktiElementa(x_LbL1[iiii], x_UbL1[iiii], x_I2, f1, 1, 0, corner2);
                }
                FJAaibe = FJAaibe.kitas;
            }
            /**
             * search for non-dominated intervals
             */
            POintervalas POintervalasDrb = sarPO.gautiPradzia();
            // The split list is emptied here and refilled below with the boxes chosen for the next
            // pass.
            sar.isvalytiFJA();
            t1 = 0;
            t2 = 0;
            i = 0;
            while (POintervalasDrb != null && t < iter) {
                int flag = 1;
                int i1 = 0;
                // i and i1 count positions in the same list, so i != i1 skips comparing a box with
                // itself.
                i++;
                double fcj = POintervalasDrb.gautiFunkcijosReiksme();
                double flj = POintervalasDrb.gautiIntervaloIlgis();
                int iflag = POintervalasDrb.gautiVeliavaGyvas();
                if (iflag == 1) {
                    t1++;
                    POintervalasDrbCikl = sarPO.gautiPradzia();
                    while (POintervalasDrbCikl != null && flag == 1 && t <= iter) {
                        i1++;
                        int icflag = POintervalasDrbCikl.gautiVeliavaGyvas();
                        if (icflag == 1 && i != i1) {
                            double fci = POintervalasDrbCikl.gautiFunkcijosReiksme();
                            double fli = POintervalasDrbCikl.gautiIntervaloIlgis();

                            // A box is dropped when another live box has a lower value and a
                            // length at least as large, or the same value and a longer length;
                            // e.g. value 3 with length 2 loses to value 2 with length 2, while
                            // value 2 with length 1 and value 4 with length 4 both survive against
                            // each other.
                            if (fci < fcj && fli > flj
                                || fci < fcj && fli == flj
                                || fci == fcj && fli > flj) {
                                flag = 0;
                            }
                        }
                        POintervalasDrbCikl = POintervalasDrbCikl.kitas;
                    }
                    if (flag == 1) {
                        t2++;
                        double[] x_Lb2 = new double[x_Lb.length];
                        double[] x_Ub2 = new double[x_Lb.length];
                        x_Lb2 = POintervalasDrb.gautiPradzia();
                        x_Ub2 = POintervalasDrb.gautiPabaiga();
                        // Chosen boxes go to the split list with their stored value, length and
                        // side, which the middle-part reuse in the next pass depends on.
                        FJAaibe = sar.itrauktiElementa(x_Lb2, x_Ub2, POintervalasDrb.gautiFunkcijosReiksme(),
                            POintervalasDrb.gautiIntervaloIlgis(), POintervalasDrb.gautiLongestCorner());
                        // This only marks the box; retiring it now would drop it from comparisons
                        // still to come in this scan and let more boxes through.
                        POintervalasDrb.keistiVeliavaDalinimui(1);
                    }
                }
                POintervalasDrb = POintervalasDrb.kitas;
            }
            /**
             * active working interval marks
             */
            POintervalasDrb = sarPO.gautiPradzia();
            while (POintervalasDrb != null && t < iter) {
                // Chosen boxes are retired (live 0) so later passes no longer compare against
                // them; their three parts take over in the next pass.
                if (POintervalasDrb.gautiVeliavaDalinimui() == 1) {
                    POintervalasDrb.keistiVeliavaGyvas(0);
                    POintervalasDrb.keistiVeliavaDalinimui(0);
                }
                POintervalasDrb = POintervalasDrb.kitas;
            }

            Point lppoint = new PloPoint(domain);
            Point minSavePoint = lppoint;
            for (i5 = 0; i5 < x_Ub.length; i5++) {
                minSavePoint.x[i5] = minPoint[i5];
            }
            // If no evaluation happened this pass, t is bumped so the loop can end; e.g. once t
            // reaches iter the inner loops stop, t stays at iter, and this step makes it iter + 1.
            if (t3 == t) {
                t++;
            }
        }
        System.out.println("===+++++++++++++=" + fmin + "==\n");
        // This is the last logged entry, or the empty Result made at the start if nothing was
        // logged.
        return result;
    }
}
