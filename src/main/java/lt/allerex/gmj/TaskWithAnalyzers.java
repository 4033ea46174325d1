package lt.allerex.gmj;

/**
 * Task that names the analyses suited to it.
 */
public interface TaskWithAnalyzers extends Task
{
	/**
	 * @return analyzer classes for this task
	 */
	public Class[] analyzers() throws ClassNotFoundException;
}
