package lt.selmera.function.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Character stream of the parser that counts lines and columns; a byte stream is read one
 * character a byte.
 */
public class ASCII_UCodeESC_CharStream {
  private Reader input;
  private int line, column;
  /**
   * -2 means nothing is pushed back, because -1 already marks end of input.
   */
  private int pushedBack = -2;

  public ASCII_UCodeESC_CharStream(InputStream stream, int startline, int startcolumn) {
    ReInit(stream, startline, startcolumn);
  }

  public ASCII_UCodeESC_CharStream(Reader stream, int startline, int startcolumn) {
    ReInit(stream, startline, startcolumn);
  }

  public void ReInit(InputStream stream, int startline, int startcolumn) {
    // ISO-8859-1 maps each byte to the char of the same value, e.g. byte 0xE9 gives char 233.
    ReInit(new InputStreamReader(stream, java.nio.charset.StandardCharsets.ISO_8859_1), startline, startcolumn);
  }

  public void ReInit(Reader stream, int startline, int startcolumn) {
    input = stream;
    line = startline;
    // One less, so the first readChar reports startcolumn.
    column = startcolumn - 1;
    pushedBack = -2;
  }

  /**
   * @return the next character, or -1 at the end of input
   */
  public int readChar() throws IOException {
    int c;
    if (pushedBack != -2) {
      c = pushedBack;
      pushedBack = -2;
    } else
      c = input.read();
    if (c == '\n') {
      line++;
      // After a newline the next character is counted as column 1.
      column = 0;
    } else
      column++;
    return c;
  }

  /**
   * Gives back the character just read; its position is not counted again.
   */
  public void backup(int c) {
    // Holds a single character; a second backup before a read replaces the first.
    pushedBack = c;
    if (c != '\n')
      column--;
  }

  public int getLine() {
    return line;
  }

  public int getColumn() {
    return column;
  }
}
