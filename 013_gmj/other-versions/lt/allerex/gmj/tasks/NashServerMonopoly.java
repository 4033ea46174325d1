package lt.allerex.gmj.tasks;

import java.util.Vector;

/**
 * Same queue model as the competition server; only GetProfit differs, being divided by 3.
 */
class NashServerMonopoly {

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
        // Both vectors are recreated together so the per-client pairs stay aligned; price and
        // capacity survive a restart.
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
        if (dCurrentTime >= ((Double) (vecTimesClientsGoAway.elementAt(0))).doubleValue()) {
            // Jo paðalinimas iðlenkinj
            nClientsServed++;
            // Head entries of both vectors are dropped together; at most one client leaves per
            // call.
            vecTimesClientsWait.removeElementAt(0);
            vecTimesClientsGoAway.removeElementAt(0);
        }
    }

    // 3-as
    public void AcceptClient(double dCurrentTime) {
        // Sako klientu kvieciantys aptarnavimui

        // Klientas, laikas, kuris jis sauoja turi gauti aptarnavima
        double dTimeToWait = -1.0 / dServerCapacity * Math.log(1.0 - Math.random());
        // Exponential service time with rate dServerCapacity; a capacity of 0 makes it infinite.
        double dTotalTimeToWait = dTimeToWait;

        // Kiekvieno zinoma kliento pabuvimo laika pridejimas
        if (vecTimesClientsWait.size() != 0)
            for (int iClient = 0; iClient < vecTimesClientsWait.size(); iClient++)
                dTotalTimeToWait += ((Double) vecTimesClientsWait.elementAt(iClient)).doubleValue();

        // Galutinio laiko, kada klientas iseis is eiles nustatymas
        vecTimesClientsGoAway.addElement(new Double(dTotalTimeToWait + dCurrentTime));
        // Departure equals now plus every queued service time plus this one, e.g. queue {1.0,
        // 2.0}, own 0.5, now 10 gives 13.5.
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
        return vecTimesClientsWait.size();
    }

    public int GetClientsServed() {
        return nClientsServed;
    }

    public double GetInitialServicePrice() {
        return dServicePrice;
    }

    public double GetProfit(int nClientsTotal, double dAvgClientCome) {
        // Same formula as the competition server, divided by 3, e.g. 30 served, 60 total, 2.0
        // average, price 4, capacity 1 gives (30/30*4-1)/3 = 1.0.
        return ((double) nClientsServed
                /
                ((double) nClientsTotal / (double) dAvgClientCome)
                * dServicePrice - dServerCapacity) / 3;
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
     * A capacity count of 0 makes the step infinite.
     */
    public double GetCapacityStep() {
        return (dMaxCapacity - dMinCapacity) / nCapacitiesCnt;
    }

    public double GetPriceStep() {
        return (dMaxPrice - dMinPrice) / nPricesCnt;
    }

    public void SetServerCapacity(double dNewCapacity) {
        dServerCapacity = dNewCapacity;
    }

    public void SetServicePrice(double dNewPrice) {
        dServicePrice = dNewPrice;
    }
}
