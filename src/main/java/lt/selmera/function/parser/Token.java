package lt.selmera.function.parser;

/**
 * One token of the input, with its kind, text and position.
 */
public class Token {
  /**
   * kind holds a ParserConstants value; at EOF, image is empty.
   */
  public int kind;
  public int beginLine, beginColumn;
  public String image;
  public Token next;

  public String toString() {
    return image;
  }
}
