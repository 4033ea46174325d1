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
  addIdentifier(new Constant("pi",Math.PI));
  addIdentifier(new Constant("e",Math.E));

  addIdentifier(new StdFunction(StdFunction.SIN));
  addIdentifier(new StdFunction(StdFunction.COS));
  addIdentifier(new StdFunction(StdFunction.ABS));
  // Exposed under the name "ln" but compiled as a call to Math.log.
  addIdentifier(new StdFunction(StdFunction.LOG));
  }
}
