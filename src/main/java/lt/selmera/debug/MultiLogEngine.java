/*
 * Forwards each log packet and each close request to every registered engine, in the order they
 * were added. All four methods lock the engine vector, so adding or removing cannot interleave
 * with a pass over it.
 */
package lt.selmera.debug;

import java.util.Enumeration;
import java.util.Vector;

public class MultiLogEngine implements ErrorLogEngine {

	protected Vector<ErrorLogEngine> logEngines = new Vector<ErrorLogEngine>();

	public void close() {
		synchronized (logEngines) {
			Enumeration<ErrorLogEngine> e = logEngines.elements();
			while (e.hasMoreElements()) {
				ErrorLogEngine engine = e.nextElement();
				engine.close();
			}
		}
	}

	public void log(LogPacket packet) {
		synchronized (logEngines) {
			Enumeration<ErrorLogEngine> e = logEngines.elements();
			while (e.hasMoreElements()) {
				ErrorLogEngine engine = e.nextElement();
				engine.log(packet);
			}
		}
	}

	/**
	 * An engine added twice is called twice per packet; one removal takes out one occurrence.
	 */
	public void addLogEngine(ErrorLogEngine engine) {
		synchronized (logEngines) {
			logEngines.addElement(engine);
		}
	}

	public void removeLogEngine(ErrorLogEngine engine) {
		synchronized (logEngines) {
			logEngines.removeElement(engine);
		}
	}

}
