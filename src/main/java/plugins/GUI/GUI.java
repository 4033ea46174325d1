/*
 * Plugin that, unless noGUI is set, opens the main window when run and, if problems were already
 * loaded, opens a packing dialog on the first one.
 */
package plugins.GUI;

import com.solsavan.data.PackingDataSource;
import com.solsavan.settings.Settings;
import com.solsavan.ui.MainDialog;
import com.solsavan.ui.dialogs.PackDialog;
import com.plugin.Plugin;
import com.plugin.PluginManager;
import com.plugin.SimpleBooleanParam;

import java.util.Locale;

public class GUI implements Plugin {

	public boolean noGUI;

	public GUI() {
		// Exposes noGUI as a boolean command-line parameter, bound to the field by its name.
		PluginManager.registerParam(new SimpleBooleanParam(this,"noGUI", "Do not load graphical user interface."));
	}

	public void setLocale(Locale locale) {}

	public void run() {
		if(!noGUI) {
			Settings.mainDialog = new MainDialog("Packer v0.04");
			if(Settings.problems.size()>0) {
				Settings.mainDialog.newPacking(new PackDialog("From command line",(PackingDataSource.PackingProblem)Settings.problems.get(0)));
			}
		}
	}
}
