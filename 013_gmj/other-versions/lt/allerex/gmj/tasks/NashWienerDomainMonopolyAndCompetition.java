package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Point;

//Klase saugojanti profilio funkcijos informacija srities analizatoriui
public class NashWienerDomainMonopolyAndCompetition extends ANashWienerDomain
{
	//Rinkos kurioje galima atlikti modeliavima
	private NashMarketMonopoly nm;
	/**
	 * Neither nm nor nm3 is read; calculateXY builds a local market instead.
	 */
	private NashMarketMonopolyAndCompetition nm3;
	private ANEDomain domain;

	//Koordinates kuriose yra lokalaus maksimumo taskas
	//Kintamieji keiciami kviecant setEquilbrumParameters metoda
	
		private double[] parametersAtEquilibrum = new double[ 2 * 4 ];	
	
	/**
	 * This field is distinct from any inherited iPrecision, so code using the base type reads the
	 * other value.
	 */
	public int iPrecision = 5;
	
	//Dimensiju pavadinimai
	static final String dimensions[] = {
			"1-ojo serverio pelnas (kaina)",
			"1-ojo serverio pelnas (galingumas)",      
			"2-ojo serverio pelnas (kaina)",
			"2-ojo serverio pelnas (galingumas)",
			"3-ojo serverio pelnas (kaina)",
			"3-ojo serverio pelnas (galingumas)",
			"Monopolio pelnas (kaina)",
	"Monopolio pelnas (galingumas)"};

	//Koordinates kuriose geriausiu atveju tinka saugoti informacija

	///matrica - serverio kaina ir jo kaina
	static double[][] X;
	/**
	 * Static arrays are shared, and they are replaced on each construction or calculation.
	 */
	static double[][] Y;

	//Kiekvieno serverio kaina (lyginis indeksas) ir galingumas (nelyginis indeksas)
	public void setEquilibrumParameters( NashMarketMonopolyAndCompetition nm )
	{
		// Eight dimensions give four servers; slots 2*i hold price and slots 2*i+1 hold capacity.
		for (int i=0; i<dimensions.length/2; i++)
		{
			parametersAtEquilibrum[2*i+1] = nm.nsvServers[i].GetServerCapacity();
			parametersAtEquilibrum[  2*i] = nm.nsvServers[i].GetServicePrice();
		}

	}

	/**
	 * The arrays are sized by this class's own iPrecision, which defaults to 5.
	 */
	public NashWienerDomainMonopolyAndCompetition(ANEDomain domain){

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

	public void calculateXY()
	{
		Point pt = new Point(domain);
	
		NashMarketMonopolyAndCompetition  nm=new NashMarketMonopolyAndCompetition(domain);

		// The equilibrium copy is used to reset each coordinate after its scan.
		double[] parametersAtEquilibrumLocal = parametersAtEquilibrum.clone();

		//Reiksmiu nustatymas
		for(int i=0;i<dimensions.length;i++){
			X[i] = new double[iPrecision+1];
			Y[i] = new double[iPrecision+1];
		}

		//Pradinis taskas - pusiausvyros parametrai
		for (int i=0; i<dimensions.length/2; i++)
		{
			pt.x[2*i] = parametersAtEquilibrumLocal[2*i];   
			pt.x[2*i+1] = parametersAtEquilibrumLocal[2*i+1];   
		}	

		for (int i=0; i<dimensions.length; i++)
		{
		}

		for (int i=0; i<dimensions.length/2; i++)
		{
			// Each price scan has iPrecision+1 points, covering min to max inclusive.
			double dDelta = ((domain.max[2 * i] - domain.min[2*i]) / iPrecision);

			for(int j = 0;j<=iPrecision;j++){
				X[2*i][j] = pt.x[i*2] = domain.min[2*i]+j*dDelta;

				nm.CalculateEquilibrum(pt);
				// Y records server i's own profit while its own parameter varies.
				Y[2*i][j] = nm.dvEachServerBrokenProfit[i];  
			}		

			//Pasenam i psezine
			pt.x[i*2]=parametersAtEquilibrumLocal[2*i];		

			// The price is already restored, so the capacity scan varies one coordinate alone.
			dDelta = ((domain.max[2*i+1] - domain.min[2*i+1]) / iPrecision);

			for(int j = 0;j<=iPrecision;j++){
				X[2*i+1][j] = pt.x[i*2+1] = domain.min[2*i+1]+j*dDelta;

				nm.CalculateEquilibrum(pt);
				Y[2*i+1][j] = nm.dvEachServerBrokenProfit[i];  
			}

			//Pasenam i psezine
			pt.x[i*2+1]=parametersAtEquilibrumLocal[2*i+1];	
		}	

		// The new arrays are handed to the superclass.
		super.setXY(X,Y);
	}   

	//Gausim dimensiju pavadinimus
	public String[] dimensions()
	{
		return dimensions;
	}

	@Override
	public void setEquilibrumParameters(NashMarketMonopoly nmMarket) {
	}
}
