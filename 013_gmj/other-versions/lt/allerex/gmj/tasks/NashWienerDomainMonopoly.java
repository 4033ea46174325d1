package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Point;

//Klase saugojanti profilio funkcijos informacija srities analizatoriui
class NashWienerDomainMonopoly extends ANashWienerDomain
{
	//Rinkos kurioje galima atlikti modeliavima
	private NashMarketMonopoly nm;
	/**
	 * Its min/max at indices 0 and 1 bound the price and capacity scans.
	 */
	private ANEDomain domain;

	//Koordinates kuriose yra lokalaus maksimumo taskas
	//Kintamieji keiciami kviecant setEquilbrumParameters metoda
	private double[] parametersAtEquilibrum = new double[ 2 * 3 ];


	
	//Dimensiju pavadinimai
	static final String dimensions[] = {
			"Monopolio pelnas (kaina)",
			"Monopolio pelnas (galingumas)" };

	//Koordinates kuriose geriausiu atveju tinka saugoti informacija

	///matrica - serverio kaina ir jo kaina
	static double[][] X;
	/**
	 * Static arrays are shared by every instance of this class.
	 */
	static double[][] Y;

	//Kintamuju keitimas
	//0 - kaina, 1 - galingumas
	public void setEquilibrumParameters( NashMarketMonopoly nm )
	{
			// Only server 0 is read; slots 2..5 of the six-slot array are never used.
			parametersAtEquilibrum[1] = nm.nsvServers[0].GetServerCapacity();
			parametersAtEquilibrum[0] = nm.nsvServers[0].GetServicePrice();
	}

	public void calculateXY()
	{
		Point pt = new Point(domain);
		NashMarketMonopoly nm = new NashMarketMonopoly(domain);

		// The saved equilibrium is copied so that each scanned coordinate can be reset afterwards.
		double[] parametersAtEquilibrumLocal = parametersAtEquilibrum.clone();

		//Reiksmiu nustatymas
		for(int i=0;i<dimensions.length;i++){
			// Rows are resized to the current iPrecision.
			X[i] = new double[iPrecision+1];
			Y[i] = new double[iPrecision+1];
		}	

		pt.x[0] = parametersAtEquilibrumLocal[0];
		pt.x[1] = parametersAtEquilibrumLocal[1];

		{
			double dDelta = ((domain.max[0] - domain.min[0]) / iPrecision);

			for(int j = 0;j<=iPrecision;j++){
				// Price runs from min to max in iPrecision steps, with the capacity held at its
				// equilibrium value.
				X[0][j] = pt.x[0] = domain.min[0]+j*dDelta;

				nm.CalculateEquilibrum(pt);

				Y[0][j] = nm.dvEachServerBrokenProfit[0];  
			}		

			//Pasenam i psezine
			pt.x[0]=parametersAtEquilibrumLocal[0];		

			// The price is restored first so that only the capacity changes in this scan.
			dDelta = ((domain.max[1] - domain.min[1]) / iPrecision);

			for(int j = 0;j<=iPrecision;j++){
				X[1][j] = pt.x[1] = domain.min[1]+j*dDelta;

				nm.CalculateEquilibrum(pt);

				Y[1][j] = nm.dvEachServerBrokenProfit[0];  
			}	

			//Pasenam i psezine
			pt.x[1]=parametersAtEquilibrumLocal[1];	
		}	

		// The newly allocated arrays are passed to the superclass.
		super.setXY(X,Y);
	}   

	//Gausim dimensiju pavadinimus
	public String[] dimensions()
	{
		return dimensions;
	}

	public double[][] getX(){
		return X;
	}

	public double[][] getY(){
		return Y;
	}

	public NashWienerDomainMonopoly(ANEDomain domain){

		this.domain = domain;

		//Reiksmiu nustatymas
		X = new double[dimensions.length][];
		Y = new double[dimensions.length][];

		for(int i=0;i<dimensions.length;i++){
			X[i] = new double[iPrecision+1];
			Y[i] = new double[iPrecision+1];
		} 

		for(int i=0;i<dimensions.length;i++){
			for(int j=0;j<=iPrecision;j++){
				X[i][j] = 0;
				Y[i][j] = 0;
			}
		}

		// The superclass is given zeroed arrays of size iPrecision+1.
		super.setXY(X,Y);
	}
}
