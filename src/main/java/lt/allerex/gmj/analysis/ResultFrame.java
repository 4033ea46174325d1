/*
 * Base for analysis windows that watch one result repository. prepare stores the repository, and
 * subclasses draw from it when the repository calls the observer methods. Closing the window
 * unregisters the frame before disposing it, and a disposed repository disposes the frame.
 */
package lt.allerex.gmj.analysis;

import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import lt.allerex.gmj.ResultObserver;
import lt.allerex.gmj.ResultRepository;

/**
 * Abstract result analyzer in a JFrame.
 * @see lt.allerex.gmj.analysis.ResultAnalyzer 
 * @see javax.swing.JFrame 
 */
public abstract class ResultFrame extends JFrame implements ResultAnalyzer, ResultObserver
{
	/**
	 * results for the analyzed run
	 */
	protected ResultRepository results = null;

	public ResultFrame(String title)
	{
		super(title);

		// Swing does not dispose the window on close, so the listener below can remove the
		// observer first; prepare must already have set results.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				results.removeObserver(ResultFrame.this);
				dispose();
			}
		});
		
		setFont(new Font("dialog", Font.PLAIN, 10));
		setSize(400,300);
	}


	
	/*
	 * @see lt.allerex.gmj.analysis.ResultAnalyzer#prepare()
	 */
	public void prepare(ResultRepository log)
	{
		results = log;
	}

	
	public synchronized void logStarted(ResultRepository log) {
		// synchronized to serialize with subclass chart updates
		repaint();
	}

	public void logDisposed(ResultRepository log) {
		dispose();
	}

	public abstract void newResult(ResultRepository log);
	public abstract void newProgressResult(ResultRepository log);
	public abstract void finalResult(ResultRepository log);
}
