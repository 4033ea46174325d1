/*
 * Reads characters from the counting stream and groups them into one token per getNextToken call,
 * recording the line and column of the token's first character. The character that ends an
 * identifier or number is pushed back, so the next call starts on it. A read failure yields an
 * end-of-input token.
 */
package lt.selmera.function.parser;

import java.io.IOException;

/**
 * Splits the input into the tokens of ParserConstants; blanks, tabs and line ends are skipped.
 */
public class ParserTokenManager implements ParserConstants {
  private ASCII_UCodeESC_CharStream input_stream;

  public ParserTokenManager(ASCII_UCodeESC_CharStream stream) {
    ReInit(stream);
  }

  public void ReInit(ASCII_UCodeESC_CharStream stream) {
    input_stream = stream;
  }

  public Token getNextToken() {
    Token t = new Token();
    try {
      int c = input_stream.readChar();
      while (c == ' ' || c == '\t' || c == '\n' || c == '\r')
        c = input_stream.readChar();
      t.beginLine = input_stream.getLine();
      t.beginColumn = input_stream.getColumn();
      if (c == -1) {
        t.kind = EOF;
        t.image = "";
        return t;
      }
      StringBuffer b = new StringBuffer();
      if (Character.isLetter((char)c)) {
        while (c != -1 && (Character.isLetterOrDigit((char)c) || c == '_')) {
          b.append((char)c);
          c = input_stream.readChar();
        }
        input_stream.backup(c);
        t.kind = IDENTIFIER;
      } else if (Character.isDigit((char)c) || c == '.') {
        c = digits(b, c);
        if (c == '.') {
          b.append((char)c);
          c = digits(b, input_stream.readChar());
        }
        // The exponent letter and sign are kept even when no digits follow, so 2e ends up as one
        // number.
        if (c == 'e' || c == 'E') {
          b.append((char)c);
          c = input_stream.readChar();
          if (c == '+' || c == '-') {
            b.append((char)c);
            c = input_stream.readChar();
          }
          c = digits(b, c);
        }
        input_stream.backup(c);
        t.kind = NUMBER;
      } else {
        b.append((char)c);
        // The character's position in each string, added to the first kind of its run, gives the
        // kind; for example, '*' sits at 2 and gives 6, STAR.
        t.kind = "+-*/^".indexOf(c) >= 0 ? PLUS + "+-*/^".indexOf(c)
          : "(,)=".indexOf(c) >= 0 ? LPAREN + "(,)=".indexOf(c) : UNKNOWN;
      }
      t.image = b.toString();
    } catch (IOException e) {
      t.kind = EOF;
      t.image = "";
    }
    return t;
  }

  /**
   * Returns the first character that is not a digit, or -1; that character has already been
   * consumed from the stream.
   */
  private int digits(StringBuffer b, int c) throws IOException {
    while (c != -1 && Character.isDigit((char)c)) {
      b.append((char)c);
      c = input_stream.readChar();
    }
    return c;
  }
}
