/*
 * Minimises the task's function over a box domain by splitting boxes into three along one
 * coordinate and evaluating the centre of each part. run keeps two linked lists: Sarasas holds the
 * boxes chosen for division in the current round, and SarasasPO collects every sub-box created,
 * with its centre value, size measure and alive flag. Each round divides every chosen box and logs
 * the running best after each centre. It then keeps as candidates only the alive sub-boxes that no
 * other alive sub-box beats on both value and size, and retires those. The loop ends once the
 * counter it1 passes iterations, and the best value and point are returned.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;

/**
 * All search state is local to run, so each call starts from the whole domain again.
 */
public class PloNj extends MethodBase {

  public PloNj() {
    // k caps the counter it1, which rises once per box divided, so this default bounds boxes
    // divided rather than function calls.
    iterations = 100;      // default
  }

  /**
   * domain.defaultPoint serves as scratch space for each centre, and frx gathers per-round
   * statistics that are never returned.
   */
  public Result run(ResultLogger logger, Task task) {
    Domain domain = task.domain();
    Result R = new Result();
        
    int z, y, yscd, ai, k, as, numasgyvu, numpasaliase, dimensija;   // bankas indeksams
    double fx, bb, min_fx, x_n, x_r, ilgis;    // bankas reikšmėms
    int iteracija, it;
    iteracija = 1;
    min_fx = 1.111111E07;
    bb = 0;
    dimensija = 0;
    k = super.iterations;      // total number of iterations
    // x_n and x_r take the first coordinate's bounds only for the banner printed below; later they
    // hold a rival's value and length during selection.
    x_n = domain.min[0];
    x_r = domain.max[0];

    double a[];
    a = domain.min;
    double b[];
    b = domain.max;
    System.out.print("Paduodama funkcija nr           " + iteracija + "\n");
    System.out.print("iteracijos                      " + k + "\n");
    System.out.print("funkcijos intervalai nuo        " + (x_n) + "\n");
    System.out.print("                                " + (x_r) + "\n");
    System.out.print("====================================================\n");

//====================================================klasiu aprasymas

    class FJAtyrimui {
      double pradzia[];
      double pabaiga[];
      private double reiksme;
      double intervaloIlgis;
      /**
       * Index of the coordinate to split; a negative value means it is not yet known, so division
       * asks ReturnInterval for it and for the step length.
       */
      int longestCorner;
      FJAtyrimui kitas;

      FJAtyrimui(double pr[], double pb[], double rs, double ilg, int ino) {

        pradzia = pr;
        pabaiga = pb;
        reiksme = rs;
        intervaloIlgis = ilg;
        longestCorner = ino;

      }

      public double[] gautiPradzia() {
        return pradzia;
      }

      public double[] gautiPabaiga() {
        return pabaiga;
      }

      public double gautiReiksme() {
        return reiksme;
      }

      public int gautiLongestCorner() {
        return longestCorner;
      }

      public double gautiIntervaloIlgis() {
        return intervaloIlgis;
      }


    }

    class Sarasas {

      private FJAtyrimui first = null;
      /**
       * Tail of the list, so appending needs no walk; it is only read while first is non-null.
       */
      private FJAtyrimui darbinis;

      /**
       * Dropping both ends starts a fresh list, and the next append becomes the new head.
       */
      public void isvalytiFJA() {
        first = darbinis = null;
      }

      public FJAtyrimui gautiPradzia() {
        return first;
      }

      /**
       * The node keeps pr and pb by reference; division clones them before writing, so parent
       * bounds stay intact.
       */
      public FJAtyrimui itrauktiElementa(double pr[], double pb[], double rs, double ilg, int ino) {
        FJAtyrimui ats;     //grazinamas atsakymas
        ats = new FJAtyrimui(pr, pb, rs, ilg, ino);
        if (first == null) first = ats;
        else darbinis.kitas = ats;
        ats.kitas = null;
        darbinis = ats;

        return ats;
      }

      void spausdinti() {
        System.out.println("FJAtyrimui===================\n");
        FJAtyrimui p;

        for (p = first; p != null; p = p.kitas) {
          ReturnInterval fch = new ReturnInterval(p.pradzia, p.pabaiga);
          System.out.println("FJAtyrimui====INTERVAL=====");
          fch.printElements();
          System.out.println(p.intervaloIlgis + "<-INTERVAL->" + p.longestCorner + "+\n" + p.gautiReiksme() + " ");
        }

      }

    }

    // Entry in the record of all sub-boxes; SarasasPO is never cleared in a run, so every
    // selection scan grows with each division.
    class POintervalas {
      double pradzia[];
      double pabaiga[];
      private double intervaloIlgis;
      private double funkcijosReiksme;
      /**
       * 1 while the sub-box can still be chosen, 0 once it has been divided.
       */
      private int veliavaGyvas;
      /**
       * Set to 1 when chosen in the current pass and cleared together with veliavaGyvas
       * afterwards, so a chosen box still counts as a rival for the rest of that pass.
       */
      private int veliavaDalinimui;
      int longestCorner;
      POintervalas kitas;

      POintervalas(double pr[], double pb[], double ilg, double rs, int vg, int vd, int ino) {

        pradzia = pr;
        pabaiga = pb;
        intervaloIlgis = ilg;
        funkcijosReiksme = rs;
        veliavaGyvas = vg;
        veliavaDalinimui = vd;
        longestCorner = ino;

      }

      public double[] gautiPradzia() {
        return pradzia;
      }

      public double[] gautiPabaiga() {
        return pabaiga;
      }

      public double gautiIntervaloIlgis() {
        return intervaloIlgis;
      }

      public double gautiFunkcijosReiksme() {
        return funkcijosReiksme;
      }

      public int gautiVeliavaGyvas() {
        return veliavaGyvas;
      }

      public int gautiVeliavaDalinimui() {
        return veliavaDalinimui;
      }

      public int gautiLongestCorner() {
        return longestCorner;
      }

      public void keistiVeliavaGyvas(int darb_vlg) {
        veliavaGyvas = darb_vlg;
      }

      public void keistiVeliavaDalinimui(int darb_vdl) {
        veliavaDalinimui = darb_vdl;
      }


    }

    class SarasasPO {

      private POintervalas first = null;
      private POintervalas darbinis;

      public POintervalas gautiPradzia() {
        return first;
      }

      public POintervalas itrauktiElementa(double pr[], double pb[], double ilg, double rs, int vg, int vd, int ino) {
        POintervalas ats;     //grazinamas atsakymas
        ats = new POintervalas(pr, pb, ilg, rs, vg, vd, ino);
        if (first == null) first = ats;
        else darbinis.kitas = ats;
        ats.kitas = null;
        darbinis = ats;
        return ats;
      }

      void spausdinti() {
        System.out.println("POintervalas===================\n");
        POintervalas p;

        for (p = first; p != null; p = p.kitas) {
          ReturnInterval bcc = new ReturnInterval(p.pradzia, p.pabaiga);
          System.out.println("PO set element ==================");
          System.out.println(p.gautiFunkcijosReiksme() + "==" + p.gautiIntervaloIlgis() + "==" + p.longestCorner + "==" + p.gautiVeliavaGyvas() + "==" + p.gautiVeliavaDalinimui() + " ");
        }

      }

    }

//================pabaiguoja klases aprasyma==========================================



    double frx[][] = new double[k+111111][7]; // rezultatu talpykla


    Sarasas sl = new Sarasas();                       // saraso funkciju iskvietimas visai programai


    FJAtyrimui i;

    SarasasPO sp = new SarasasPO();

    POintervalas pos;
    POintervalas pos1, pos2;
    Point point = null;
    double bestPoint[] = null;
    // The root box enters with corner -1, so its length and split coordinate are computed on its
    // first division.
    sl.itrauktiElementa(a, b, 0, 0, -1);

    int it1 = 0;
    // Once it1 reaches k no inner loop runs, the step at the end lifts it1 to k+1, and the loop
    // exits.
    while (it1 <= k) {
      it = it1;

      // Each divided box advances it1, and the loop stops mid-list when it1 reaches k; boxes left
      // unvisited are dropped when sl is cleared.
      for (i = sl.gautiPradzia(); i != null && it1 < k; i = i.kitas, ++it1) {

        // ===== pagal duotus intervalus issaugomos koordinates galimam nauju tasku generavimui xn ir xr =====
        b = i.gautiPabaiga();
        a = i.gautiPradzia();
        int lCornerInd;
        double intervalElementLen;
        if (i.gautiLongestCorner() < 0) {
          ReturnInterval ric = new ReturnInterval(a, b);
          //Palygini intervalai
          intervalElementLen = ric.returnILength();
          lCornerInd = ric.returnICorner();
        } else {
          intervalElementLen = i.gautiIntervaloIlgis();
          lCornerInd = i.gautiLongestCorner();

        }

        int i_g;
        double[][] sam = new double[3][];
        double[][] guc = new double[3][];
        double sk_dalnaujintervalai2 = 0;
        double sk_dalnaujintervalai = 0;

        // ===== 3-iu intervalu generavimas  pagal vidriausia intervala =====

        double lCorner = a[lCornerInd];
        double rCorner = b[lCornerInd];

        for (i_g = 0; i_g < 3 && it1 < k; i_g++) {
          // Clones let each sub-box differ from the parent only in the split coordinate.
          sam[i_g] = a.clone();
          guc[i_g] = b.clone();

          // With split bounds 0 and 3 and step 1, the sub-boxes span [0,1], [1,2] and [2,3].
          sam[i_g][lCornerInd] = lCorner + ((intervalElementLen) * (double) i_g);
          guc[i_g][lCornerInd] = rCorner - ((intervalElementLen) * (double) (2 - i_g));


        }


        for (i_g = 0; i_g < 3 && it1 < k; i_g++) {
  //------Gaunamas Taskas intervalo viduryje--------------------------------
          for (int indf = 0; indf < b.length; indf++) {
            // The centre written here is what task.f receives, and the last one written is what
            // frx column 5 records.
            domain.defaultPoint.x[indf] = (sam[i_g][indf] + guc[i_g][indf]) / 2;
          }
  //if I-s ir didziausias inervalas tarp visu ir funkcijos reiksme ankstesnioji, i.e. ji jau fiksuota
          if ((i_g == 1) && (it1 > b.length)) {
            // The middle sub-box has the parent's centre, so its stored value is reused; while it1
            // is at most the dimension count the centre is evaluated, which covers the root's
            // stored 0.
            fx = i.gautiReiksme();
          } else fx = task.f(domain.defaultPoint);
          // A new point per evaluation gives each logged Result its own coordinates.
          point = new PloPoint(domain);
          // The equality case lets a tie move the best point to the latest centre, and the first
          // evaluation is the best one whatever its value.
          if (fx < min_fx || bestPoint == null || fx == min_fx) {
            min_fx = fx;
            bestPoint = domain.defaultPoint.x.clone();

            for (int indi = 0; indi < domain.defaultPoint.x.length; indi++) {
              point.x[indi] = bestPoint[indi];
            }

            point.x = bestPoint.clone();

          } else {
            // With no improvement, the best point found so far is logged again.
            point.x = (double[]) bestPoint.clone();
          }

          // All three centres of one box are logged under the same step number it1.
          logger.log(new Result(it1, point, min_fx));
  // pasy PO taskai irasomi

          ReturnInterval ri = new ReturnInterval(sam[i_g], guc[i_g]);
          intervalElementLen = ri.returnILength();
          lCornerInd = ri.returnICorner();
          // Every sub-box, middle one included, joins the record alive and unchosen, with its
          // length and split coordinate for later selection and division.
          sp.itrauktiElementa(sam[i_g], guc[i_g], intervalElementLen, fx, 1, 0, lCornerInd);


        }                       // trys intervalai sugeneruoti batigam


        // Written before the for update advances it1, so this row belongs to the box just divided.
        frx[it1][4] = min_fx; // grafikui isvedamos minimalios fj reiksmes tashkas

        frx[it1][5] = domain.defaultPoint.x[0];

      }


      // FJA sarasas isvalomas, kad jame liktu tik naujai pasirinkti intervalai
      pos = sp.gautiPradzia();
      // Clearing sl first means only boxes chosen in this pass are divided next round; ai counts
      // entries visited, z alive entries and y chosen ones.
      for (sl.isvalytiFJA(), z = 0, y = 0, ai = 0; pos != null && it1 < k; pos = pos.kitas) {
        as = 1;
        ai++;
        pos1 = pos;
        fx = pos.gautiFunkcijosReiksme();
        ilgis = pos.gautiIntervaloIlgis();

        if (pos1.gautiVeliavaGyvas() == 1) {
          ++z;
          // yscd tracks the rival's position, so ai != yscd skips the entry itself; the scan stops
          // at the first rival that beats the candidate.
          for (pos2 = sp.gautiPradzia(), yscd = 0; pos2 != null && as == 1 && it1 <= k; pos2 = pos2.kitas) {
            ++yscd;


            numasgyvu = pos2.gautiVeliavaGyvas();


            if (numasgyvu == 1 && ai != yscd) {
              x_n = pos2.gautiFunkcijosReiksme();
              x_r = pos2.gautiIntervaloIlgis();

              // For a candidate with value 5 and length 2, a rival with 4 and 3, 4 and 2, or 5 and
              // 3 rules it out, but 4 and 1 does not; equal value and equal length rule out
              // neither, so such ties are both kept.
              if ((x_n < fx) && (x_r > ilgis)) {
                as = 0;
              } else if (x_n < fx && x_r == ilgis) {
                as = 0;
              } else if (x_n == fx && x_r > ilgis) {
                as = 0;
              }
            }
          }

          if (as == 1) {
            y++;

            a = new double[b.length];
            b = new double[b.length];

            // The chosen box shares its bound arrays with its SarasasPO entry.
            a = pos.gautiPradzia();
            b = pos.gautiPabaiga();
            // Value, length and split coordinate are carried over, so division reuses them instead
            // of recomputing.
            sl.itrauktiElementa(a, b, pos.gautiFunkcijosReiksme(), pos.gautiIntervaloIlgis(), pos.gautiLongestCorner());

            // priskyriama dalinimui veliava, kad po visu pasirinktu intervalu perdalijimo galima butu isjungti tevinius intervalus
            pos1.keistiVeliavaDalinimui(1);

          } // end of as == 1
        } // end of pos1.gautiVeliavaGyvas == 1
      }

      // padalinti intervalai pazymimi negyvais
      for (pos1 = sp.gautiPradzia(); pos1 != null && it1 < k; pos1 = pos1.kitas) {
        // Retiring only after the whole scan keeps chosen boxes in play as rivals during it; once
        // dead they are never chosen again.
        numpasaliase = pos1.gautiVeliavaDalinimui();
        if (numpasaliase == 1) {

          pos1.keistiVeliavaGyvas(0);
          pos1.keistiVeliavaDalinimui(0);
        }
      }

      // Row it1 records this pass: entries visited, alive entries, chosen entries and the best
      // value so far.
      frx[it1][0] = ai;
      frx[it1][1] = z;
      frx[it1][2] = y;
      frx[it1][3] = min_fx;

      // Rebuilt every round from bestPoint; the one built last goes into the returned Result.
      point = new PloPoint(domain);
      // bestPoint is set at the first evaluation, but it is still null if k is 0.
      for (int indi = 0; indi < b.length; indi++) {
        point.x[indi] = bestPoint[indi];
      }
      // it1=0 pirma iteracija


      if (it == it1) it1++;


    }




    // R holds the best value and point, which the logger has also been given.
    R = new Result(it1, point, min_fx);
    return R;
  }
}
