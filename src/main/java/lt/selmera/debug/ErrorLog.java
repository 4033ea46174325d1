/*
 * Sends messages and exceptions to an ErrorLogEngine by wrapping each one in an
 * ErrorLogEngine.LogPacket; a static field holds one shared default instance.
 */
package lt.selmera.debug;

public class ErrorLog
{
    protected ErrorLogEngine engine;

    /**
     * Stays null until setDefaultLog is called, so defaultLog() returns null before then.
     */
    protected static ErrorLog defaultLog;


    public static final ErrorLog defaultLog()
    {
        return defaultLog;
    }


    public static void setDefaultLog(ErrorLog log)
    {
        defaultLog = log;
    }


    public void close()
    {
        engine.close();
    }


    public void log(Throwable exception)
    {
        ErrorLogEngine.LogPacket packet = new ErrorLogEngine.LogPacket(exception);
        engine.log(packet);
    }


    public void log(String text, Throwable exception)
    {
        ErrorLogEngine.LogPacket packet = new ErrorLogEngine.LogPacket(text, exception);
        engine.log(packet);
    }


    public void log(String text)
    {
        ErrorLogEngine.LogPacket packet = new ErrorLogEngine.LogPacket(text);
        engine.log(packet);
    }


    /**
     * The engine is not checked here; with null, every log and close call throws
     * NullPointerException.
     */
    public ErrorLog(ErrorLogEngine logEngine)
    {
        engine = logEngine;
    }
}
