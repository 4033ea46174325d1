package lt.selmera.function;

import java.io.StringBufferInputStream;

import lt.selmera.function.parser.ParseException;
import lt.selmera.function.parser.Parser;

/**
  The <code>FunctionParser</code> class is a parser of mathematical functions.
  It can parse function definitions and function expressions.
  Identifiers are resolved in the environment of the parser.
*/
public class FunctionParser
{
protected Environment env;

/**
  Parses function definition.

  @param str The text to parse.
  @return The parsed function.
*/
public Function parseDefinition(String str)
    throws ParseException
  {
  // The string is read through a byte stream; characters beyond one byte are truncated by this
  // stream class.
  StringBufferInputStream is=new StringBufferInputStream(str);
  Parser p=new Parser(is);
  // Identifiers in the text are resolved through env while parsing.
  return p.functionDefinition(env);
  }

/**
  Parses function body.

  @param str The text to parse.
  @return The parsed node expression.
*/
public Node parse(String str)
     throws ParseException
  {
  StringBufferInputStream is=new StringBufferInputStream(str);
  Parser p=new Parser(is);
  return p.functionBody(env);
  }

/**
  Parses and evaluate function body.

  @param str The text to parse.
  @return The parsed and evaluated node expression.
*/
public double evaluate(String str)
    throws ParseException
  {
  // Parses again on each call; callers that evaluate repeatedly should keep the parsed Node.
  return parse(str).evaluate();
  }
/**
  Creates new function parser with an empty environment
  which resolves no identifiers.
*/
public FunctionParser()
  {
  // With this environment every identifier lookup returns null, so only literal expressions can be
  // resolved.
  env=new Environment()
  {
  public Identifier identifierWithName(String str)
    {
    return null;
    }
  };
  }

/**
  Creates new function parser with a user specified environment.

  @param env The parsing environment.
*/
public FunctionParser(Environment env)
  {
  this.env = env;
  }
}
