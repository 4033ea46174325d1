package lt.selmera.function;

import java.util.Hashtable;

/**
  The simple environment of identifiers which contains system defined
  functions and constants.
*/
public class SimpleEnvironment implements Environment
{
/**
 * Keyed by name; adding an identifier with an existing name replaces the old one.
 */
private Hashtable identifiers=new Hashtable();
/**
  Resolves identifier in this environment.

  @param name 	The desired identifier.
  @return The identifier or null if the
  		identifier is not found in system environment.
*/
public Identifier identifierWithName(String name)
  {
  return (Identifier)identifiers.get(name);
  }

public void addIdentifier(Identifier id)
  {
  identifiers.put(id.name(),id);
  }

/**
  Creates a new simple environment with system defined functions and constants.
*/
public SimpleEnvironment()
{
  // Built-in names can be replaced by later addIdentifier calls with the same name.
  addIdentifier(new lt.selmera.function.Constant("pi",3.14159265358979323846));
  addIdentifier(new lt.selmera.function.Constant("e",2.71828182845904523536));

  addIdentifier(new lt.selmera.function.StdFunction(StdFunction.SIN));
  addIdentifier(new lt.selmera.function.StdFunction(StdFunction.COS));
  addIdentifier(new lt.selmera.function.StdFunction(StdFunction.ABS));
  // Exposed under the name "ln" but compiled as a call to Math.log.
  addIdentifier(new lt.selmera.function.StdFunction(StdFunction.LOG));
  }
}
