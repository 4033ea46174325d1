/*
 * Runs a modal wizard for starting a new packing. The pages list always starts with a page listing
 * Settings.dataSources. Choosing a source replaces every later page with that source's config
 * pages. Back and Next move index through the list, and showHideComponents shows the current page
 * and the matching buttons. Next, or Finish on the last page, validates the chosen source, builds
 * a PackDialog and passes it to the main dialog.
 */
package com.solsavan.ui.dialogs;

import com.solsavan.data.PackingDataSource;
import com.solsavan.settings.Settings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class NewDialog extends JDialog implements ActionListener, ListSelectionListener
{
	JPanel centerPanel = new JPanel(new BorderLayout());
	JButton back = new JButton(Settings.resources.getString("button.back"));
	JButton next = new JButton(Settings.resources.getString("button.next"));
	JButton finish = new JButton(Settings.resources.getString("button.finish"));
	JButton cancel = new JButton(Settings.resources.getString("button.cancel"));
	/**
	 * Created inside generateFirstPage, and read by showHideComponents and handleNext, so the
	 * first page must be built before either runs.
	 */
	JList sourceList;
	Component firstPage;

	/**
	 * sets wchich page is current
	 */
	protected int index = 0;
	/**
	 * list of pages
	 */
	protected List pages = new ArrayList();

	public NewDialog()
	{
		super(Settings.mainDialog, "New", true);

		back.addActionListener(this);
		next.addActionListener(this);
		finish.addActionListener(this);
		cancel.addActionListener(this);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(back);
		buttons.add(next);
		buttons.add(finish);
		buttons.add(cancel);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(centerPanel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);

		// This must come before showHideComponents, because that method reads sourceList and would
		// otherwise find it null.
		firstPage = generateFirstPage();
		pages.add(firstPage);

		showHideComponents();

		setSize(600,400);
		Toolkit toolkit = this.getToolkit();
		Dimension dimension = toolkit.getScreenSize();
		setLocation((dimension.width - this.getSize().width)/2, (dimension.height - this.getSize().height)/2);
		// The dialog is modal, so this call blocks until the wizard is disposed by Cancel or by a
		// successful finish.
		setVisible(true);
	}

	/**
	 * Example: a source with two config pages gives pages.size() 3. At index 0 only Next shows; at
	 * index 2 Back shows, and Finish shows if a source is selected. With no config pages the first
	 * page is also the last, so Finish appears as soon as a source is picked.
	 */
	protected void showHideComponents()
	{
		back.setVisible(index!=0);
		next.setVisible(index<pages.size()-1);
		finish.setVisible(index==pages.size()-1 && sourceList.getSelectedValue()!=null);

		// The centre panel always holds exactly one page, replaced on every call, and revalidate
		// makes the new page lay out.
		centerPanel.removeAll();
		centerPanel.add((Component) pages.get(index));
		centerPanel.revalidate();
		getContentPane().repaint();
	}

	/**
	 * builds the page listing the available data sources
	 * @return
	 */
	protected Component generateFirstPage()
	{
		JPanel firstPage = new JPanel(new BorderLayout());
		firstPage.setBorder(new TitledBorder("Data sources"));

		sourceList = new JList(new Vector(Settings.dataSources));
		sourceList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		sourceList.addListSelectionListener(this);
		firstPage.add(new JScrollPane(sourceList), BorderLayout.CENTER);

		sourceList.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				// A double click acts like Next, which on the last page means it finishes the
				// wizard.
				if(e.getClickCount()==2)
				{
					handleNext();
				}
			}
		});

		return firstPage;
	}

	/**
	 * handles the click of the finish or next button.
	 */
	protected void handleNext()
	{
		// The method advances while later pages remain; only on the last page does it run the
		// finish path.
		if(index != pages.size()-1)
		{
			index++;
			showHideComponents();
		}
		else
		{
			PackingDataSource pds = (PackingDataSource) sourceList.getSelectedValue();
			try
			{
				// If validation throws, the exception message is shown, the wizard stays open and
				// the user can correct the config pages.
				pds.validateConfig();

				// generate the packdialog
				PackDialog pd = new PackDialog(pds.getTitle(),(PackingDataSource.PackingProblem) Settings.problems.get(0));
				// The view takes its title from the selected source but is built from the first
				// entry of Settings.problems. The main dialog receives it before this wizard is
				// disposed.
				Settings.mainDialog.newPacking(pd);
				this.dispose();
			}
			catch(Exception ex)
			{
				JOptionPane.showMessageDialog(this, ex.getMessage());
			}
		}
	}

	/**
	 * handles clicked button
	 * @param e
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Cancel disposes the wizard without touching Settings or creating a packing.
		if(e.getSource()==cancel)
		{
			this.dispose();	// when cancel is pressed, close the dialog
		}
		else if(e.getSource()==back)
		{
			// go to previous page
			if(index != 0)
			{
				index--;
				showHideComponents();
			}
		}
		else if(e.getSource()==next)
		{
			// Next and Finish share handleNext, so whether it advances or finishes depends on
			// index, not on which button was pressed.
			handleNext();
		}
		else if(e.getSource()==finish)
		{
			handleNext();
		}
	}

	/**
	 * rebuilds the pages for the selected data source
	 * @param e
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		// The first page is kept and all later pages are dropped, so config pages from a
		// previously selected source never remain; index is not changed here.
		pages.clear();	// clear pages
		pages.add(firstPage);
		// If the selection is cleared, only the first page remains and Finish is hidden.
		if(sourceList.getSelectedValue() != null)
		{
			PackingDataSource pds = (PackingDataSource) sourceList.getSelectedValue(); // get selected data source
			List configPanels = pds.getConfigPages();
			// A null list means the source has no extra pages, and it is treated like an empty
			// one.
			if(configPanels != null)
			{
				pages.addAll(configPanels); // add to page
			}
		}
		showHideComponents();
	}
}
