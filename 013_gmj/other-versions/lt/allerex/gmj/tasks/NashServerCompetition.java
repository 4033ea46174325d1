package lt.allerex.gmj.tasks;

import java.util.Vector;

/**
 * Simulates one server's FIFO queue: two parallel vectors hold, per queued client, its own service
 * time and its absolute departure time, always kept the same length.
 */
class NashServerCompetition
{

	/// Atsakomybe: 
	/// 1. Atlikti aptarnavimo proceso modeliavima siame serveryje.
	/// 2. Grazinti aptarnavimo kaina musu priimtu nuostatu negausiems.

	//////////////////////////////////////////////////////////////////////////////////////////////
	// Atributai
	//////////////////////////////////////////////////////////////////////////////////////////////

	// Kiek aptarnauta klientu
	private int nClientsServed = 0;

	// Aptarnavimo kaina
	public double GetServicePrice() {
		return dServicePrice;
	}

	private double dServicePrice = 0.0;

	// serverio galia
	public double GetServerCapacity() {
		return dServerCapacity;
	}

	private double dServerCapacity = 1.0;

	// Vektorius kiek kiekvieno kliento laukti iki aptranavimo
	private Vector vecTimesClientsWait = new Vector(0, 10);

	// Vektorius koks yra nurodytas laikas atvyks klientu 
	// aptarnavimui, jei esi eileje. Jei pradedama aptarnauti
	// laikas, kuris nurodo serveriui, kada klientas atvyks aptarnaut.
	private Vector vecTimesClientsGoAway = new Vector(0, 10);


	//////////////////////////////////////////////////////////////////////////////////////////////
	// Pirmini procesai
	//////////////////////////////////////////////////////////////////////////////////////////////

	public void RestartServer() {
		// Serverio nuinicializavimas
		nClientsServed = 0;
		// Both vectors are replaced together so their indices stay aligned; price and capacity are
		// kept across restarts.
		vecTimesClientsWait = new Vector(0, 10);
		vecTimesClientsGoAway = new Vector(0, 10);
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	// Procesai aptarnavime
	//////////////////////////////////////////////////////////////////////////////////////////////

	// 1-as
	public void ServeClient(double dCurrentTime) {

		// Jei neturi kam aptarnaut, rudiu
		if (vecTimesClientsWait.size() == 0)
			return;

		// Tuomet jei klientas yra paruoðtas iðeiti aptarnauti
		if (dCurrentTime >= ((Double) (vecTimesClientsGoAway.elementAt(0)))
				.doubleValue()) {
			// Jo paðalinimas iðlenkinj
			nClientsServed++;
			// Removing the head from both vectors keeps them paired; only one client can leave per
			// call, even if several are already due.
			vecTimesClientsWait.removeElementAt(0);
			vecTimesClientsGoAway.removeElementAt(0);
		}
	}
	
	// 3-as
	public void AcceptClient(double dCurrentTime) {
		// Sako klientu kvieciantys aptarnavimui

		// Klientas, laikas, kuris jis sauoja turi gauti aptarnavima
		double dTimeToWait = -1.0 / dServerCapacity * Math.log(1.0 - Math.random());
		// Service time is exponential with rate dServerCapacity (inverse transform; 1 - random()
		// lies in (0,1], so the log is finite). Capacity 0 gives infinity.
		double dTotalTimeToWait = dTimeToWait;

		// Kiekvieno zinoma kliento pabuvimo laika pridejimas  
		if (vecTimesClientsWait.size() != 0)
			dTotalTimeToWait += Math.max(0, ((Double) vecTimesClientsGoAway
					.lastElement()).doubleValue() - dCurrentTime);

		// Galutinio laiko, kada klientas iseis is eiles nustatymas
		vecTimesClientsGoAway.addElement(new Double(dTotalTimeToWait
				+ dCurrentTime));
		// The departure time is the last queued client's departure, or now if it is past, plus
		// this client's own service, e.g. last departure 13, own 0.5, now 10 gives 13.5.
		vecTimesClientsWait.addElement(new Double(dTimeToWait));
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	// Konvertavimai
	//////////////////////////////////////////////////////////////////////////////////////////////

	public double GetTotalServicePrice() {
		// Serverio aptarnavimo kaina yra produktas, kuo ilgiau klientas
		// laukia, tuo daugiau moka. 
		return dServicePrice + vecTimesClientsWait.size() / 
			dServerCapacity;
	}

	// Pirminiai
	// --------------------------------------------------------------------------------------------
	public int GetClientsInQueue() {
		// Queue length, equal to the size of both vectors.
		return vecTimesClientsWait.size();
	}

	public int GetClientsServed() {
		return nClientsServed;
	}

	public double GetInitialServicePrice() {
		return dServicePrice;
	}

	public double GetProfit(int nClientsTotal, double dAvgClientCome) {
		// Served clients divided by nClientsTotal/dAvgClientCome, times price, minus capacity as a
		// cost; nClientsTotal 0 yields an infinite or NaN result.
		return (double) nClientsServed
				/
				((double) nClientsTotal / (double) dAvgClientCome)							
					* dServicePrice - dServerCapacity;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	// Nustatymai
	//////////////////////////////////////////////////////////////////////////////////////////////

	public int nPricesCnt = 10;

	public int nCapacitiesCnt = 10;

	public double dMinPrice = 0;

	public double dMinCapacity = 0;

	public double dMaxPrice = 10;

	public double dMaxCapacity = 10;

	/**
	 * Grid step over the capacity range, e.g. (10 - 0) / 10 = 1.0; a count of 0 gives infinity.
	 */
	public double GetCapacityStep() {
		return (dMaxCapacity - dMinCapacity) / nCapacitiesCnt;
	}

	public double GetPriceStep() {
		return (dMaxPrice - dMinPrice) / nPricesCnt;
	}

	public void SetServerCapacity(double dNewCapacity)
	{
		dServerCapacity = dNewCapacity;
	}

	public void SetServicePrice(double dNewPrice) {
		dServicePrice = dNewPrice;
	}
}
