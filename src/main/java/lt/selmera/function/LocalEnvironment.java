package lt.selmera.function;

import java.util.Hashtable;

/**
 The <code>LocalEnvironment</code> class represents an inheritable environment of
 identifiers.

 The environment can also contain local identifiers such as used to identify
 function parameter names.
*/
public class LocalEnvironment implements Environment
{
/**
 * Keyed by identifier name; a later local with the same name replaces an earlier one.
 */
private Hashtable localIds=new Hashtable();
private Environment env;
/**
  Resolves identifier in the given environment.
  The local identifiers are resolved first and then the environment
  is being searched for an identifier.

  @param name 	The desired identifier.
  @return The identifier or null if the
  		identifier is not found in abstract environment.
*/
public Identifier identifierWithName(String name)
  {
  Identifier id=(Identifier)localIds.get(name);
  // Local names shadow names in the inherited environment.
  if(id!=null) return id;
  // env must not be null, or any name that is not local raises NullPointerException here.
  return env.identifierWithName(name);
  }
/**
  Creates an LocalEnvironment environment which
  inherints identifiers of the given <var>env</var> environment.
  Also, the local identifiers are added.

  @param env The inherited environment.
  @param localIds The local environment identifiers.
*/
public LocalEnvironment(Environment env, Identifier[] localIds)
  {
  for(int i=0;i<localIds.length;i++)
      this.localIds.put(localIds[i].name(),localIds[i]);
  this.env = env;
  }
}
