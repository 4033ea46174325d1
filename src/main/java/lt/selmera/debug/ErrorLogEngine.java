/*
 * Defines a log sink that receives LogPacket records, plus a close call to end logging.
 */
package lt.selmera.debug;

import java.util.Date;

public interface ErrorLogEngine {

	public static class LogPacket {
		/**
		 * The timestamp is taken when the packet is constructed.
		 */
		private Date timestamp = new Date();
		private Throwable exception = null;
		private String text = null;

		public Date timestamp() {
			return timestamp;
		}

		public Throwable exception() {
			return exception;
		}

		public String text() {
			// Prefers the exception's plain message, falling back to debugText when it has none.
			// Example: text "Load failed" and message "x" give "Load failed (x)".
			if (exception == null) return text;
			if (exception.getMessage() == null) return debugText();
			return text == null
				? exception.getMessage()
				: text + " (" + exception.getMessage() + ")";
		}

		/**
		 * Uses the exception's toString, so the output also shows the exception class.
		 */
		public String debugText() {
			if (exception == null) return text;
			return text == null
				? exception.toString()
				: text + " (" + exception.toString() + ")";
		}

		public LogPacket(String text, Throwable exception) {
			this.exception = exception;
			this.text = text;
		}

		public LogPacket(String text) {
			this(text, null);
		}

		public LogPacket(Throwable exception) {
			this(null, exception);
		}
	}

	public abstract void log(LogPacket packet);
	public void close();

}
