/*
 * Recursive-descent parser that turns a token stream into an expression Node tree or a named
 * Function, resolving each identifier through an Environment. Precedence comes from the call chain
 * sum, term, expr, unary, element, where each level builds nodes from the one below it. One token
 * of lookahead is kept in jj_ntk and the linked token list. jj_consume_token advances through that
 * list and fails with a ParseException listing the token kinds allowed at the failing position.
 */
package lt.selmera.function.parser;

import java.io.InputStream;
import java.io.Reader;
import java.util.Vector;

import lt.selmera.function.Environment;
import lt.selmera.function.Function;
import lt.selmera.function.Identifier;
import lt.selmera.function.LocalEnvironment;
import lt.selmera.function.Node;
import lt.selmera.function.Variable;
import lt.selmera.function.node.ConstantNode;
import lt.selmera.function.node.DivNode;
import lt.selmera.function.node.IdentifierNode;
import lt.selmera.function.node.MinusNode;
import lt.selmera.function.node.MulNode;
import lt.selmera.function.node.NegativeNode;
import lt.selmera.function.node.PlusNode;
import lt.selmera.function.node.PowerNode;

public class Parser implements ParserConstants {

  /**
   * Parses name(p1, p2, ...) = body and requires end of input after the body. The parameter names
   * become Variables, and the body is parsed in a LocalEnvironment built from env and those
   * Variables.
   */
  public final Function functionDefinition(Environment env) throws ParseException {
	Token T;
	Vector v = new Vector();
    T = jj_consume_token(IDENTIFIER);
    jj_consume_token(LPAREN);
    jj_consume_token(IDENTIFIER);
    v.addElement(token);
    label_1:
    while (true) {

      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case COMMA:
        ;
        break;
      default:
        jj_la1[0] = jj_gen;
        break label_1;
      }
      jj_consume_token(COMMA);
      jj_consume_token(IDENTIFIER);
      v.addElement(token);
    }
    jj_consume_token(RPAREN);
    jj_consume_token(ASSIGN);
	Variable[] vars = new Variable[v.size()];
	for (int i = 0; i < v.size(); i++) {
		vars[i] = new Variable(((Token)v.elementAt(i)).image);
	}
	Node n = sum(new LocalEnvironment(env,vars));
    jj_consume_token(EOF);
	return new Function(T.image,vars,n);
  }

  public final Node functionBody(Environment env) throws ParseException {
    Node n = sum(env);
    jj_consume_token(EOF);
	return n;
  }

  /**
   * Loops over + and - so operators bind left to right: a-b+c becomes PlusNode(MinusNode(a,b),c).
   */
  public final Node sum(Environment env) throws ParseException {
	Node nr = term(env);
	Node n2;
    label_2:
    while (true) {

      // Peeks at the next token kind without consuming it; jj_ntk is -1 whenever the cached kind
      // must be fetched again.
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case PLUS:
      case MINUS:
        ;
        break;
      default:
        // Recording jj_gen marks this choice point as reached at the current token, for the
        // expected-token list in errors.
        jj_la1[1] = jj_gen;
        break label_2;
      }

      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case PLUS:
        jj_consume_token(PLUS);
        n2 = term(env);
	nr = new PlusNode(nr,n2);
        break;
      case MINUS:
        jj_consume_token(MINUS);
        n2 = term(env);
	nr = new MinusNode(nr,n2);
        break;
      default:
        jj_la1[2] = jj_gen;
        jj_consume_token(-1);
        throw new ParseException();
      }
    }
	return nr;
  }

  /**
   * Same left-to-right loop as sum, one precedence level higher, for * and /, so a/b*c is (a/b)*c.
   */
  public final Node term(Environment env) throws ParseException {
	Node nr = expr(env);
	Node n2;
    label_3:
    while (true) {

      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case STAR:
      case SLASH:
        ;
        break;
      default:
        jj_la1[3] = jj_gen;
        break label_3;
      }

      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case STAR:
        jj_consume_token(STAR);
        n2 = expr(env);
	nr = new MulNode(nr,n2);
        break;
      case SLASH:
        jj_consume_token(SLASH);
        n2 = expr(env);
	nr = new DivNode(nr,n2);
        break;
      default:
        jj_la1[4] = jj_gen;
        jj_consume_token(-1);
        throw new ParseException();
      }
    }
	return nr;
  }

  /**
   * At most one ^ is taken and its right side is a single element, so x^y^z is rejected unless
   * written x^(y^z).
   */
  public final Node expr(Environment env) throws ParseException {
	Node nr = unary(env);
	Node n2;
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case POWER:
        jj_consume_token(POWER);
        n2 = element(env);
	nr = new PowerNode(nr,n2);
      break;
    default:
      jj_la1[5] = jj_gen;
      ;
    }
	return nr;
  }

  /**
   * A leading minus applies to one element before any power is read, so -x^2 parses as (-x)^2 and
   * --x is rejected.
   */
  public final Node unary(Environment env) throws ParseException {
	Node nr,n2;
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case LPAREN:
    case IDENTIFIER:
    case NUMBER:
      nr = element(env);
      return nr;
    case MINUS:
      jj_consume_token(MINUS);
      n2 = element(env);
	return new NegativeNode(n2);
    default:
      jj_la1[6] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  public final Node element(Environment env) throws ParseException {
	Node nr;
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case IDENTIFIER:
      nr = identifier(env);
      return nr;
    case NUMBER:
      jj_consume_token(NUMBER);
	// A number image that Double.valueOf cannot read yields a NaN constant instead of an error.
	double d = Double.NaN;
    try {
      d = Double.valueOf(token.image).doubleValue();
    } catch (NumberFormatException E) {
    }
	return new ConstantNode(d);
    case LPAREN:
      jj_consume_token(LPAREN);
      nr = sum(env);
      jj_consume_token(RPAREN);
	return nr;
    default:
      jj_la1[7] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
  }

  /**
   * Parses a name with an optional parenthesised argument list, then looks the name up in env. The
   * argument count must equal the identifier's parameterCount, so a one-parameter identifier
   * written without parentheses fails.
   */
  public final Node identifier(Environment env) throws ParseException {
	Vector v = new Vector();
    Token T;
    T = jj_consume_token(IDENTIFIER);
Node nr,n2;
Identifier i;
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case LPAREN:
      jj_consume_token(LPAREN);
      nr = sum(env);
	v.addElement(nr);
      label_4:
      while (true) {

        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case COMMA:
          ;
          break;
        default:
          jj_la1[8] = jj_gen;
          break label_4;
        }
        jj_consume_token(COMMA);
        n2 = sum(env);
	v.addElement(n2);
      }
      jj_consume_token(RPAREN);
      break;
    default:
      jj_la1[9] = jj_gen;
      ;
    }
	i = env.identifierWithName(T.image);
	if (i == null) {
		ParseException pe = new ParseException("Unknown identifier \"" + T.image + "\"");
		pe.currentToken = T;
		throw pe;
	}
	if (i.parameterCount() != v.size()) {
		ParseException pe;
		if (i.parameterCount() != 0) {
			pe = new ParseException("Expecting " + i.parameterCount() + " parameter(s) in '" + T.image + "'");
		} else {
			pe = new ParseException("'" + T.image + "' is a has no parameters");
		}
		pe.currentToken = T;
		throw pe;
	}
	// Zero arguments use the plain IdentifierNode constructor; otherwise the arguments are copied
	// into an array in source order.
	if (v.size() == 0) {
		return new IdentifierNode(i);
	} else {
		Node[] pars = new Node[v.size()];
		v.copyInto(pars);
		return new IdentifierNode(i,pars);
	}
  }

  public ParserTokenManager token_source;
  ASCII_UCodeESC_CharStream jj_input_stream;
  public Token token, jj_nt;
  /**
   * Kind of the next token cached by jj_ntk(), or -1 when it must be fetched again.
   */
  private int jj_ntk;
  /**
   * Count of tokens consumed so far; it is compared with the jj_la1 entries to find the choice
   * points reached at the failing token.
   */
  private int jj_gen;
  /**
   * One slot per choice point, holding the jj_gen value from the last time its default branch was
   * taken.
   */
  final private int[] jj_la1 = new int[10];
  /**
   * Per choice point, a bit mask of the token kinds that choice accepts; bit j set means kind j.
   */
  static private int[] jj_la1_0;
  static {
      jj_la1_0();
   }
   private static void jj_la1_0() {
      jj_la1_0 = new int[] {0x20000,0x30,0x30,0xc0,0xc0,0x100,0x10620,0x10600,0x20000,0x10000,};
   }

  /**
   * Each constructor and ReInit resets the token list, the lookahead and the choice-point records,
   * so parsing starts fresh on the given input.
   */
  public Parser(InputStream stream) {
	 jj_input_stream = new ASCII_UCodeESC_CharStream(stream, 1, 1);
     token_source = new ParserTokenManager(jj_input_stream);
     token = new Token();
     jj_ntk = -1;
     jj_gen = 0;
     for (int i = 0; i < 10; i++) jj_la1[i] = -1;
  }

  public void ReInit(InputStream stream) {
     jj_input_stream.ReInit(stream, 1, 1);
     token_source.ReInit(jj_input_stream);
     token = new Token();
     jj_ntk = -1;
     jj_gen = 0;
     for (int i = 0; i < 10; i++) jj_la1[i] = -1;
  }

  public Parser(Reader stream) {
     jj_input_stream = new ASCII_UCodeESC_CharStream(stream, 1, 1);
     token_source = new ParserTokenManager(jj_input_stream);
     token = new Token();
     jj_ntk = -1;
     jj_gen = 0;
     for (int i = 0; i < 10; i++) jj_la1[i] = -1;
  }

  public void ReInit(Reader stream) {
     jj_input_stream.ReInit(stream, 1, 1);
     token_source.ReInit(jj_input_stream);
     token = new Token();
     jj_ntk = -1;
     jj_gen = 0;
     for (int i = 0; i < 10; i++) jj_la1[i] = -1;
  }

  public Parser(ParserTokenManager tm) {
     token_source = tm;
     token = new Token();
     jj_ntk = -1;
     jj_gen = 0;
     for (int i = 0; i < 10; i++) jj_la1[i] = -1;
  }

  public void ReInit(ParserTokenManager tm) {
     token_source = tm;
     token = new Token();
     jj_ntk = -1;
     jj_gen = 0;
     for (int i = 0; i < 10; i++) jj_la1[i] = -1;
  }

  /**
   * Advances to the next token, reusing one already fetched by lookahead. On a kind mismatch it
   * restores the previous token and records the expected kind before building the exception.
   */
  private final Token jj_consume_token(int kind) throws ParseException {
    Token oldToken;
    if ((oldToken = token).next != null) token = token.next;
    else token = token.next = token_source.getNextToken();
    jj_ntk = -1;
    if (token.kind == kind) {
      jj_gen++;
      return token;
    }
    token = oldToken;
    jj_kind = kind;
    throw generateParseException();
  }

  public final Token getNextToken() {
    if (token.next != null) token = token.next;
    else token = token.next = token_source.getNextToken();
    jj_ntk = -1;
    jj_gen++;
    return token;
  }

  /**
   * Looks ahead without consuming: index 0 is the current token and index 1 the next. Tokens are
   * fetched as needed and linked into the list so later consumption reuses them.
   */
  public final Token getToken(int index) {
    Token t = token;
    for (int i = 0; i < index; i++) {
      if (t.next != null) t = t.next;
      else t = t.next = token_source.getNextToken();
    }
    return t;
  }

  /**
   * Fetches the next token into the list if absent and caches its kind; the token itself stays
   * unconsumed.
   */
  private final int jj_ntk() {
    if ((jj_nt=token.next) == null)
      return (jj_ntk = (token.next=token_source.getNextToken()).kind);
    else
      return (jj_ntk = jj_nt.kind);
  }

  private Vector jj_expentries = new Vector();
  private int[] jj_expentry;
  private int jj_kind = -1;

  /**
   * Builds the expected-token set from the kind just demanded by jj_consume_token plus each choice
   * point whose jj_la1 entry equals jj_gen, meaning those tried at the current token. Each
   * expected kind becomes a one-token sequence.
   */
  public final ParseException generateParseException() {
    jj_expentries.removeAllElements();
    boolean[] la1tokens = new boolean[20];
    for (int i = 0; i < 20; i++) {
      la1tokens[i] = false;
    }
    if (jj_kind >= 0) {
      la1tokens[jj_kind] = true;
      jj_kind = -1;
    }
    for (int i = 0; i < 10; i++) {
      if (jj_la1[i] == jj_gen) {
        for (int j = 0; j < 32; j++) {
          if ((jj_la1_0[i] & (1<<j)) != 0) {
            la1tokens[j] = true;
          }
        }
      }
    }
    for (int i = 0; i < 20; i++) {
      if (la1tokens[i]) {
        jj_expentry = new int[1];
        jj_expentry[0] = i;
        jj_expentries.addElement(jj_expentry);
      }
    }
    int[][] exptokseq = new int[jj_expentries.size()][];
    for (int i = 0; i < jj_expentries.size(); i++) {
      exptokseq[i] = (int[])jj_expentries.elementAt(i);
    }
    return new ParseException(token, exptokseq, tokenImage);
  }

  final public void enable_tracing() {
  }

  final public void disable_tracing() {
  }

}
