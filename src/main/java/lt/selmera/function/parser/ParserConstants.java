package lt.selmera.function.parser;

/**
 * Token kinds of the function parser: end of input, the operators, identifiers, numbers and
 * brackets. Kind 11 is a character that starts no token.
 */
public interface ParserConstants {
  int EOF = 0;
  int PLUS = 4;
  int MINUS = 5;
  int STAR = 6;
  int SLASH = 7;
  int POWER = 8;
  int IDENTIFIER = 9;
  int NUMBER = 10;
  int UNKNOWN = 11;
  int LPAREN = 16;
  int COMMA = 17;
  int RPAREN = 18;
  int ASSIGN = 19;

  /**
   * Indexed by token kind, so tokenImage[PLUS] is "\"+\""; ParserTokenManager never returns kinds
   * 1 to 3 or 12 to 15.
   */
  String[] tokenImage = {
    "<EOF>", "\" \"", "\"\\t\"", "<NEWLINE>", "\"+\"", "\"-\"", "\"*\"", "\"/\"", "\"^\"",
    "<IDENTIFIER>", "<NUMBER>", "<UNKNOWN>", "<LETTER>", "<DIGIT>", "<EXPONENT>", "<SIGN>",
    "\"(\"", "\",\"", "\")\"", "\"=\"",
  };
}
