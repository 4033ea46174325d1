package lt.selmera.function;

/**
  Identifier whose references are replaced by its expression.
*/
public interface MacroIdentifier extends Identifier
{
/**
  @param args The parameters nodes.
  @return 	The expression with the parameters put in.
*/
public Node expand(Node[] args);
}
