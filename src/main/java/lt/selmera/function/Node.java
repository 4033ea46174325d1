package lt.selmera.function;

/**
  An function expression tree node.
  This class defines the required methods to
  manipulate with an abstract function expression node.
*/
public interface Node
{
/**
  Expression visitor.
*/
  public interface Visitor
{
  /**
    Visits the node during expression traversing.
  */
  void visit(Node n);

}

/**
  Evaluates the function expression.
  The expression was stored in the tree below the current node.

  @return The value of the expression.
*/               
public double evaluate();

/**
  @return String representation of the node.
*/
public String toString();

/**
  Evaluates the first derivative on the given parameter.
  
  @param param The parameter to use to evaluate first derivative.
  @return	The first derivative expression.
*/
public Node derivative(Variable param);                 

/**
  Simplifies the expression below this node.
  
  @return	 The reduced expression.  
*/
public Node simplify();

/**
  Simplifies the operation of this node.
  
  @return	 The simplified expression.  
*/
public Node simplifyOperation();

/**
  Makes a copy of the expression tree
  starting from this current position.
  
  @return	 The copy of the expression.
*/                
public Node cloneNode();

/**
  Traverses the function expression tree.
  
  @param visitor The visitator applied to each expression tree node.
  		   
*/
public void visited(Visitor visitor);

/**
  Compiles this node.
  */
public void compile(NodeCompiler compiler);
}
