/*
 * Minimises the task's function by repeatedly splitting chosen boxes of the domain into thirds
 * along their longest side and evaluating each third at its centre. run keeps two lists: FJA holds
 * the boxes to split in the current pass, and PO holds every box made so far, with flags marking
 * which are still live. Each pass splits the FJA boxes, then moves to FJA the live PO boxes that
 * no other live box beats, and retires them. Every pass logs the best value and point found so
 * far.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;

public class PloN extends MethodBase {

    public PloN() {
        iterations = 100;
    }

    public Result run(ResultLogger logger, Task task) {
        Domain domain = task.domain();
        Result status = new Result();
        
        double fx,sv,L0,Ln;
        int y1=0,y2=0;
        int intervalCount=0, gyvi=0, Count=0,Count1=0;
        fx=0;
        sv= 0;
        int corner=0;
        
        int iterations = super.iterations;
        double x1 = domain.min[0];
        double x2 = domain.max[0];
        double min[] = domain.min;
        double max[] = domain.max;
        
        System.out.print("Paduodama funkcija nr           "+ (0+1)+ "\n");
        System.out.print("iteracijos                      "+iterations+"\n");
        System.out.print("funkcijos intervalai nuo        "+x1+"\n");
        System.out.print("                                "+x2+"\n");
        System.out.print("====================================================\n");
        
        // Boxes to split in the current pass, appended at the tail. isvalytiFJA empties the list
        // after the splits so that the selection can refill it.
        class Sarasas 
         {
          private FJAtyrimui p=null;
          private FJAtyrimui darbinis; 
                
          public void isvalytiFJA()
          {
           p = null;
           darbinis = null;
          }
                          
          public FJAtyrimui gautiPradzia()
          {return p;}

          public FJAtyrimui itrauktiElementa (double pradz[], double pab[], double rm, double IL, int LC)
          {           
           FJAtyrimui dkp = new FJAtyrimui(PloN.this,pradz,pab,rm,IL,LC);
           if (p==null) p=dkp;
           else
               darbinis.kitas=dkp;
           
           dkp.kitas = null;
           darbinis = dkp;
           return dkp;
          }
         void spausdinti()
          {
           System.out.println("FJAtyrimui===================\n");
           FJAtyrimui dkp = p;
           while(dkp != null)
            {
             ReturnInterval RI = new ReturnInterval(dkp.pradzia,dkp.pabaiga);
             System.out.println("FJAtyrimui====INTERVAL=====");
             RI.printElements();
             System.out.println(dkp.intervaloIlgis + "<-INTERVAL->" + 
                                dkp.longestCorner+"+\n"+dkp.gautiReiksme()+" ");
             dkp = dkp.kitas;
             }
          }                          
          }

        // Every box created during the run; entries are never removed, only marked dead through
        // their flags.
        class SarasasPO
         {
         private POintervalas p=null;
         private POintervalas darbinis; 
                          
         public POintervalas gautiPradzia()
         {return p;}

         public POintervalas itrauktiElementa (double pradz[],double pab[],double IL, double FR, int gyvi,int dalinti,int LC)
          {                     
           POintervalas dkp = new POintervalas(PloN.this,pradz,pab,IL,FR,gyvi,dalinti,LC);
           if (p==null) p=dkp;
           else
               darbinis.kitas=dkp;
           dkp.kitas = null;
           darbinis = dkp;
           return dkp;
          }
         void spausdinti()
          {
           System.out.println("POintervalas===================\n");
           POintervalas dkp = p;
           while(dkp != null)
            {
             ReturnInterval RI = new ReturnInterval(dkp.pradzia,dkp.pabaiga);
             System.out.println("PO set element ==================");
             System.out.println(dkp.gautiFunkcijosReiksme()+"=="+dkp.gautiIntervaloIlgis() +
                                "=="+dkp.longestCorner+"=="+dkp.gautiVeliavaGyvas() + 
                                "=="+dkp.gautiVeliavaDalinimui()+" ");
             dkp = dkp.kitas;
            }
         }
         }
         
         
         // Per-pass statistics: column 0 counts PO entries, 1 live entries and 2 selected ones;
         // columns 3 and 4 hold the best value and column 5 the first coordinate of the last
         // sampled centre.
         double[][] rezult = new double[iterations+1][7];
         Sarasas FJA = new Sarasas();
         SarasasPO PO = new SarasasPO();
         double[] bestPoint = null;
         // The whole domain seeds pass 0. Corner -1 forces its length and longest side to be
         // computed, and its stored value 0 is never read because pass 0 evaluates all three
         // thirds.
         FJA.itrauktiElementa(min,max,0,0,-1);
         for(int ii=0;ii<=iterations;ii++)
          {
           int mm=ii;
           FJAtyrimui r = FJA.gautiPradzia();
           while(r != null)
            {
             max=r.gautiPabaiga();
             min=r.gautiPradzia();
             double IntLen;
             int longestCorner;               
             // Boxes produced by a split already carry the length and side computed when they were
             // made; only the seed computes them here.
             if (r.gautiLongestCorner()< 0)
              {
               ReturnInterval RI = new ReturnInterval(min,max);
               IntLen=RI.returnILength(); longestCorner=RI.returnICorner();
              }
             else
              {IntLen = r.gautiIntervaloIlgis(); longestCorner = r.gautiLongestCorner();}
 
             
             double[][] coordinateMatrix0 = new double [3][];
             double[][] coordinateMatrix1 = new double [3][];
             double im=0;
             double ix=0;
             double cornerLowerP = min[longestCorner];
             double cornerUpperP = max[longestCorner];
                          
             // split the interval into three parts along its longest side
             for(int it=0;it<3;it++)
             {
              coordinateMatrix0[it] = min.clone();
              coordinateMatrix1[it] = max.clone();
              // Third it spans [lower + IntLen*it, upper - IntLen*(2-it)] on the longest side,
              // while other coordinates keep the parent's bounds. If IntLen is a third of that
              // side, side [0,3] with IntLen 1 gives [0,1], [1,2] and [2,3].
              coordinateMatrix0[it][longestCorner] = cornerLowerP + IntLen *it;
              coordinateMatrix1[it][longestCorner] = cornerUpperP - IntLen *(2-it);
             }                 
               
                          
             for(int it=0;it<3;it++)
              {
               // The centre is written into the domain's shared defaultPoint in place, so anything
               // kept must be copied out of it.
               for(int ih=0;ih<max.length;ih++)
                { domain.defaultPoint.x[ih] = (coordinateMatrix0[it][ih]+coordinateMatrix1[it][ih])/2;}
               // After pass 0 the middle third has the same centre as its parent, whose value was
               // stored with the parent, so that value is reused instead of calling the function
               // again.
               if (it==1 && ii !=0 )
                {fx = r.gautiReiksme();}
               else 
                { fx=task.f(domain.defaultPoint); }
                       
               // sv starts at 0, so the first evaluation is taken unconditionally. bestPoint is
               // cloned because the next centre overwrites defaultPoint.
               if (fx < sv || (ii ==0 && it==0))
                {sv=fx; bestPoint = domain.defaultPoint.x.clone();}
                        
               ReturnInterval RI = new ReturnInterval(coordinateMatrix0[it],coordinateMatrix1[it]);
               L0=RI.returnILength();
               y2=RI.returnICorner();
               PO.itrauktiElementa(coordinateMatrix0[it],coordinateMatrix1[it],
                                   L0,fx,1,0,y2);
               }
               rezult[ii][4]=sv;
               rezult[ii][5]=domain.defaultPoint.x[0];
               r = r.kitas;
              }

             POintervalas k=PO.gautiPradzia();
             // FJA is emptied so the selection below can refill it. The boxes just split stay in
             // PO, already retired when they were chosen; the seed was never in PO.
             FJA.isvalytiFJA();
             
             
             while(k!=null)
           
              { 
                int ARGi=1;int ARGj=0;
                Count++;
                fx=k.gautiFunkcijosReiksme();
                L0=k.gautiIntervaloIlgis();
                if ((k.gautiVeliavaGyvas() == 1))
                  {
                   gyvi++;           
                   POintervalas kk=PO.gautiPradzia();
                   while((kk!=null)&&(ARGi==1))
                    { 
                      ARGj++;
                      // Count is k's 1-based position in PO and ARGj is the scanned entry's
                      // position, so Count != ARGj keeps k from being compared with itself.
                      if ((kk.gautiVeliavaGyvas()==1) && (Count !=ARGj))
                       {
                        // A box with value 2 and length 0.5 is beaten by one with value 1 and
                        // length 0.5, but not by one with value 1 and length 0.4.
                        Ln=kk.gautiFunkcijosReiksme();
                        double Lk=kk.gautiIntervaloIlgis();
                        // an interval dominated by another live one is not divided
                        if ((Ln < fx && Lk > L0)||(Ln < fx && Lk == L0)
                                                 ||(Ln == fx && Lk > L0))
                         ARGi=0;
                      }                  
                      kk=kk.kitas;
                    }
                   // A box that no live box beats is queued for the next pass with its stored
                   // value, length and side, and is only flagged here. Two boxes equal in both
                   // value and length do not beat each other, so both are chosen.
                   if(ARGi == 1)
                   {
                    Count1++;
                    double ck1[]=new double[min.length];
                    double vv1[]=new double[min.length];
                    FJA.itrauktiElementa(k.gautiPradzia(),k.gautiPabaiga(),
                    k.gautiFunkcijosReiksme(),k.gautiIntervaloIlgis(),
                    k.gautiLongestCorner());
                    k.keistiVeliavaDalinimui(1);
                   }
                 }
               k=k.kitas;
              }
             // Boxes are retired only after the whole scan, so every box in this pass is compared
             // against the same set of live boxes.
             POintervalas kk1=PO.gautiPradzia();
             while(kk1!=null)
              {
               if (kk1.gautiVeliavaDalinimui()== 1)
                {kk1.keistiVeliavaGyvas(0);
                 kk1.keistiVeliavaDalinimui(0);}
               kk1=kk1.kitas;
              }         
             rezult[ii][0]=Count;
             rezult[ii][1]=gyvi;
             rezult[ii][2]=Count1;
             rezult[ii][3]=sv;
             
             Count=0;Count1=0;gyvi=0;
             
             Point point = new PloPoint(domain);
             
             for (int i = 0; i < max.length; i++)
                 point.x[i] = bestPoint[i];
                 
             // The Result carries the pass number and the best value so far. status ends as the
             // last pass's Result, or as an empty Result if no pass runs.
             Result r1 = new Result(ii, point, sv);
             logger.log(r1);
             status = r1;
            }
                    
        return status;
    }
}
