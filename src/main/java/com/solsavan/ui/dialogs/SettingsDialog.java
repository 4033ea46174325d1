/*
 * Shows a modal settings dialog with three tabs. The Pack tab chooses whether packing stops after
 * a number of seconds or after a number of iterations. The Regional tab chooses a language from
 * every locale the runtime offers, and the View tab holds only a label. OK and Apply both copy the
 * controls into the static Settings fields and call Settings.apply(), and only OK then closes the
 * dialog. Cancel closes it without writing anything.
 */
package com.solsavan.ui.dialogs;

import com.solsavan.settings.Settings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

public class SettingsDialog extends JDialog implements ActionListener
{
	/**
	 * Instance fields initialize in textual order, so this array is filled before getLanguages
	 * runs for the languages field. The combo box index equals the index in this array.
	 */
	Locale[] locales = Locale.getAvailableLocales();	// all available languages
	
	JRadioButton limitPackTimeRadioButton = new JRadioButton("after");
	/**
	 * The allowed range is 1 to 864000 seconds, starting at Settings.stopTime. SpinnerNumberModel
	 * throws IllegalArgumentException if that starting value is outside the range.
	 */
	JSpinner limitPackTimeSpinner = new JSpinner(new SpinnerNumberModel(Settings.stopTime,1,24*3600*10,1));	// maximum time for packing in seconds
	JRadioButton limitPackIterationsRadioButton = new JRadioButton("after");
	/**
	 * The allowed range is 1 to 1,000,000,000 iterations, starting at Settings.stopIterations,
	 * with the same range rule.
	 */
	JSpinner limitPackIterationsSpinner = new JSpinner(new SpinnerNumberModel(Settings.stopIterations,1,1000000000,1));
	JCheckBox stopIfNotBetterResultFoundCheckBox = new JCheckBox("when no better result is found after given number of time or iterations", false);
	/**
	 * Built by getLanguages, with the entry for Settings.locale pre-selected.
	 */
	JComboBox languages = getLanguages();	// translation, which language to use

	JButton ok = new JButton(Settings.resources.getString("button.ok"));
	JButton cancel = new JButton(Settings.resources.getString("button.cancel"));
	JButton apply = new JButton(Settings.resources.getString("button.apply"));

	public SettingsDialog()
	{
		super(Settings.mainDialog, "Settings", true);

		ok.addActionListener(this);
		cancel.addActionListener(this);
		apply.addActionListener(this);

		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);
		buttons.add(apply);

		// prepare areas
		JPanel packPanel = new JPanel();
		// Three rows: the time limit, the iteration limit, and the checkbox.
		JPanel stopPackPanel = new JPanel(new GridLayout(3,1));
		JPanel stopPackTimePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel stopPackIterationsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		stopPackPanel.setBorder(new TitledBorder("Stop"));

		// The group allows at most one selected button. If Settings.stopCondition is neither 0 nor
		// 1, neither starts selected, and saving then writes 1.
		ButtonGroup group = new ButtonGroup();	// groups the radiobuttons
		group.add(limitPackTimeRadioButton);
		limitPackTimeRadioButton.setSelected(Settings.stopCondition == 0);
		group.add(limitPackIterationsRadioButton);
		limitPackIterationsRadioButton.setSelected(Settings.stopCondition==1);

		stopPackTimePanel.add(limitPackTimeRadioButton);
		stopPackTimePanel.add(limitPackTimeSpinner);
		stopPackTimePanel.add(new JLabel("seconds"));
		stopPackPanel.add(stopPackTimePanel);

		stopPackIterationsPanel.add(limitPackIterationsRadioButton);
		stopPackIterationsPanel.add(limitPackIterationsSpinner);
		stopPackIterationsPanel.add(new JLabel("iterations"));
		stopPackPanel.add(stopPackIterationsPanel);

		stopPackPanel.add(stopIfNotBetterResultFoundCheckBox);

		packPanel.add(stopPackPanel);

		// add regional settings
		JPanel regionalPanel = new JPanel();
		JPanel languagePanel = new JPanel(new GridLayout(1,2));
		languagePanel.add(new JLabel(Settings.resources.getString("label.language")));
		languagePanel.add(languages);
		regionalPanel.add(languagePanel);

		// add view settings
		JPanel viewPanel = new JPanel();
		// This panel holds only a label, so the View tab changes no setting.
		JPanel showWireframePanel = new JPanel(new GridLayout(1,2));
		showWireframePanel.add(new JLabel("Show wireframe container"));
		viewPanel.add(showWireframePanel);

		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.addTab("Pack", packPanel);
		tabbedPane.addTab("Regional settings", regionalPanel);
		tabbedPane.addTab("View", viewPanel);

		// add panel
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(tabbedPane, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);

		// other stuff
		setSize(500,500);
		Toolkit toolkit = this.getToolkit();
		Dimension dimension = toolkit.getScreenSize();
		setLocation((dimension.width - this.getSize().width)/2,(dimension.height - this.getSize().height)/2);
		// The dialog is modal, so the constructor blocks until OK or Cancel disposes it.
		setVisible(true);
	}

	/**
	 * handles clicked button
	 * @param e
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Every source other than Cancel, meaning OK or Apply, falls to the save branch.
		if(e.getSource()==cancel)
		{
			this.dispose();	// when cancel is pressed, close the dialog
		}
		else
		{
			// get settings
			Settings.locale = locales[languages.getSelectedIndex()]; // set locale
			// The combo box index maps straight back to the locale at the same position in
			// locales, so entries with the same display name still stay distinct.
			if(limitPackTimeRadioButton.isSelected())
			{
				Settings.stopCondition = 0;	// time: stop, when time is reached
			}
			else
			{
				Settings.stopCondition = 1;	// iteration: stop, when iterations are reached
			}
			// Both spinner values are saved whichever limit is chosen, so the inactive limit keeps
			// its edited value for later.
			Settings.stopTime = ((Number) limitPackTimeSpinner.getValue()).intValue();
			Settings.stopIterations = ((Number) limitPackIterationsSpinner.getValue()).intValue();

			// apply properties
			Settings.apply();

			// when OK dispose dialog
			if(e.getSource()==ok)
			{
				// Apply saves the settings but leaves the dialog open for further changes.
				this.dispose();
			}
		}
	}

	/**
	 * returns a combobox containing all available languages, with the current one pre-selected
	 * @return
	 */
	protected JComboBox getLanguages()
	{
		Vector langs = new Vector();
		// If no locale equals Settings.locale, the first entry is selected. If several matched,
		// the last match would win.
		int selected = 0;
		for(int i=0; i<locales.length; i++)
		{
			langs.add(locales[i].getDisplayName());	// get language
			if(locales[i].equals(Settings.locale))	// if selected one, then set as default selected language
			{
				selected = i;
			}
		}
		JComboBox combo = new JComboBox(langs);
		// The selected index lines up with locales, which actionPerformed relies on when it maps
		// the choice back.
		combo.setSelectedIndex(selected);	// default selection

		return  combo;
	}
}
