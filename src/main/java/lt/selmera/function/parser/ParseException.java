package lt.selmera.function.parser;

/**
 * Error in the text of a function: the token where parsing stopped and the tokens that could
 * have come there.
 */
public class ParseException extends Exception {
  /**
   * The last token read correctly; the token that failed is its next.
   */
  public Token currentToken;
  public int[][] expectedTokenSequences;
  public String[] tokenImage;

  public ParseException(Token currentTokenVal, int[][] expectedTokenSequencesVal, String[] tokenImageVal) {
    super("");
    currentToken = currentTokenVal;
    expectedTokenSequences = expectedTokenSequencesVal;
    tokenImage = tokenImageVal;
  }

  public ParseException() {
    super("Parse error");
  }

  public ParseException(String message) {
    super(message);
  }

  /**
   * For an unexpected token: what was found, where, and what was expected.
   */
  public String getMessage() {
    // Messages built from text, such as unknown-identifier errors, are kept as they are.
    if (expectedTokenSequences == null)
      return super.getMessage();
    Token tok = currentToken.next;
    StringBuffer b = new StringBuffer("Encountered ");
    // Kind 0 is end of input, shown by its image instead of quoted text.
    b.append(tok.kind == 0 ? tokenImage[0] : "\"" + tok.image + "\"");
    b.append(" at line " + tok.beginLine + ", column " + tok.beginColumn + ".");
    b.append(" Was expecting one of:");
    for (int i = 0; i < expectedTokenSequences.length; i++)
      b.append(" ").append(tokenImage[expectedTokenSequences[i][0]]);
    return b.toString();
  }
}
