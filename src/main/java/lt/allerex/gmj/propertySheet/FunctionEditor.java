/*
 * Edits a Function property as the text of its body, keeping its name and parameters.
 */
package lt.allerex.gmj.propertySheet;

import lt.selmera.function.Function;
import lt.selmera.function.FunctionParser;
import lt.selmera.function.LocalEnvironment;
import lt.selmera.function.SimpleEnvironment;
import lt.selmera.function.parser.ParseException;

public class FunctionEditor extends StringablePropertyEditor implements PropertyStringer {	
	private PropertyProvider provider;

	public String getAsString()
	{
		return ((Function)provider.get()).body().toString();
	}


	/**
	 * Parses the new text in an environment built on the current function's parameters, then
	 * stores a new Function with the same name and parameters. A parse failure becomes
	 * InvalidPropertyException and nothing is stored.
	 */
	public void setAsString(String p_value) throws InvalidPropertyException
	{
		try {
			Function f = (Function)provider.get();
			LocalEnvironment le =
				new LocalEnvironment(
					new SimpleEnvironment(),
					f.parameters());
			FunctionParser fp = new FunctionParser(le);
			Function fo =
				new Function(
					f.name(),
					f.parameters(),
					fp.parse(p_value));
			provider.set(fo);
		} catch (ParseException e)
		{
			throw new InvalidPropertyException("Invalid function");
		}
	}

	public FunctionEditor(PropertyProvider p_provider)
	{
		super();
		provider = p_provider;
		provider.addObserver(this);
		setStringer(this);
	}
}
