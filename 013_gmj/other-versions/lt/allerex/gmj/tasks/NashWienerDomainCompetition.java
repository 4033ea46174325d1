package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Point;

//Klase saugojanti profilio funkcijos informacija srities analizatoriui
class NashWienerDomainCompetition extends ANashWienerDomain
{
	//Rinkos kurioje galima atlikti modeliavima
	private NashMarketCompetition nm;
	/**
	 * Its min/max arrays supply the scan range for every coordinate.
	 */
	private NEDomainCompetition domain;

	//Koordinates kuriose yra lokalaus maksimumo taskas
	//Kintamieji keiciami kviecant setEquilbrumParameters metoda
	private double[] parametersAtEquilibrum = new double[ 2 * 3 ];	

	//Dimensiju pavadinimai
	static final String dimensions[] = {
			"1-ojo serverio pelnas (kaina)",
			"1-ojo serverio pelnas (galingumas)",      
			"2-ojo serverio pelnas (kaina)",
			"2-ojo serverio pelnas (galingumas)",
			"3-ojo serverio pelnas (kaina)",
	"3-ojo serverio pelnas (galingumas)" };

	//Koordinates kuriose geriausiu atveju tinka saugoti informacija

	///matrica - serverio kaina ir jo kaina
	static double[][] X;
	/**
	 * X and Y are static, so every instance shares the last arrays that were built.
	 */
	static double[][] Y;

	//Kiekvieno serverio kaina (lyginis indeksas) ir galingumas (nelyginis indeksas)
	public void setEquilibrumParameters( NashMarketCompetition nm )
	{
		// Even index holds price and odd index holds capacity for each of the three servers,
		// matching the order of dimensions.
		for (int i=0; i<dimensions.length/2; i++)
		{
			parametersAtEquilibrum[2*i+1] = nm.nsvServers[i].GetServerCapacity();
			parametersAtEquilibrum[  2*i] = nm.nsvServers[i].GetServicePrice();
		}

	}

	public void calculateXY()
	{
		Point pt = new Point(domain);
		NashMarketCompetition nm = new NashMarketCompetition(domain);

		// The saved equilibrium is copied so each coordinate can be restored after it is scanned.
		double[] parametersAtEquilibrumLocal = parametersAtEquilibrum.clone();

		//Reiksmiu nustatymas
		for(int i=0;i<dimensions.length;i++){
			// Rows are reallocated because iPrecision may have changed since construction.
			X[i] = new double[iPrecision+1];
			Y[i] = new double[iPrecision+1];
		}

		//Pradinis taskas - pusiausvyros parametrai
		for (int i=0; i<dimensions.length/2; i++)
		{
			pt.x[2*i] = parametersAtEquilibrumLocal[2*i];
			pt.x[2*i+1] = parametersAtEquilibrumLocal[2*i+1];
		}	

		for (int i=0; i<dimensions.length/2; i++)
		{
			// The range is split into iPrecision steps, giving iPrecision+1 samples including both
			// ends, e.g. 0..10 with 5 gives 0,2,4,6,8,10.
			double dDelta = ((domain.max[2 * i] - domain.min[2*i]) / iPrecision);

			for(int j = 0;j<=iPrecision;j++){
				X[2*i][j] = pt.x[i*2] = domain.min[2*i]+j*dDelta;

				nm.CalculateEquilibrum(pt);
				// Only server i's own profit is recorded while its own price varies; all other
				// coordinates stay at equilibrium.
				Y[2*i][j] = nm.dvEachServerBrokenProfit[i];  
			}		

			//Pasenam i psezine
			pt.x[i*2]=parametersAtEquilibrumLocal[2*i];		

			// The price is restored before the capacity scan, so only one coordinate moves at a
			// time.
			dDelta = ((domain.max[2*i+1] - domain.min[2*i+1]) / iPrecision);

			for(int j = 0;j<=iPrecision;j++){
				X[2*i+1][j] = pt.x[i*2+1] = domain.min[2*i+1]+j*dDelta;

				nm.CalculateEquilibrum(pt);
				Y[2*i+1][j] = nm.dvEachServerBrokenProfit[i];  
			}

			//Pasenam i psezine
			pt.x[i*2+1]=parametersAtEquilibrumLocal[2*i+1];	
		}	

		// The freshly built arrays are handed back to the superclass, since the old references
		// were replaced.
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

	/**
	 * Zero-filled X and Y let the superclass hold valid arrays before any calculation is run.
	 */
	public NashWienerDomainCompetition(NEDomainCompetition domain){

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

		super.setXY(X,Y);
	}

	@Override
	public void setEquilibrumParameters(NashMarketMonopoly nmMarket) {
	}
}
