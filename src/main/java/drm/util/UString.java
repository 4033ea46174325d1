/*
 * Splits text into tokens, and joins arrays and matrices into delimited strings. Each join starts
 * from the first element's String.valueOf text and appends the separator plus the next element, so
 * an empty array gives an empty string and a single element gets no separator. The matrix joins
 * reuse the row joins and put a second separator between rows.
 */
package drm.util;

import java.util.StringTokenizer;

public class UString{

  /**
   * Splits on StringTokenizer's default whitespace delimiters, so empty or blank text gives a
   * zero-length array and " a  b " gives [a, b].
   */
  public static String[] parse(String text){
    String[] pline = new String[0];
    StringTokenizer tokenizer = new StringTokenizer(text);
    if( tokenizer.countTokens() > 0 ){
      pline = new String[tokenizer.countTokens()];
      for(int i=0; i<pline.length; i++) {
        pline[i] = tokenizer.nextToken();
      }
      return pline;
    }
    return pline;
  }

  /**
   * Each character of delimiters separates tokens, and the delimiters are not returned, so runs of
   * them collapse: "a,,b;c" with ",;" gives [a, b, c].
   */
  public static String[] parse(String text, String delimiters){
    String[] pline = new String[0];
    StringTokenizer tokenizer = new StringTokenizer(text, delimiters);
    if( tokenizer.countTokens() > 0 ){
      pline = new String[tokenizer.countTokens()];
      for(int i=0; i<pline.length; i++) {
        pline[i] = tokenizer.nextToken();
      }
      return pline;
    }
    return pline;
  }
  /**
   * For example, {1.0, 2.5} with ", " gives "1.0, 2.5" in Java's usual double text form.
   */
  public static String makeSingleLine(double[] array, String separator) {
    String line = "";
    if( array.length > 0 ) {
      line = String.valueOf(array[0]);
      for( int i=1; i<array.length; i++) {
        line = line.concat(separator.concat(String.valueOf(array[i])));
      }
      return line;
    }
    return line;
  }
  public static String makeSingleLine(int[] array, String separator) {
    String line = "";
    if( array.length > 0 ) {
      line = String.valueOf(array[0]);
      for( int i=1; i<array.length; i++) {
        line = line.concat(separator.concat(String.valueOf(array[i])));
      }
      return line;
    }
    return line;
  }
  /**
   * Booleans appear as true or false, e.g. {true, false} with " " gives "true false".
   */
  public static String makeSingleLine(boolean[] array, String separator) {
    String line = "";
    if( array.length > 0 ) {
      line = String.valueOf(array[0]);
      for( int i=1; i<array.length; i++) {
        line = line.concat(separator.concat(String.valueOf(array[i])));
      }
      return line;
    }
    return line;
  }
  /**
   * String.valueOf turns a null element into the text null rather than failing.
   */
  public static String makeSingleLine(Object[] array, String separator) {
    String line = "";
    if( array.length > 0 ) {
      line = String.valueOf(array[0]);
      for( int i=1; i<array.length; i++) {
        line = line.concat(separator.concat(String.valueOf(array[i])));
      }
      return line;
    }
    return line;
  }

  /**
   * separator1 goes between values in a row and separator2 between rows, e.g. {{1,2},{3}} with ","
   * and ";" gives "1.0,2.0;3.0", while an empty first row gives ";3.0".
   */
  public static String makeSingleLine(double[][] matrix,
                                      String separator1,
                                      String separator2) {
    String line = "";
    if( matrix.length > 0 ) {
      line = makeSingleLine(matrix[0], separator1);
      for( int i=1; i<matrix.length; i++) {
        line = line.concat(separator2.concat(
               makeSingleLine(matrix[i], separator1)));
      }
      return line;
    }
    return line;
  }
  public static String makeSingleLine(int[][] matrix,
                                      String separator1,
                                      String separator2) {
    String line = "";
    if( matrix.length > 0 ) {
      line = makeSingleLine(matrix[0], separator1);
      for( int i=1; i<matrix.length; i++) {
        line = line.concat(separator2.concat(
               makeSingleLine(matrix[i], separator1)));
      }
      return line;
    }
    return line;
  }
  public static String makeSingleLine(boolean[][] matrix,
                                      String separator1,
                                      String separator2) {
    String line = "";
    if( matrix.length > 0 ) {
      line = makeSingleLine(matrix[0], separator1);
      for( int i=1; i<matrix.length; i++) {
        line = line.concat(separator2.concat(
               makeSingleLine(matrix[i], separator1)));
      }
      return line;
    }
    return line;
  }
  public static String makeSingleLine(Object[][] matrix,
                                      String separator1,
                                      String separator2) {
    String line = "";
    if( matrix.length > 0 ) {
      line = makeSingleLine(matrix[0], separator1);
      for( int i=1; i<matrix.length; i++) {
        line = line.concat(separator2.concat(
               makeSingleLine(matrix[i], separator1)));
      }
      return line;
    }
    return line;
  }

}
