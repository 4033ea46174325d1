package lt.selmera.function;

/**
  Resolves identifier names.
*/
public interface Environment
{
/**
  @return The identifier with the given name, or null.
*/
public Identifier identifierWithName(String name);
}
