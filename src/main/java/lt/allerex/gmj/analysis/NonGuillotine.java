/*
 * Parses a sheet height and width, a countdown time and a list of pattern sizes from a Swing
 * window when Run is pressed, and hands them to a TabuSearch together with four values that
 * prepare copies from the last result's point. A one-second Swing Timer decrements the Time field,
 * and Stop or a zero reading restores the start value held in myTime. Until prepare runs,
 * iteracijos, ts_min, ts_max and aspiracija are 0 and are passed on as such. The observer
 * callbacks print a word and do nothing else.
 */
package lt.allerex.gmj.analysis;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.ResultRepository;
import lt.allerex.gmj.tasks.TabuSearch;

public class NonGuillotine extends ResultFrame{

  public DrawingPanel pnlMain;

  JTextField txtHeight; 
  JTextField txtWidth;
  JTextField txtTime; 
  
  JTextArea txtData;
  JScrollPane areaScrollPane;

  JPanel pnlRight;
  JPanel pnlSettings;
  JPanel pnlButtonsEXE;
  JPanel pnlButtons;

  JButton btnClear;
  JButton btnRun;
  JButton btnStop;
  
  public JLabel lblStatus;

  Domain domainCut;
  int m_iRandom = 50;
  int m_iBigest = 30;
  int m_iSmallest = 20;
  
  /**
   * These four come from coordinates 0 to 3 of the last result's point in prepare, truncated to
   * int.
   */
  int iteracijos;
  int ts_min;
  int ts_max;
  int aspiracija;
  
  public Timer timer;
  static final int ONE_SECOND = 1000;
  
  /**
   * Start value of the countdown, saved by initData and restored by Stop and by the tick that
   * reaches zero.
   */
  private int myTime;
  
  public NonGuillotine() throws Exception 
  {
		super("CutAnalyser");

		getContentPane().setLayout( new BorderLayout(20, 20) );

		pnlMain = new DrawingPanel();
		pnlMain.setBorder(BorderFactory.createLineBorder(Color.black));

		getContentPane().setBackground(pnlMain.getBackground());
		getContentPane().add(pnlMain, BorderLayout.CENTER);
		
		pnlRight = new JPanel();
		pnlRight.setLayout(new BoxLayout(pnlRight, BoxLayout.Y_AXIS));

		pnlSettings = new JPanel();
		pnlSettings.setLayout(new GridLayout(0, 2));
		pnlSettings.add(new JLabel("Height: "));
		txtHeight = new JTextField("100");
		pnlSettings.add(txtHeight);
		pnlSettings.add(new JLabel("Widht: ") );
		txtWidth = new JTextField("100");
		pnlSettings.add(txtWidth);
		pnlSettings.add(new JLabel("Time: ") );
		txtTime = new JTextField("2");
		pnlSettings.add(txtTime);
		
		pnlSettings.setMaximumSize(new Dimension(400, 200));
		pnlSettings.add(new JLabel(" ") );
		pnlSettings.add(new JLabel(" ") );
		pnlSettings.add(new JLabel("Size of patterns: ") );
		pnlSettings.add(new JLabel(" xx ; yy") );
		pnlRight.add(pnlSettings, BorderLayout.EAST);

		txtData = new JTextArea();
 		txtData.setLineWrap(true);
 		txtData.setWrapStyleWord(true);
		areaScrollPane = new JScrollPane(txtData);
		areaScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		pnlRight.add(areaScrollPane, BorderLayout.EAST);

		pnlRight.add(new JLabel(" ") );

		pnlButtons = new JPanel();
		pnlButtons.setLayout(new FlowLayout());
		btnClear = new JButton("Clear patterns");
		pnlButtons.add(btnClear);
		pnlButtons.setMaximumSize(new Dimension(300,100));
		pnlRight.add(pnlButtons);

		pnlButtonsEXE = new JPanel();
		pnlButtonsEXE.setLayout(new FlowLayout());
		
		btnRun = new JButton("Run");
		btnRun.setForeground(Color.green);
		btnStop = new JButton("Stop");
		btnStop.setForeground(Color.red);
		
		pnlButtonsEXE.add(btnRun);
		pnlButtonsEXE.add(btnStop);
		pnlButtonsEXE.setMaximumSize(new Dimension(300,100));
		pnlRight.add(pnlButtonsEXE);

		lblStatus = new JLabel("Enter Size of Patterns and press Run..");

		getContentPane().add(pnlRight, BorderLayout.EAST);
		getContentPane().add(lblStatus, BorderLayout.SOUTH);

		btnRun.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) 
			{
				// The timer runs before initData validates; every error branch there stops it.
				timer.start();
				lblStatus.setText("Please wait...");
				initData();
			}
		});

		btnClear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) 
			{
				txtData.setText("");
			}
		});
		
		btnStop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) 
			{
				timer.stop();
				txtTime.setText(""+myTime);
			}
		});
		
		// counts the time field down once per second and restores it at zero
		timer = new Timer(ONE_SECOND, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each tick parses the field, so typing into it changes the remaining count; a
				// start of 2 stops after two ticks and shows 2 again.
				int seconds = Integer.parseInt(txtTime.getText().trim());
				txtTime.setText(""+(--seconds));
				if(seconds==0)
				{
					timer.stop();
					txtTime.setText(""+myTime);
				}
			}
		});
	}
  
  /**
   * Parses and checks the inputs, then starts TabuSearch; any bad field stops the countdown, opens
   * an error dialog and returns early.
   */
  public void initData()
  {
		Vector patterns = new Vector();
		int iHeight = 0;
		int iWide = 0;
		int iPlHeight = 0;
		int iPlWidth = 0;
		// Origin passed to each Plokste and to TabuSearch; never changed here.
		int x = 0;
		int y = 0;
		
		String str = new String();
		String sTemp = new String();
		myTime = Integer.parseInt(txtTime.getText().trim());
		try
		{
			str = txtHeight.getText().trim();
			// An empty field keeps 0, so it fails the positivity check just as unparsable text
			// does.
			if (str.compareTo("") != 0 ) iHeight = Integer.parseInt(str);
			// An empty or non-positive height raises the same error as unparsable text. After the
			// message the countdown is stopped and nothing is started.
			if (iHeight <= 0) throw new NumberFormatException();
		}
		catch(NumberFormatException exc)
		{
			timer.stop();
			JOptionPane.showMessageDialog(null, "Bad Heigth parameter!", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		try
		{
			str = txtWidth.getText().trim();
			if (str.compareTo("") != 0 ) iWide = Integer.parseInt(str);
			if (iWide <= 0) throw new NumberFormatException();
		}
		catch(NumberFormatException exc)
		{
			timer.stop();
			JOptionPane.showMessageDialog(null, "Bad Widht parameter!", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		try
		{
			// each line holds "height;width" of one pattern
			str = txtData.getText().trim();
			if (str.compareTo("") != 0 )
			{
				int i;
				// Example "5;8\n7;3": ';' at index 1 makes 5 the height, the newline at index 3
				// makes 8 the width and stores a pattern with index 3, and "3" is left in sTemp at
				// the end. Without ';' a line keeps the last height; a blank line throws on
				// parseInt("").
				for ( i = 0; i < str.length(); i++)
				{
					if (str.charAt(i) != '\n')
					{				
						if(str.charAt(i) != ';') 
							{
								sTemp += str.charAt(i);
							}
						else
						{
								iPlHeight = Integer.parseInt(sTemp.trim());
								sTemp = "";
						}
					}
					else
					{
						iPlWidth = Integer.parseInt(sTemp.trim());
						sTemp = "";
						patterns.add(new Plokste(x, y, iPlHeight, iPlWidth, i, false));
					}
				}	
				// The trimmed text ends without a newline, so its last pattern is added here; in
				// the example, height 7, width 3 and index 7, the text length.
				iPlWidth = Integer.parseInt(sTemp.trim());
				sTemp = "";
				patterns.add(new Plokste(x, y, iPlHeight, iPlWidth, i, false));
			}
		}
	catch(NumberFormatException exc){timer.stop(); JOptionPane.showMessageDialog(null, "Mistake in Size of Patterns field", "Error", JOptionPane.ERROR_MESSAGE); return;}
		
	// Argument order here is width before height, the reverse of how the fields are read above;
	// the frame itself is passed last.
	TabuSearch ts = new TabuSearch(ts_min, ts_max, aspiracija,  iteracijos, x, y, iWide, iHeight, patterns, this);
	ts.start();
  }
  
  /**
	 * Is called when the final Result has been generated.
   */
  public void finalResult(ResultRepository resultRep)
  {
	  // Observer hook; it only prints.
	  System.out.println("final");
  }
  
  /**
	 * Is called when a ProgressResult has been generated.
   */
  public void newProgressResult(ResultRepository resultRep)
  {
	  System.out.println("progress");
  }
  
  /**
	 * Is called when a Result has been generated.
   */
  public void newResult(ResultRepository resultRep)
  {
	  System.out.println("new");
  }
  
  public void prepare(ResultRepository resultRep)
  {
		// Needs a last result whose point has at least four coordinates; a shorter array makes the
		// reads below fail.
		super.prepare(resultRep);
		//Task veikla
		iteracijos = (int)resultRep.lastResult().point.x[0];
		ts_min = (int)resultRep.lastResult().point.x[1];
		ts_max = (int)resultRep.lastResult().point.x[2];
		aspiracija = (int)resultRep.lastResult().point.x[3];
		
		// Observes the inherited results field rather than the argument, and only then shows the
		// frame.
		results.addObserver(this);
		show();
  }
}
