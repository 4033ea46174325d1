/*
 * Data source listed as "Database" whose validateConfig always throws, so choosing it yields no
 * problem; its locale and run calls do nothing.
 */
package plugins.LoadFromJDBC;

import com.solsavan.data.PackingDataSource;
import com.plugin.Plugin;

import java.util.Locale;

public class Database extends PackingDataSource implements Plugin {
	public String toString(){
		return "Database";
	}
	public void validateConfig() throws Exception {
		throw new Exception("This data source is not implemented!");
	}
	public void setLocale(Locale locale) {}

	public void run() {}
}
