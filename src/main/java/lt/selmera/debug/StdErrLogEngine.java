/*
 * Prints each packet's debug text as one standard-error line; closing does nothing.
 */
package lt.selmera.debug;

public class StdErrLogEngine implements ErrorLogEngine {

	public void close() {
	}

	public void log(LogPacket packet) {
		System.err.println(packet.debugText());
	}

}
