package lt.selmera.function;

/**
  Error in evaluating, differentiating or compiling a function.
*/
public class FunctionError extends Error
{
/**
 * Extends Error, so callers need not declare or catch it.
 */
public FunctionError(String description)
  {
  super(description);
  }
}
