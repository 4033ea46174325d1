package lt.allerex.gmj.tasks;

import java.io.InputStream;
import java.net.URL;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.propertySheet.DoubleProperty;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

/** Investicinio portfelio optimizavimo uzdavinys
*/
public class Portfolio implements Task {
		
	public static final int BSK=20;//bond schemes count
	public static final int IT=10000;//integration cikles count
    
	public double a[]=new double[BSK];	//bond efficiency coeficiente
	public double p[]=new double[BSK];	//bond solwency coeficiente
	double naud_f[][]=new double[9][4]; //naudingumo funkcija 
	double yk[]=new double[9];			//taskai naudingumo funkcijoje
   
	
    public int number_of_variables=18;
    /**
     * Risk profile 0..3 picks the column of naud_f used by RastiUp; method 1 or 2 picks the branch
     * in f and RastiUp.
     */
    public void customize(final PropertyManager pm) {
        		
               
		pm.add(new IntProperty	("Select Character: 0 - Prudent, 1 - Risky, 2 - Rich, 3 - Average", new PortfolioRizikaProvider(this),0,3));
        pm.add(new IntProperty	("Select Method: 1 - Monte Carlo, 2 - Deterministic", new PortfolioMultiplierProvider(this),1,2));
        pm.add(new DoubleProperty("Vilniaus Bankas, Shares",new PortfolioShare1Provider(this),0.0,10.0));
        pm.add(new DoubleProperty("Hermis Bankas, Shares",new PortfolioShare2Provider(this),0.0,10.0));
		pm.add(new DoubleProperty("Lithuanian Savings Bank (LTB), Shares",new PortfolioShare3Provider(this),0.0,10.0));
		pm.add(new DoubleProperty("Lithuanian Agriculture Bank (LZUB), Shares",new PortfolioShare4Provider(this),0.0,10.0));		
        pm.add(new DoubleProperty("Siauliu Bankas, Shares",new PortfolioShare5Provider(this),0.0,10.0));
		pm.add(new DoubleProperty("Snoras Bank, Shares",new PortfolioShare6Provider(this),0.0,10.0));
		pm.add(new DoubleProperty("Ukio Bankas, Shares",new PortfolioShare7Provider(this),0.0,10.0));
        pm.add(new DoubleProperty("Rokiskio Suris, Shares",new PortfolioShare8Provider(this),0.0,10.0));
        pm.add(new DoubleProperty("Birzu AB, Shares",new PortfolioShare9Provider(this),0.0,10.0));
		pm.add(new DoubleProperty("Kalnapilis, Shares",new PortfolioShare10Provider(this),0.0,10.0));
 
    }

    public Domain domain() {
        return domain;
    }
    
    //suskaiciuoja vieno scenarijaus naudingumus   
	double RastiUp(double [] xx,int i) {
        double z=0,P=1;
        if (Metodas==1) 		//Monte Carlo metodas
		for (int j=0;j<n;j++) {
			double r=Math.random();
			// Success returns a[j] per unit invested; failure returns 0.8 of it.
			if (r<=p[j]) z+=a[j]*xx[j];
			else		 z+=0.8*xx[j];//dalinis bankrotas
		}
		if (Metodas==2)			//Deterministinis metodas
		for (int j=0;j<n;j++) {
			if ((i&(1<<j))!=0) z+=a[j]*xx[j]; else z+=0.8* xx[j];			
			if ((i&(1<<j))!=0) P*=p[j]; else P*=(1-p[j]);			
		}
	    if (z>maxSuma) maxSuma=z; 

		// Needs 0 <= z, so that ind stays 1..8 and rows ind-1 and ind both exist; beyond the last
		// knot the last segment goes on.
		int ind=0;	//intervalo yk masyve, i kuri patenka suma, indeksas
		for (int j=0;j<8;j++)
			if (z>=yk[j]) ind++; 
		// Linear interpolation between yk[ind-1] and yk[ind]. For z=0.6 and Rizika 0, ind=3,
		// giving (0.7-0.5)*(0.6-0.5)/0.25+0.5 = 0.58.
		return P*((naud_f[ind][Rizika]-naud_f[ind-1][Rizika]) *(z-yk[ind-1]) 
			/(yk[ind]-yk[ind-1]) + naud_f[ind-1][Rizika]);
	}


	/**
	 * Returns forecast divided by start value. For Pradzia 2.00 and Prognoze 2.10 this is 1.05.
	 * Any exception, including network, missing-space or parse errors, gives 0, and so does a
	 * forecast without a start value.
	 */
	public double calculateShares(String aName){
		double returnValue=0;
			try {
			    int i=0;
				URL MyUrl = new URL("http://shares.example/shares/one"+aName);
				InputStream stream = MyUrl.openConnection().getInputStream();
		    	String s = new String();
			    int c;		    
			    while((c = stream.read()) != -1) 
			    	s = s.concat(new Character((char)c).toString());
			    i = s.indexOf("Pradzia = ");
			    if(i != -1) {
				    // The value runs from just after the 10-character marker up to the next space.
				    String s1 = s.substring(i+10, s.indexOf(" ",i+11));
				    Double d = new Double(s1);
				    returnValue = d.doubleValue();
				
				}

			    i = s.indexOf("Prognoze = ");
			    if(i != -1 && returnValue != 0) {
				    String s1 = s.substring(i+10, s.indexOf(" ",i+13));
				    Double d = new Double(s1);
				    returnValue = d.doubleValue() / returnValue;
			    } 
			
			}
		    catch(Exception e) {
			    returnValue = 0;
			}
		return returnValue;	
	}




	/**
	 * Makes ten network reads during construction. A failed read leaves that share's a at 0.
	 */
	public Portfolio(){

		// Only indices 0..17 are filled below; 18 and 19 stay 0.
		for(int i=0;i<BSK;i++){a[i]=0;p[i]=0;}

	VB_akcijos=this.calculateShares("VB.txt");
	Rokiskio_akcijos = this.calculateShares("Rokiskio.txt");
	Hermio_akcijos = this.calculateShares("Hermis.txt");
	BirzuAB_akcijos = this.calculateShares("BirzuAB.txt");
	Kalnapilio_akcijos =this.calculateShares("Kalnapilis.txt");
	LTB_akcijos = this.calculateShares("LTB.txt");
	LZUB_akcijos = this.calculateShares("LZUB.txt");
	SiauliuB_akcijos = this.calculateShares("Siauliu.txt");
	Snoro_akcijos = this.calculateShares("Snoras.txt"); 
	Ukio_akcijos = this.calculateShares("Ukio.txt");
	    
//      	CD paketai

//	Vilniaus Bankas, CD
		p[0]=0.798;
		a[0]=1.019;
//	Snoras Bankas, CD
		p[1]=0.624;
		a[1]=1.022525;			
//	Hermis Bankas, CD
		p[2]=0.896;
		a[2]=1.022525;			
//	Litimpeks Bankas, CD
		p[3]=0.693;
		a[3]=1.020;			
//	Ukio Bankas, CD
		p[4]=0.826;
		a[4]=1.030;			
//	Siauliu Bankas, CD
		p[5]=0.862;
		a[5]=1.025;			
//	Medicinos Bankas, CD
		p[6]=0.501;
		a[6]=1.022525;			
//
//	      		  Valstybes skola
		p[7]=1.0;
		a[7]=1.0125;
		
//	   			  Vilniaus Bankas
		p[8]=1.0;
		a[8]=VB_akcijos;
		
	//	    		  Hermis Bankas
		p[9]=1.0;
		a[9]=Hermio_akcijos;

	//	    	 	  LTB
		p[10]=1.0;
		a[10]=LTB_akcijos;

	//	    		  LZUB
		p[11]=1.0;
		a[11]=LZUB_akcijos;

	//	    		  SiauliuB
		p[12]=1.0;
		a[12]=SiauliuB_akcijos;

	//	    		  Snoro akcijos
		p[13]=1.0;
		a[13]=Snoro_akcijos;

	//	   			  Ukio akcijos
		p[14]=1.0;
		a[14]=Ukio_akcijos;
		
	//	    		  Rokiskio Suris
		p[15]=1.0;
		a[15]=Rokiskio_akcijos;
		
	//	    		 Birzu AB	
		p[16]=1.0;
		a[16]=BirzuAB_akcijos;
		
	//	    		 Kalnapilis	
		p[17]=1.0;
		a[17]=Kalnapilio_akcijos;
		
//      naudingumo funkcija

	//Atsargus investuotojas
		naud_f[0][0]=0.000;
		naud_f[1][0]=0.300;
		naud_f[2][0]=0.500;
		naud_f[3][0]=0.700;
		naud_f[4][0]=0.800;
		naud_f[5][0]=0.850;
		naud_f[6][0]=0.900;
		naud_f[7][0]=0.950;
		naud_f[8][0]=1.000;
	//Rizikingas investuotojas
		naud_f[0][1]=0.000;
		naud_f[1][1]=0.100;
		naud_f[2][1]=0.200;
		naud_f[3][1]=0.250;
		naud_f[4][1]=0.300;
		naud_f[5][1]=0.400;
		naud_f[6][1]=0.700;
		naud_f[7][1]=0.900;
		naud_f[8][1]=1.000;	
	//Turtingas investuotojas
		naud_f[0][2]=0.000;
		naud_f[1][2]=0.125;
		naud_f[2][2]=0.250;
		naud_f[3][2]=0.325;
		naud_f[4][2]=0.500;
		naud_f[5][2]=0.625;
		naud_f[6][2]=0.750;
		naud_f[7][2]=0.875;
		naud_f[8][2]=1.000;
	//Vidutinis investuotojas
		naud_f[0][3]=0.000;
		naud_f[1][3]=0.100;
		naud_f[2][3]=0.200;
		naud_f[3][3]=0.250;
		naud_f[4][3]=0.500;
		naud_f[5][3]=0.700;
		naud_f[6][3]=0.850;
		naud_f[7][3]=0.950;
		naud_f[8][3]=1.000;
							
		// Nine breakpoints in steps of 0.25 from 0 to 2.
		yk[0]=0;
		yk[1]=0.25;
		yk[2]=0.50;
		yk[3]=0.75;
		yk[4]=1.00;
		yk[5]=1.25;
		yk[6]=1.50;
		yk[7]=1.75;
		yk[8]=2;

	}//Konstruktorius

    /**
     * Weights are normalised to sum 1, so z is the end value of one unit. For example, all in
     * state bonds gives z=1.0125.
     */
    public double f(Point pt) {
		//Skaiciuoja paketo pelninguma
		double x[]=new double[20];
		int i;
		n=18;	//paketu skaicius
        double suma=0,result=0;
        
        for (i=0; i<n; i++) suma+=pt.x[i]; //normal. skirsto portfeli
        // The all-zero point, which is also the default point, would divide by zero.
        if (suma==0) return 0;
        for (i=0;i<n;i++) x[i]=pt.x[i]/suma;
       	if (Metodas==1) {
			double U=0; 
			// RastiUp ignores i in Monte Carlo mode; the result is the mean over IT draws.
			for (i=1;i<=IT;i++) U+=RastiUp(x,i);
			result=U/IT;
		}					//Monte Carlo metodas
		if (Metodas==2) {
			double Up=0;
			// Sums all 2^18 = 262144 outcome masks, each weighted by its probability. This gives
			// the exact expectation.
			for(i=0;i<Math.pow(2,(double)number_of_variables);i++) Up+=RastiUp(x,i);
			result=Up;
		}					//Deterministinis metodas                           
        // Negated, so a smaller f means higher expected utility.
        return -1*result;
    }
       	
	//didziausia rasta scenarijaus suma
	static public double maxSuma=2;
	
	private PortfolioDomain domain =new PortfolioDomain();
    public double multiplier = 1.0;
	public int n; 			//paketu skaicius		
	public int Metodas = 1; //metodas1-MonteCarlo,2-deterministinis,...
	public double VB_akcijos;
	public double Rokiskio_akcijos;
	public double Hermio_akcijos;
	public double BirzuAB_akcijos;
	public double Kalnapilio_akcijos;
	public double LTB_akcijos;
	public double LZUB_akcijos;
	public double SiauliuB_akcijos;
	public double Snoro_akcijos;
	public double Ukio_akcijos;

	public int Rizika;
    
}
