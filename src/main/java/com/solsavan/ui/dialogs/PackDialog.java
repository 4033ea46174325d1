/*
 * Shows one packing problem in nested split panes. The left side holds tables of its containers
 * and objects; the right side holds a preview of the packed container above a statistics table.
 * The constructor creates a PackingAlgorithm and a PackingTask tied to this view, and fills the
 * fixed statistics rows. startPacking sets absolute time and iteration limits, records five greedy
 * baselines, then unstops the task. Each run call makes one layered packing pass and calls
 * stopPacking once a limit is hit or the packing is complete. All progress goes through the shared
 * stats array behind statsTable.
 */
package com.solsavan.ui.dialogs;

import com.solsavan.data.PackingDataSource;
import com.solsavan.geom.RectObject;
import com.solsavan.packing.PackingAlgorithm;
import com.solsavan.settings.Settings;
import com.solsavan.ui.component.ContainerPreviewPanel;
import com.solsavan.ui.tables.PackingObjectTable;
import com.solsavan.util.PackingTask;
import com.solsavan.util.Tools;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

public class PackDialog extends JSplitPane implements Runnable
{
	// statistic options
	long maxTime;
	/**
	 * maxTime and maxIterations are absolute limits compared against the task's running totals.
	 * They are set anew by each startPacking call.
	 */
	int maxIterations;
	/**
	 * The volume of the first container, used as the denominator of every percentage in the table.
	 */
	long volumeTotal;
	/**
	 * Column 0 holds fixed labels and column 1 holds values. Rows 0-3 are refreshed by
	 * updateStatus, rows 4-5 are set once in the constructor, and rows 6-10 are set by
	 * startPacking. statsTable is built directly from this array and is told to redraw after each
	 * update.
	 */
	Object[][] stats = new Object[11][2];
	{
		stats[0][0] = "iteration";
		stats[1][0] = "time";
		stats[2][0] = "packed objects";
		stats[3][0] = "packed volume";
		stats[4][0] = "total object volume";
		stats[5][0] = "different objects types";
		stats[6][0] = "Max-Dimension";
		stats[7][0] = "Max-Value";
		stats[8][0] = "Max-Ratio";
		stats[9][0] = "Max-Min";
		stats[10][0] = "Monte-Carlo";
	}


	// graphical components
	ContainerPreviewPanel packedPanel;
	JTable containersTable;
	JTable objectsTable;
	JTable statsTable;

	public JSplitPane leftPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	public JSplitPane rightPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

	// settings
	PackingTask packingTask;

	// packing
	PackingAlgorithm packingAlgorithm;
	/**
	 * Collects the problem's objects whose getStart(0) is not Integer.MIN_VALUE, the value the
	 * code uses to mark an unset start.
	 */
	List loadedResult = new ArrayList();
	String title;

	/**
	 * Builds the view for packing the given problem
	 * @param title
	 * @param problem
	 */
	public PackDialog(String title, PackingDataSource.PackingProblem problem)
	{
		super(JSplitPane.HORIZONTAL_SPLIT);
		setOneTouchExpandable(true);

		leftPanel.setOneTouchExpandable(true);
		rightPanel.setOneTouchExpandable(true);

		this.title = title;

		// The five criterion settings are passed in a fixed order: dimension, volume, ratio,
		// min-max, random.
		packingAlgorithm = new PackingAlgorithm(problem, new int[]{Settings.byDimmension, Settings.byVolume, Settings.byRatio, Settings.byMinMax,Settings.byRandom});

		JPanel statisticsPanel = new JPanel(new BorderLayout());
		JPanel packedContainerPanel = new JPanel(new BorderLayout());

		rightPanel.setTopComponent(packedContainerPanel);
		rightPanel.setBottomComponent(statisticsPanel);

		this.setLeftComponent(leftPanel);
		this.setRightComponent(rightPanel);

		// Only the first container is used, both for the preview size and for volumeTotal.
		RectObject container = (RectObject) problem.getContainers().get(0);
		packedPanel = new ContainerPreviewPanel(container.getMaxDim());
		volumeTotal = container.getVolume();
		// Example: an objects volume of 600 in a container of 1000 shows "600 (…)", with 0.6
		// formatted by Tools.percentFormat.
		stats[4][1] = new Long(packingAlgorithm.getObjectsVolume()) + " (" + Tools.percentFormat.format((packingAlgorithm.getObjectsVolume()/(double) volumeTotal)) + ")";
		stats[5][1] = new Integer(problem.getClassCount());


		// all stuff around JTable
		JScrollPane containersPane = new JScrollPane(containersTable = new PackingObjectTable(problem.getContainers()));
		containersPane.setBorder(new TitledBorder("Containers (" + problem.getContainers().size() + ")"));
		leftPanel.setTopComponent(containersPane);

		JScrollPane objectsPane = new JScrollPane(objectsTable = new PackingObjectTable(problem.getObjects()));
		objectsPane.setBorder(new TitledBorder("Objects to pack (" + problem.getObjects().size() + ")"));
		leftPanel.setBottomComponent(objectsPane);

		statisticsPanel.setBorder(new TitledBorder("Progress & Statistics"));
		statisticsPanel.add(new JScrollPane(statsTable = new JTable(stats, new Object[]{"Parameter", "Value"})));

		packedContainerPanel.setBorder(new TitledBorder("Packed container"));
		packedContainerPanel.add(packedPanel, BorderLayout.CENTER);

		// The task gets this view, which is Runnable. Its iteration count and run time drive both
		// the stop limits and the time and iteration rows.
		packingTask = new PackingTask(this);

		for(int i=0;i<packingAlgorithm.getProblem().getObjects().size(); i++)
		{
			RectObject actObject = (RectObject) packingAlgorithm.getProblem().getObjects().get(i);
			// Objects with a set start are collected in problem order.
			if(actObject.getStart(0)!=Integer.MIN_VALUE)
			{
				loadedResult.add(actObject);
			}
		}
		
		setVisible(true);
	}

	/**
	 * Prepares algorithm and starts the task
	 */
	public void startPacking()
	{
		// The limits are relative to the task's current totals, so a resumed run gets a fresh
		// budget. Example: at 5000 ms with stopTime 10, maxTime is 15000; at iteration 40 with
		// stopIterations 100, maxIterations is 140.
		maxTime = packingTask.getRunTime() + Settings.stopTime * 1000;
		maxIterations = packingTask.getIteration() + Settings.stopIterations;

		// get the stats
		long byValue = packingAlgorithm.packGreedy(packingAlgorithm.chooseObjectByGivenDimCriterion);
		// Each greedy run returns a packed volume that is written as "value of total (percent)".
		// The five runs execute one after another, before the task is unstopped.
		stats[6][1] = byValue + " of " + volumeTotal
                + " (" + Tools.percentFormat.format(byValue / (double) volumeTotal) + ")";

		byValue = packingAlgorithm.packGreedy(packingAlgorithm.chooseLargestVolumeObjectCriterion);
		stats[7][1] = byValue + " of " + volumeTotal
                + " (" + Tools.percentFormat.format(byValue / (double) volumeTotal) + ")";

        byValue = packingAlgorithm.packGreedy(packingAlgorithm.chooseMaxRatioObjectCriterion);
		stats[8][1] = byValue + " of " + volumeTotal
                + " (" + Tools.percentFormat.format(byValue / (double) volumeTotal) + ")";

		byValue = packingAlgorithm.packGreedy(packingAlgorithm.chooseMaxMinObjectCriterion);
		stats[9][1] = byValue + " of " + volumeTotal
                + " (" + Tools.percentFormat.format(byValue / (double) volumeTotal) + ")";

		byValue = packingAlgorithm.packGreedy(packingAlgorithm.chooseRandomObjectCriterion);
		stats[10][1] = byValue + " of " + volumeTotal
                + " (" + Tools.percentFormat.format(byValue / (double) volumeTotal) + ")";

		updateStatus();


		// The task is unstopped last, so the limits and baselines are ready before any iteration
		// runs.
		packingTask.setStopped(false);
	}

	/**
	 * Stops the packing process
	 */
	public void stopPacking()
	{
		// The task is stopped first, so no further pass changes the best packing while the preview
		// is built from it.
		packingTask.setStopped(true);

		// show last result
		packedPanel.initialize((RectObject) packingAlgorithm.getProblem().getContainers().get(0), packingAlgorithm.getBestPacking());
		updateStatus();				// update status

		// workaround... ; repaints all
		Rectangle temp = this.getBounds();
		// getBounds returns a copy, so temp keeps the original size. Shrinking the height by one
		// pixel and then restoring it forces the split panes to lay out and repaint again.
		Rectangle temp2 = this.getBounds();
		temp2.setSize(temp2.getSize().width,temp2.getSize().height-1);
		this.setBounds(temp2);
		this.setBounds(temp);
	}

	/**
	 * updates the status text and fires statistical data to view
	 */
	protected void updateStatus()
	{
		long volume = 0;
		// Example: a best packing of objects with volumes 100, 200 and 50 gives volume 350.
		for(int i=0; i<packingAlgorithm.getBestPacking().size(); i++)
		{
			volume += ((RectObject) packingAlgorithm.getBestPacking().get(i)).getVolume();
		}

		stats[0][1] = new Integer(packingTask.getIteration());
		// Run time is kept in milliseconds; 12345 ms is shown as 12.345 formatted by
		// Tools.flonumFormat, followed by "seconds".
		stats[1][1] = Tools.flonumFormat.format(packingTask.getRunTime() / (double) 1000) + " seconds";
		// Example: 7 of 10 objects packed shows "7 of 10" with 0.7 as a percentage.
		stats[2][1] = packingAlgorithm.getBestPacking().size() + " of " + packingAlgorithm.getProblem().getObjects().size() + " (" + Tools.percentFormat.format(packingAlgorithm.getBestPacking().size() / (double) packingAlgorithm.getProblem().getObjects().size()) + ")";
		stats[3][1] = volume + " of " + volumeTotal + " (" + Tools.percentFormat.format(volume / (double) volumeTotal) + ")";

		((AbstractTableModel) statsTable.getModel()).fireTableDataChanged();	// inform table

	}

	/**
	 * represents the packing dialog
	 * @return
	 */
	public String toString()
	{
		// Returns the data source title given at construction, so any list showing this view
		// displays that title.
		return title;
    }

	/**
	 * when a proccess is executed
	 */
	public void run()
	{
		// The status is refreshed before the pass and again after it, so the table shows both the
		// state entering a pass and its result.
		updateStatus();         // show updated status

		// pack with layers
		packingAlgorithm.layerChooserByObjDims.reset();	 // reset to standard;
		// The chooser is reset before every pass, so each call starts from its standard state
		// rather than from where the previous pass left it.
		packingAlgorithm.packUsingLayers(packingAlgorithm.layerChooserByObjDims, 1000);


		// process will be stopped, when stop condition is reached eg. 'iterations > 100'
		if((Settings.stopCondition==0 && packingTask.getRunTime() >= maxTime) ||
				(Settings.stopCondition==1 && packingTask.getIteration() >= maxIterations) ||
				packingAlgorithm.getBestPacking().size() == packingAlgorithm.getProblem().getObjects().size() ||
				packingAlgorithm.getBestValue() == volumeTotal )
		{
			// Only the limit chosen by stopCondition applies (0 for time, 1 for iterations). The
			// two fill checks always apply: every object packed, or a best value equal to the
			// container volume. Example: with stopCondition 1 and maxIterations 140, the pass that
			// reaches iteration 140 stops the task.
			stopPacking();
		}

		// This runs after a possible stopPacking, so a final pass also leaves up-to-date figures.
		updateStatus();         // update status
	}
}
