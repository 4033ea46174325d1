/*
 * Builds the analysis window and runs a timed search for placing rectangular patterns in an area.
 * Run starts a one-second countdown timer, and initData then parses the area size and the pattern
 * list and starts a worker thread. The worker keeps trying arrangements while the timer runs, then
 * hands its best layout to the drawing panel. Stop, or the countdown reaching zero, halts the
 * timer, which tells the worker to finish, and writes the starting time back into the field.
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
import lt.allerex.gmj.tasks.Cut;

public class cutAnalyser extends ResultFrame {

	DrawingPanel pnlMain;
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
	JLabel lblStatus;
	Cut taskCut;
	Domain domainCut;

	/**
	 * Percent weights that choose the worker's reordering strategy; the constructor overwrites
	 * these initial values.
	 */
	int m_iRandom= 50;
	int m_iBigest=30;
	int m_iSmallest=20;
	/**
	 * Its running state is the signal the worker polls to decide when to stop.
	 */
	public Timer timer;	//sekundes
    static final  int ONE_SECOND = 1000;

    private int myTime;

	public cutAnalyser() throws Exception {
		super("CutAnalyser");
		getContentPane().setLayout(new BorderLayout(20,20));
		pnlMain = new DrawingPanel();
		pnlMain.setBorder(BorderFactory.createLineBorder(Color.black));
		getContentPane().setBackground(pnlMain.getBackground());
		getContentPane().add(pnlMain,BorderLayout.CENTER);

		//Uzkraunam standartinius uzduoties domenus
		taskCut=Cut.getCut();
		domainCut=taskCut.domain();
		System.out.println(domainCut.defaultPoint.x[0]);
		System.out.println(domainCut.defaultPoint.x[1]);
		System.out.println(domainCut.defaultPoint.x[2]);
		// Elements 0, 1 and 2 of the task's default point become the random, biggest-first and
		// smallest-first weights, truncated to int.
		m_iRandom=(int)domainCut.defaultPoint.x[0];
		m_iBigest=(int)domainCut.defaultPoint.x[1];
		m_iSmallest=(int)domainCut.defaultPoint.x[2];

		//Formuojam dalis
		pnlRight = new JPanel();
		pnlRight.setLayout(new BoxLayout(pnlRight,BoxLayout.Y_AXIS));

		pnlSettings = new JPanel();
		pnlSettings.setLayout(new GridLayout(0,2));
		pnlSettings.add(new JLabel("Height: "));
		txtHeight = new JTextField("100");
		pnlSettings.add(txtHeight);
		pnlSettings.add(new JLabel("Widht: "));
		txtWidth = new JTextField("100");
		pnlSettings.add(txtWidth);
		pnlSettings.add(new JLabel("Time: "));
		txtTime = new JTextField("2");
		pnlSettings.add(txtTime);
		pnlSettings.setMaximumSize(new Dimension(400,200));
		pnlSettings.add(new JLabel(" "));
		pnlSettings.add(new JLabel(" "));
		pnlSettings.add(new JLabel("Size of patterns: "));
		pnlSettings.add(new JLabel(" xx ; yy"));
		
		pnlRight.add(pnlSettings, BorderLayout.EAST);

		txtData = new JTextArea();
		txtData.setLineWrap(true);
        txtData.setWrapStyleWord(true);
        areaScrollPane = new JScrollPane(txtData);
        areaScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		pnlRight.add(areaScrollPane,BorderLayout.EAST);
		
		pnlRight.add(new JLabel(" "));
		
		pnlButtons = new JPanel();
		pnlButtons.setLayout(new FlowLayout());
		btnClear = new JButton("Clear patterns");
		pnlButtons.add(btnClear);
		pnlButtons.setMaximumSize(new	Dimension(300,100));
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
			public void actionPerformed(ActionEvent e) {
				// The timer must be running before the worker starts, because the worker leaves
				// its loop as soon as it sees the timer stopped; the first tick comes a second
				// later, so initData still reads the unchanged time value.
				timer.start();
				lblStatus.setText("Please wait...");
				initData();
			}
		});

		btnClear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				txtData.setText("");
			}
		});

		btnStop.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				timer.stop();
				// Writing back the starting value lets the next Run reuse the same limit.
				txtTime.setText(""+myTime);
			}
		});


		// Counts the field down once per tick: with "2", the ticks set 1 and then 0, and at 0 the
		// timer stops and the field returns to 2, so the worker gets about two seconds.
		timer = new Timer (ONE_SECOND, new ActionListener(){
             public void actionPerformed(ActionEvent evt) {
					   //get the number of seconds from the text field
					   int seconds = Integer.parseInt (txtTime.getText ().trim ());
					   //decrease it by one
					   seconds--;
					   //set the value of the text field with the changed value
					   txtTime.setText (""+seconds);

					   if(seconds == 0){
						   timer.stop();
						   txtTime.setText(""+myTime);
					   }

           }
        });
	}

	/**
	 * When input is bad, the method shows a dialog and carries on with the value as it stands, so
	 * the worker is still started.
	 */
	public void initData(){
		//Variables for getting parameters

		//Plokstes
		Vector pPatterns = new Vector();

		//Plokste variables
		int nWidth = 0;
		int nHeight = 0;
		// The width carries over from the previous line when a line has no ';'.
		int nPidth = 0;
		boolean m_bUsed=false;

		//String help variable to form numbers
		String tempString = new String();
		String sConter = new String();

		//Initial time value, restored when the timer stops
		myTime = Integer.parseInt (txtTime.getText ().trim ());
	
		//Checking if Height  txtField not empty and have correct values
		try{
			String sHeight = txtHeight.getText().trim();
			if(sHeight.compareTo("") != 0)
				nHeight = Integer.parseInt(sHeight);
			// An empty field leaves 0, so this check also rejects empty input.
			if(nHeight <= 0) throw new NumberFormatException();
       	} catch(NumberFormatException e)
			{JOptionPane.showMessageDialog(null, "Bad Heigth parameter!","Error",JOptionPane.ERROR_MESSAGE);}
		//Checking if Widht  txtField not empty and have correct values
		try{
			String sWidth = txtWidth.getText().trim();
       		if(sWidth.compareTo("") != 0)
       			nWidth = Integer.parseInt(sWidth);
			if(nWidth <= 0) throw new NumberFormatException();
      	} catch(NumberFormatException e)
			{JOptionPane.showMessageDialog(null, "Bad Widht parameter!","Error",JOptionPane.ERROR_MESSAGE);}

		//Forming data for Patterns vector
		try{
		String ps = txtData.getText().trim();

		if(ps.compareTo("") != 0) {
		int i;
		// Digits build up in tempString; ';' ends a width, and a newline ends a height and creates
		// a pattern. For example, "10;20\n5;5" gives 10x20 with ID 5, and then, after the loop,
		// 5x5 with ID 9.
		for(i = 0;i<ps.length();i++){
			if(ps.charAt(i) == '\n'){
				tempString = tempString.trim();
				int nPheight = Integer.parseInt(tempString);
				tempString = "";
				// The newline's character index is used as the ID, which keeps IDs distinct; the
				// worker tells patterns apart by ID.
				Plokste p2 = new Plokste(0, 0, nPidth, nPheight, i, false);
				 pPatterns.addElement(p2);
			}else if(ps.charAt(i) == ';'){
				tempString = tempString.trim();
				nPidth = Integer.parseInt(tempString);
				tempString = "";
			}else{
				tempString += ps.charAt(i);
			}
		}
		// The text is trimmed, so its last line never ends in a newline and is turned into a
		// pattern here, with the text length as its ID.
		tempString = tempString.trim();
		int nPheight = Integer.parseInt(tempString);
		tempString = "";
		Plokste p3 = new Plokste(0, 0, nPidth, nPheight, (i), false);
		pPatterns.addElement(p3);

		}
		}
		catch(NumberFormatException e) {JOptionPane.showMessageDialog(null, "Mistake in Size of Patterns field","Error",JOptionPane.ERROR_MESSAGE);}

		// The origin is 0,0; the width and height values go into the constructor parameters named
		// bottom and right, in that order.
		worker w = new worker(this, 0, 0, nWidth, nHeight, pPatterns,m_iRandom,m_iBigest,m_iSmallest);
		w.start();


	}

	public void prepare(ResultRepository results) {
		super.prepare(results);
		// Registers this frame as an observer of the results repository and then shows it; the
		// three callbacks below do nothing.
		this.results.addObserver(this);
		
		this.show();
	}

	public void newResult(ResultRepository results) {
	}

	public void newProgressResult(ResultRepository results) {
	}

	public void finalResult(ResultRepository results) {
	}
}
