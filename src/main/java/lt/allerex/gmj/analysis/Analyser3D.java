package lt.allerex.gmj.analysis;

import com.plugin.PluginManager;

import lt.allerex.gmj.ResultRepository;

public class Analyser3D extends ResultFrame
{	
	private ResultRepository resultRep;

	/**
	 * A method which is called whenever a new Result
	 * has been generated.
	 */
	public void newResult(ResultRepository resultRep)
	{
		System.out.println("new");
	}
	
	/**
	 * A method which is called whenever the final Result
	 * has been generated.
	 */
	public void finalResult(ResultRepository resultRep)
	{
		this.resultRep=resultRep;
		System.out.println("final");
	}
	
	/**
	 * A method which is called whenever a ProgressResult
	 * has been generated.
	 */
	public void newProgressResult(ResultRepository resultRep)
	{
		System.out.println("progress");
	}
	
	/**
	 * Reads the cutting parameters from the last result and
	 * starts the plugin manager with them.
	 */
	public void prepare(ResultRepository resultRep)
	{
		super.prepare(resultRep);
		
		this.resultRep=resultRep;
		
		int cut_width, cut_length, length, width, demand;
		// Parameters are read by position from the last result's point: 0 cut width, 1 cut length,
		// 2 length, 3 width, 4 demand. The int cast drops any fraction.
		cut_width = (int)this.resultRep.lastResult().point.x[0];
		cut_length = (int)this.resultRep.lastResult().point.x[1];
		length = (int)this.resultRep.lastResult().point.x[2];
		width = (int)this.resultRep.lastResult().point.x[3];
		demand = (int)this.resultRep.lastResult().point.x[4];
		
		// Add this instance of Analyzer to be an observer of the given ResultRepository
		this.results.addObserver(this);
		
		// The five values are passed in the order they were read.
		PluginManager m_Plugins = new PluginManager(cut_width, cut_length, length, width, demand);
		m_Plugins.start();

		// The frame is shown only after the plugin manager has been started.
		show();
	}
	
	public Analyser3D()
	{
		super("CutAnalyser");
	}

}
