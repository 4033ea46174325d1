package com.plugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import java.awt.Color;

import com.solsavan.data.PackingDataSource;
import com.solsavan.data.PackingObject;
import com.solsavan.geom.NDPoint;
import com.solsavan.geom.RectObject;
import com.solsavan.settings.Settings;

/**
 * Starts the packer: creates every plug-in, which registers its command line parameters, reads
 * the command line through them, then sets the plug-ins' locale and runs them in turn.
 * <p>
 * java com.plugin.PluginManager [-name [argument ...] ...]
 */
public class PluginManager {
	public static final String[] PLUGINS = {
		"plugins.LoadFromThpackFile.ThpackFile",
		"plugins.ManualDataEntry.ManualDataEntry",
		"plugins.GenByCutting.GenByCutting",
		"plugins.LoadFromJDBC.Database",
		"plugins.test.Test",
		"plugins.GUI.GUI"
	};

	/**
	 * Static, so registrations outlive any one manager; the linked map keeps the help listing in
	 * registration order.
	 */
	protected static Map parameters = new LinkedHashMap();

	protected List plugins = new ArrayList();

	/**
	 * The first plug-in to register a name keeps it.
	 */
	public static void registerParam(Parameter parameter) {
		if (!parameters.containsKey(parameter.name))
			parameters.put(parameter.name, parameter);
	}

	public static void main(String[] args) throws Exception {
		PluginManager manager = new PluginManager();
		// Parameters before the failing name have already been processed when the list is printed.
		if (!manager.readArguments(args)) {
			System.out.println("Parameters:");
			for (Iterator i = parameters.values().iterator(); i.hasNext(); )
				System.out.println("\t-" + i.next());
			return;
		}
		manager.start();
	}

	/**
	 * Creates the plug-ins; their data sources take the place of those of an earlier manager.
	 */
	public PluginManager() {
		Settings.dataSources.clear();
		try {
			for (int i = 0; i < PLUGINS.length; i++)
				plugins.add(Class.forName(PLUGINS[i]).getDeclaredConstructor().newInstance());
		} catch (Exception e) {
			// Any failure to load or build a plug-in, a missing class included, stops startup.
			throw new Error("Plug-in could not be created: " + e);
		}
	}

	/**
	 * Packer for demand pieces of cutWidth x cutLength to be cut from a length x width sheet: one
	 * layer of pieces in a container of the sheet's size.
	 */
	public PluginManager(int cutWidth, int cutLength, int length, int width, int demand) {
		this();
		PackingDataSource.PackingProblem problem = new PackingDataSource.PackingProblem(3);
		RectObject container = new RectObject(3);
		int[] sheet = {length, width, 1};
		for (int d = 0; d < 3; d++) {
			// Centred on zero: a length of 7 starts at -3, since the division truncates, and ends
			// at 4.
			container.setStart(d, -sheet[d] / 2);
			container.setDim(d, sheet[d]);
		}
		problem.addContainer(container);
		List rotations = new ArrayList();
		rotations.add(new NDPoint(new int[] {cutWidth, cutLength, 1}));
		rotations.add(new NDPoint(new int[] {cutLength, cutWidth, 1}));
		for (int i = 0; i < demand; i++) {
			RectObject piece = new RectObject(3);
			// the size first, which also gives the piece its volume
			piece.setDims((NDPoint)rotations.get(0));
			piece.setPossibleRotations(rotations, 0);
			// dims is now the first point of the shared list, the same object for every piece, so
			// writing one piece's size writes them all.
			piece.restoreOrigRotation();
			piece.setStart(0, Integer.MIN_VALUE);
			piece.setStart(1, Integer.MIN_VALUE);
			piece.setStart(2, Integer.MIN_VALUE);
			piece.setProperty(PackingObject.OBJECT_COLOR, Color.gray);
			problem.addObject(piece);
		}
		problem.setClassCount(1);
		Settings.problems = new ArrayList();
		Settings.problems.add(problem);
	}

	/**
	 * Gives each parameter named on the command line its arguments and processes it.
	 * @return false for a name that no plug-in registered or that lacks its arguments
	 */
	public boolean readArguments(String[] args) throws Exception {
		for (int i = 0; i < args.length; i++) {
			// The leading dash is optional; "-x" and "x" find the same parameter.
			Parameter parameter = (Parameter)parameters.get(args[i].startsWith("-") ? args[i].substring(1) : args[i]);
			// an unknown name, or too few arguments after it
			if (parameter == null || i + parameter.argCount >= args.length)
				return false;
			parameter.args = new String[parameter.argCount];
			System.arraycopy(args, i + 1, parameter.args, 0, parameter.argCount);
			i += parameter.argCount;
			parameter.process();
		}
		return true;
	}

	/**
	 * Sets the locale of the plug-ins and runs them.
	 */
	public void start() {
		for (int i = 0; i < plugins.size(); i++) {
			Plugin plugin = (Plugin)plugins.get(i);
			// Each plug-in's run returns before the next one gets its locale, in PLUGINS order.
			plugin.setLocale(Settings.locale);
			plugin.run();
		}
	}
}
