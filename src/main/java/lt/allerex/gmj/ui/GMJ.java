/*
 * Builds the minimizer applet, whose three card pages let the user pick and configure a method
 * class and a task class, then run, pause or stop the minimization and start analyses of its
 * results. Class names come from '|'-separated lists set by defaults, command-line arguments or
 * applet parameters, and each pick is created by reflection from its full name. Run builds a
 * ResultSet that a Minimizer worker thread fills and a ResultSheet observes. The worker reports
 * back through MinimizerDirector, and enableControls gates the buttons and pages by whether a
 * worker exists or is paused and whether results, a method and a task are present.
 */
package lt.allerex.gmj.ui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuComponent;
import java.awt.MenuContainer;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JApplet;
import javax.swing.JComboBox;

import lt.allerex.gmj.Method;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.analysis.ResultAnalyzer;
import lt.allerex.gmj.propertySheet.Header;
import lt.allerex.gmj.propertySheet.PropertySheet;
import lt.selmera.applet.AppletFrame;
import lt.selmera.awt.CardSelector;
import lt.selmera.awt.CardSelectorListener;
import lt.selmera.awt.ErrorMessageBox;
import lt.selmera.awt.Logo;
import lt.selmera.debug.ErrorLog;
import lt.selmera.debug.SwingListLogEngine;

public class GMJ extends JApplet implements MinimizerDirector , CardSelectorListener , MenuContainer {
	final static String[] logoText = {
		"Method algorithms by Aras Vardenis",
		"Design&Implementation by Rokas Pavardenis",
		"e-mail: rokas@mail.example"	
	};
	/**
	 * These serve both as card names in pages and as the selector's labels; enableControls refers
	 * to them by index.
	 */
	final static String[] pageNames = {"Method","Task","Operation"};
	/**
	 * These lists are static, so values set by main are already in place when the applet instance
	 * is created and initialised.
	 */
	protected static 
		String	taskNames = "lt.allerex.gmj.tasks.Sin",
				methodNames = "lt.allerex.gmj.methods.Mig1",
				analysisNames = 
					"lt.allerex.gmj.analysis.Convergence|"+
					"lt.allerex.gmj.analysis.Spectrum|"+
					"lt.allerex.gmj.analysis.Projection";

	public static void main(String[] arg) throws ClassNotFoundException {
		System.out.println("Global Minimizer For Java. Rokas Pavardenis 1997");
		if (arg.length == 0) {
			System.out.println("Syntax: java lt.allerex.gmj.ui.GMJ <task names> <method names> <analysis names>");
		}
		// Arguments beyond the third are ignored, and missing ones keep the defaults.
		if (arg.length>0) 	taskNames = arg[0];
		if (arg.length>1)  	methodNames = arg[1];
		if (arg.length>2)  	analysisNames = arg[2];
		AppletFrame.startApplet(
			Class.forName("lt.allerex.gmj.ui.GMJ"),
			"GMJ",
			new Dimension(450,500)
		);
	}

	protected Logo 					logo;
	protected Panel 				pages;
	protected CardSelector 			header;

	protected 		Method 			method;
	protected 		Choice 			methodChoice;
	protected 		PropertySheet 	methodProperties;
	/**
	 * Maps a full class name to the method instance created for it.
	 */
	protected 		Hashtable 		methods = new Hashtable();
	protected 		Task 			task;
	protected 		Choice 			taskChoice;
	protected 		PropertySheet 	taskProperties;
	protected 		Button			run;
	protected 		Button			pause;
	protected 		Button			stop;
	protected 		JComboBox 		analysisChoice;

	protected 					Minimizer		minimizer;
	protected 					ResultSet 		results;
	protected 					ResultSheet 	resultProperties;

	public void haltApplet () {
		removeAll();
		setLayout(new BorderLayout());
		add("Center",new Label("Error. Applet halted."));
		validate();
	}

	public String getAppletInfo() {
		return (logo.getInfo());
	}

	/**
	 * Does nothing, so a menu component is never removed from this container.
	 */
	public void remove(MenuComponent comp) {
	}

	public void init() {
		try {
			// Failures of a run are logged here; the log window opens with the first one.
			ErrorLog.setDefaultLog(new ErrorLog(new SwingListLogEngine()));
			// A NullPointerException from getParameter, or a missing parameter, leaves the current
			// list in place.
			try{
				if (getParameter("TASKS") != null) taskNames = getParameter("TASKS");
			} catch ( NullPointerException e) {
			}
			try {
				if (getParameter("METHODS") != null) methodNames = getParameter("METHODS");
			} catch ( NullPointerException e) {
			}
			try {
				if (getParameter("ANALYSIS") != null) analysisNames = getParameter("ANALYSIS");
			} catch ( NullPointerException e) {
			}
	
			// The cards have 5-pixel gaps; the CardSelector at the top switches cards and calls
			// pageChanged.
			pages = new Panel();
			pages.setLayout( new CardLayout(5,5) );

			header = new CardSelector(pages,pageNames);
			header.setBackground( new Color(224,224,224) );
			header.addPageChangeListener(this);

			setLayout(new BorderLayout());
			add("North",header);
			add("Center",pages);

			methodChoice = new Choice();
			Panel methodCtrlp = new Panel();
			methodCtrlp.setLayout(new FlowLayout(FlowLayout.RIGHT));
			methodCtrlp.add(new Label("Select method and properties:"));
			methodCtrlp.add(methodChoice);
			methodProperties = new PropertySheet();
			Panel methodPanel = new Panel();
			methodPanel.setLayout(new BorderLayout(4,4));
			methodPanel.add("North",methodCtrlp);
			methodPanel.add("Center",methodProperties);
			pages.add ( pageNames[0], methodPanel );
	
			taskChoice = new Choice();
			Panel taskCtrlp = new Panel();
			taskCtrlp.setLayout(new FlowLayout(FlowLayout.RIGHT));
			taskCtrlp.add(new Label("Select task and properties:"));
			taskCtrlp.add(taskChoice);
			taskProperties = new PropertySheet();
			Panel taskPanel = new Panel();
			taskPanel.setLayout(new BorderLayout(4,4));
			taskPanel.add("North",taskCtrlp);
			taskPanel.add("Center",taskProperties);
			pages.add ( pageNames[1], taskPanel );

			// Unlike an AWT Choice, a JComboBox fires also when the item it shows is chosen again.
			analysisChoice = new JComboBox();
			analysisChoice.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					action(new Event(analysisChoice, Event.ACTION_EVENT, null), null);
				}
			});
			Panel analysisCtrlp = new Panel();
			analysisCtrlp.setLayout(new FlowLayout(FlowLayout.RIGHT));
			analysisCtrlp.add(new Label("Run analysis:"));
			analysisCtrlp.add(analysisChoice);
			Panel runCtrlp = new Panel();
			runCtrlp.setLayout( new GridLayout(1,3) );
			run = new Button("Run");
			pause = new Button("Pause");
			stop = new Button("Stop");
			runCtrlp.add(run);
			runCtrlp.add(pause);
			runCtrlp.add(stop);
			run.setForeground(Color.green);
			stop.setForeground(Color.red);
			resultProperties = new ResultSheet();
			Panel operationPanel = new Panel();
			operationPanel.setLayout(new BorderLayout(4,4));
			operationPanel.add("South",runCtrlp);
			operationPanel.add("North",analysisCtrlp);
			operationPanel.add("Center",resultProperties);
			pages.add ( pageNames[2], operationPanel );

			// Items are added in list order, so a choice's selected index also indexes the parsed
			// list it came from; action relies on this.
			loadClassChoice(methodChoice,parseClassList(methodNames));
			loadClassChoice(taskChoice,parseClassList(taskNames));
			loadClassChoice(analysisChoice,parseClassList(analysisNames));
			// Choosing the item already shown fires no event, so the first method and task are
			// chosen here.
			action(new Event(methodChoice, Event.ACTION_EVENT, null), null);
			action(new Event(taskChoice, Event.ACTION_EVENT, null), null);
			// The logo is created only after the two calls above, because action removes any logo
			// it finds.
			logo = new Logo(logoText);
			add("South",logo);

			enableControls();
		} catch ( Throwable e ) {
			// Any Throwable during setup, including a failed class load, replaces the whole applet
			// with an error label.
			haltApplet();
			new ErrorMessageBox("Initialization error", e ).show();
		}
	}

	/**
	 * Applet stop: ends a worker that is still running and drops the results.
	 */
	public void stop() {
		if ( minimizer != null ) {
			minimizer.stopMinimizer();
			minimizer = null;
		}
		if ( results != null ) {
			results.dispose();
			results = null;
		}
		enableControls();
	}

	// splits a '|'-separated list of class names
	protected static String[] parseClassList(String param) {
		// The first pass counts the entries so the array can be sized: "A|B" counts 2, an empty
		// string counts 0, and a trailing '|' adds none.
		int count = 0;
		for ( int i=0; i<param.length(); i++) {
			count++;
			i = param.indexOf('|',i);
			if ( i == -1 ) i = param.length();
		}
		
		int ii = 0;
		int i2 = 0;
		String result[] = new String[count];
		// The second pass cuts out the same pieces; "A||B" gives "A", "" and "B".
		for ( int i=0; i<param.length(); i++) {
			i2 = param.indexOf('|',i);
			if ( i2 == -1 ) i2 = param.length();
			String cls = param.substring(i,i2); 
			result[ii++] = cls;
			i = i2;
		}
		return result;
	}

	/**
	 * Only short names are shown; two classes with the same short name both appear, but
	 * completeClassName returns the first.
	 */
	protected static void loadClassChoice(Choice choice, String[] list) {
		for ( int i=0; i<list.length; i++ ) {
			String name = shortClassName(list[i]);
			choice.addItem(name);
		}
	}

	// A new model fires no action, as a Choice fires none when it is loaded.
	protected static void loadClassChoice(JComboBox choice, String[] list) {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		for ( int i=0; i<list.length; i++ ) {
			model.addElement(shortClassName(list[i]));
		}
		choice.setModel(model);
	}

	protected static void loadClassMenu(Menu menu, String[] list) {
		for ( int i=0; i<list.length; i++ ) {
			String name = shortClassName(list[i]);
			MenuItem mi = new MenuItem(name);
			menu.add(mi);
		}
	}

	/**
	 * Returns the text after the last dot, e.g. "lt.allerex.gmj.tasks.Sin" gives "Sin". A name without
	 * a dot is returned unchanged.
	 */
	protected final static String shortClassName(String classname) {
		if ( classname.indexOf('.') != -1 ) { 
			return classname.substring(classname.lastIndexOf('.')+1);
		} else {
			return classname;
	}	}

	/**
	 * Returns the first full name whose short form equals search, or null if none does.
	 */
	protected static String completeClassName(String search, String[] list) {
		for ( int i=0; i<list.length; i++) {
			String classname = list[i];
			if (search.equals(shortClassName(classname))) return classname;
		}
		return null;
	}

	/**
	 * The analyses given to the applet, then those that the task names and the list lacks.
	 */
	protected String analysisList() {
		String list = analysisNames;
		try {
			// A task that is not a TaskWithAnalyzers adds nothing.
			Class[] analyzers = (task instanceof TaskWithAnalyzers) ? ((TaskWithAnalyzers)task).analyzers() : new Class[0];
			// The list is re-parsed on each pass, so a short name already given or appended
			// earlier is not added again; with the default list, any analyzer named Spectrum is
			// skipped.
			for ( int i=0; i<analyzers.length; i++ )
				if (completeClassName(shortClassName(analyzers[i].getName()), parseClassList(list)) == null)
					list = list + "|" + analyzers[i].getName();
		} catch ( ClassNotFoundException e ) {
			// The names gathered so far are still returned.
			new ErrorMessageBox("Task analysis could not be found", e).show();
		}
		return list;
	}

	/**
	 * Called from the worker thread once run ends, whether it ended normally or failed.
	 */
	public void minimizationComplete() {
		minimizer = null;
		enableControls();
	}

	public void minimizerStateChanged() {
		enableControls();
	}

	public void enableControls () {
		// Run is enabled when no worker exists or the worker is paused, Pause only while a worker
		// runs, and Stop while one exists. The Method and Task pages are locked during a run, and
		// the Operation page needs both a method and a task.
		run.enable ( minimizer == null || (minimizer != null && minimizer.isSuspended()) );
		pause.enable ( minimizer != null && !minimizer.isSuspended() );
		stop.enable ( minimizer != null );
		analysisChoice.setEnabled(results!=null);
		header.enablePage(pageNames[0],minimizer == null);
		header.enablePage(pageNames[1],minimizer == null);
		header.enablePage(pageNames[2],method!=null && task!=null);
	}

	/**
	 * Any page switch drops the results, which disables analysis until the next Run builds a new
	 * set.
	 */
	public void pageChanged(int newPage) {
		if (results != null) {
			results.dispose();
			results = null;
			enableControls();
	}	}

    public boolean action(Event evt, Object what) {
		// The logo disappears on the first event handled.
		if ( logo != null ) {
			remove(logo);
			logo = null;
			validate();
		}
		if ( evt.target == methodChoice ) {
			// The selected index points into the same parse order that was used to fill the
			// choice.
			String methodName = parseClassList(methodNames)[methodChoice.getSelectedIndex()];
			method = (Method) methods.get(methodName);
			methodProperties.removeAll();
			method = null;
			if ( method == null ) {
				try {
					// The class needs a public no-argument constructor; on failure method stays
					// null, so enableControls disables the Operation page.
					method = (Method)Class.forName(methodName).newInstance();
					methods.put(methodName,method);
				} catch ( Exception exc ) {
					enableControls();
					new ErrorMessageBox("Method could not be initialized", exc).show();
					return false;
			}	}
			methodProperties.add(new Header("Property","Value"));
			// The method adds its own property rows below the header.
			method.customize(methodProperties);
			methodProperties.validate();
			enableControls();
		}
		if ( evt.target == taskChoice ) {
			String taskName = parseClassList(taskNames)[taskChoice.getSelectedIndex()];
			taskProperties.removeAll();
				task = null;
				try {
					task = (Task)Class.forName(taskName).newInstance();
				} catch ( Exception exc ) {
					enableControls();
					new ErrorMessageBox("Task could not be initialized", exc).show();
					return false;
			}
			taskProperties.add(new Header("Property","Value"));
			task.customize(taskProperties);
			// The domain's properties follow the task's own rows.
			task.domain().customize(taskProperties);
			taskProperties.validate();
			// The analysis list depends on the task, so it is reloaded for each new task.
			loadClassChoice(analysisChoice,parseClassList(analysisList()));
 			enableControls();
		}
		// This branch is tested first: with a worker present, Run resumes it and the next test no
		// longer matches.
		if ( evt.target == run && minimizer != null ) {
			minimizer.resumeMinimizer();
		}
		if ( evt.target == run && minimizer == null )  {
			// An existing set is reused; the Minimizer constructor clears its logs and tells the
			// ResultSheet to rebuild.
			if ( results == null ) {
				results = new ResultSet ( method, task );
				// The observer is added before the Minimizer sends newLog, so the sheet receives
				// that event.
				results.addObserver(resultProperties);
			}
			minimizer = new Minimizer ( this, results );
			minimizer.startMinimizer();
		}
		if ( evt.target == pause && minimizer != null ) {
			minimizer.suspendMinimizer();
		}
		// Stops the worker, clears it and updates the controls.
		if ( evt.target == stop ) {
			minimizer.stopMinimizer();
			minimizer = null;
			minimizerStateChanged();
		}
		if (evt.target == analysisChoice) {
			// analysisList is rebuilt from the current task, which gives the same order that was
			// loaded into the combo box when that task was chosen.
			String analysisName = parseClassList(analysisList())[analysisChoice.getSelectedIndex()];
			ResultAnalyzer analyser = null;
			try {
				analyser = (ResultAnalyzer)Class.forName(analysisName).newInstance();
				analyser.prepare(results);
			} catch ( Exception exc ) {
				// Only an analyzer that was actually created is disposed, since the failure may
				// come from prepare.
				if ( analyser != null ) analyser.dispose();
				enableControls();
				new ErrorMessageBox("Analysis could not be initialized", exc).show();
				return false;
		}	}
		// Always returns false, so the event is not marked as handled.
		return false;
    }

}
