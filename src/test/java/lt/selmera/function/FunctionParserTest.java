/*
 * Parses function definitions of the form "name(params) = expression" into Function objects and
 * checks what they give. The tests evaluate them at sample points, take their derivatives, expect
 * malformed definitions to be refused, and compile one to bytecode whose results must match the
 * parsed function's own. Every function is built through the parse helper, so the tests share no
 * state.
 */
package lt.selmera.function;

import static org.junit.Assert.*;

import java.lang.reflect.Method;

import lt.selmera.function.parser.ParseException;

import org.junit.Test;

public class FunctionParserTest {

	/**
	 * Each call parses with a new parser over a new SimpleEnvironment.
	 */
	private static Function parse(String definition) throws ParseException {
		return new FunctionParser(new SimpleEnvironment()).parseDefinition(definition);
	}

	@Test
	public void definitionsGiveTheirValues() throws Exception {
		Function f = parse("f(x1, x2) = x1^2 - 3*x2/(x1+x2)");
		assertEquals(2, f.parameters().length);
		// At (2, 1): 2^2 - 3*1/(2+1) = 4 - 1 = 3.
		assertEquals(4 - 3 * 1.0 / 3, f.evaluate(new double[] {2, 1}), 1e-12);
		// At (0.5, -2): 0.25 - (-6)/(-1.5) = 0.25 - 4 = -3.75.
		assertEquals(0.25 - 3 * -2 / -1.5, f.evaluate(new double[] {0.5, -2}), 1e-12);

		// The unary minus binds before the power: -x^2 is (-x)^2.
		Function g = parse("g(x, y) = -x^2 + sin(x)*cos(y) - abs(y)/ln(e) + 2*pi + 1e-3");
		assertEquals((-1.5) * (-1.5) + Math.sin(-1.5) * Math.cos(0.7) - 0.7 + 2 * Math.PI + 1e-3,
			g.evaluate(new double[] {-1.5, 0.7}), 1e-12);
	}

	@Test
	public void simplifyingKeepsSignsAndDivisors() throws Exception {
		double[] at = {1.5, -0.25};
		// Each pair of operands would give a wrong value if a simplification dropped a negation or
		// cancelled a divisor badly: y/(x*y) must stay 1/x, and 2/(x*4) must stay 0.5/x.
		assertEquals(1.5 * 0.25, parse("f(x, y) = x*-y").evaluate(at), 1e-12);
		assertEquals(Math.sin(1.5) * -Math.cos(-0.25), parse("f(x, y) = sin(x)*-cos(y)").evaluate(at), 1e-12);
		assertEquals(0.5, parse("f(x, y) = x/(x+x)").evaluate(at), 1e-12);
		assertEquals(1 / 1.5, parse("f(x, y) = y/(x*y)").evaluate(at), 1e-12);
		assertEquals(0.5 / 1.5, parse("f(x, y) = 2/(x*4)").evaluate(at), 1e-12);
	}

	@Test
	public void derivativesGiveTheirSlopes() throws Exception {
		Function f = parse("f(x, y) = abs(x)*y + x^2/y");
		double[] at = {-1.5, 2};
		// d/dx is sign(x)*y + 2x/y = -2 + (-3)/2 = -3.5 at (-1.5, 2), and d/dy is |x| - x^2/y^2 =
		// 1.5 - 2.25/4 = 0.9375.
		assertEquals(-2 + 2 * -1.5 / 2, ((Function)f.derivative(0)).evaluate(at), 1e-12);
		assertEquals(1.5 - 2.25 / 4, ((Function)f.derivative(1)).evaluate(at), 1e-12);
	}

	@Test
	public void malformedDefinitionsAreRefused() {
		// The definitions have a dangling operator, an unknown symbol, an unclosed parenthesis, a
		// name that is not a parameter, a wrong argument count and no "=".
		String[] bad = {"f(x) = x +", "f(x) = x $ 2", "f(x) = (x", "f(x) = y", "f(x) = sin(x, x)", "f(x) x"};
		for (int i = 0; i < bad.length; i++) {
			try {
				parse(bad[i]);
				fail(bad[i]);
			} catch (ParseException e) {
				assertNotNull(e.getMessage());
			}
		}
	}

	@Test
	public void compiledFunctionEqualsInterpreted() throws Exception {
		// The generated class has no type known when this test is compiled, so it is built with
		// newInstance and its evaluate(double[]) method is called through reflection.
		Function f = parse("f(x1, x2) = x1^2 - 3*x2/(x1+x2) + sin(x1)*x2^7 + 2^x1");
		CompiledFunctionSet set = new CompiledFunctionSet();
		NodeCompiler nc = new NodeCompiler(set, "evaluate");
		nc.setParameters(false, "([D)D", f.parameters());
		f.compile(nc);
		set.addMethod(nc);
		set.addToString("compiled f");
		Class cls = set.buildClass();
		Object compiled = cls.newInstance();
		Method evaluate = cls.getMethod("evaluate", new Class[] {double[].class});
		double[][] points = {{2, 1}, {0.5, -2}, {-1.25, 3}};
		for (int i = 0; i < points.length; i++)
			assertEquals(f.evaluate(points[i]),
				((Double)evaluate.invoke(compiled, new Object[] {points[i]})).doubleValue(), 1e-12);
		assertEquals("compiled f", compiled.toString());
	}
}
