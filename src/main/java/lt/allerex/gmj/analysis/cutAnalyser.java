/*
 * Builds the cut analyser window: a drawing panel in the centre, and on the right the sheet
 * height, width and time fields, a text area of pattern sizes and the Clear, Run and Stop buttons.
 * The pattern text can be typed, loaded by inputFile or pasted through inputCB; both of those
 * write straight into this frame's fields. Run starts a one-second countdown on the Time field and
 * calls initData. initData parses the fields into Plokste objects and hands them, with three
 * values from the Cut domain's default point, to a new worker thread.
 */
package lt.allerex.gmj.analysis;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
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
	private JMenuItem krautMItem1, krautMItem2;

	private cutAnalyser mCl;
	private File file = null;

	DrawingPanel pnlMain;
	JTextField txtHeight, txtWidth, txtTime;
	JTextArea txtData;
	JScrollPane areaScrollPane;

	JPanel pnlRight;
	JPanel pnlSettings;
	JPanel pnlButtonsEXE;
	JPanel pnlButtons;

	JButton btnClear, btnRun, btnStop;

	JLabel lblStatus;
	Cut taskCut;
	Domain domainCut;

	/**
	 * These defaults are overwritten in the constructor by the first three coordinates of the
	 * domain's default point, and all three are passed to each worker.
	 */
	int m_iRandom = 50;
	int m_iBigest = 30;
	int m_iSmallest = 20;

	public Timer timer;
	static final int ONE_SECOND = 1000;
	/**
	 * Holds the Time value read when Run was pressed; it is written back to the field when the
	 * countdown reaches zero or Stop is pressed.
	 */
	private int myTime;
	
	public cutAnalyser() throws Exception{
		super("CutAnalyser");

		getContentPane().setLayout(new BorderLayout(20,20));

		pnlMain = new DrawingPanel();
		pnlMain.setBorder(BorderFactory.createLineBorder(Color.black));
		getContentPane().setBackground(pnlMain.getBackground());

		// add pnlMAin
		getContentPane().add(pnlMain, BorderLayout.CENTER);

		taskCut = Cut.getCut();
		domainCut = taskCut.domain();
		System.out.println(domainCut.defaultPoint.x[0]);
		System.out.println(domainCut.defaultPoint.x[1]);
		System.out.println(domainCut.defaultPoint.x[2]);
		// The casts drop any fractional part of the coordinates.
		m_iRandom = (int) domainCut.defaultPoint.x[0];
		m_iBigest = (int) domainCut.defaultPoint.x[1];
		m_iSmallest = (int) domainCut.defaultPoint.x[2];

		// add pnlRight
		pnlRight = new JPanel();
		pnlRight.setLayout(new BoxLayout(pnlRight, BoxLayout.Y_AXIS));

			//add pnlSettings
			pnlSettings = new JPanel();
			// Zero rows with two columns lets rows grow as labels and fields are added in pairs.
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

				pnlSettings.setMaximumSize(new Dimension(400, 200));

				// The two blank labels fill one whole row, keeping the following label pair
				// aligned.
				pnlSettings.add(new JLabel(" "));
				pnlSettings.add(new JLabel(" "));

				pnlSettings.add(new JLabel("Size of patterns: "));
				pnlSettings.add(new JLabel(" xx " + ";" +" yy"));

			pnlRight.add(pnlSettings, BorderLayout.EAST);

			// add data
			txtData = new JTextArea();
			txtData.setLineWrap(true);
			txtData.setWrapStyleWord(true);
			areaScrollPane = new JScrollPane(txtData);
			areaScrollPane.setVerticalScrollBarPolicy(
                    JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

			pnlRight.add(areaScrollPane, BorderLayout.EAST);
			pnlRight.add(new JLabel(" "));

			// add panel buttons
			pnlButtons = new JPanel();
			pnlButtons.setLayout(new FlowLayout());

				btnClear = new JButton("Clear patterns");
				pnlButtons.add(btnClear);

				pnlButtons.setMaximumSize(new Dimension(300, 100));
			pnlRight.add(pnlButtons);

			//add panel buttons Run-Stop
			pnlButtonsEXE = new JPanel();
			pnlButtonsEXE.setLayout(new FlowLayout());

				btnRun = new JButton("Run");
				btnRun.setForeground(Color.green);
				btnStop = new JButton("Stop");
				btnStop.setForeground(Color.red);
				pnlButtonsEXE.add(btnRun);
				pnlButtonsEXE.add(btnStop);
				pnlButtonsEXE.setMaximumSize(new Dimension(300, 100));
			pnlRight.add(pnlButtonsEXE);

		// add lblStatus
		lblStatus = new JLabel("Enter Size of Patterns and press Run..");

		getContentPane().add(pnlRight, BorderLayout.EAST);
		getContentPane().add(lblStatus, BorderLayout.SOUTH);

		//initialize list menu
		JMenu gMenu = new JMenu("Load data");

		//intialize main menu
		JMenuBar mainMenu = new JMenuBar();
		krautMItem1 = new JMenuItem("From file");
		gMenu.add(krautMItem1);
		krautMItem2 = new JMenuItem("From clipboard");
		gMenu.add(krautMItem2);
		mainMenu.add(gMenu);

		setJMenuBar(mainMenu);

		//current object
		mCl = this;

		//+++++++++++++++   ACTION LISTENERS   ++++++++++++++++++++++++++
        krautMItem1.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent pAE )
            {
                   // inputFile does all its loading inside its constructor, so the instance is not
                   // kept.
                   new inputFile(mCl);
            }
            });

		krautMItem2.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent pAE)
				{
					// The inputCB window writes into this frame's fields when its Close button is
					// pressed.
					inputCB In= new inputCB(mCl);
                    In.enableInputMethods(true);
                    In.setVisible(true);
				}
			});

		btnRun.addActionListener(new ActionListener()
			{
                public void actionPerformed(ActionEvent pAE)
                {
					// The countdown starts before initData checks the fields; initData stops it
					// again on any bad input.
					timer.start();
					lblStatus.setText("Please wait...");
					initData();
                }
            });

		btnClear.addActionListener(new ActionListener()
			{
                public void actionPerformed(ActionEvent pAE)
                {
					txtData.setText("");
                }
            });

		btnStop.addActionListener(new ActionListener()
			{
                public void actionPerformed(ActionEvent pAE)
                {
					// Only the countdown and the Time field are touched here.
					timer.stop();
					txtTime.setText("" + myTime); //restore time
                }
            });

		// Each tick lowers the Time field by one: with Time 2, the first tick shows 1 and the
		// second shows 0, which stops the timer and puts back the saved value 2.
		timer = new Timer(ONE_SECOND, new ActionListener() {
            public void actionPerformed(ActionEvent AE) {
                int k = Integer.parseInt(txtTime.getText().trim())-1;
                txtTime.setText("" + k);
                if(k == 0) {
                    timer.stop();
                    txtTime.setText("" + myTime);    //restore time
                }
            }
        });
	}

	/**
	 * These result callbacks are left empty, so results from the repository are not shown.
	 */
	public void finalResult(ResultRepository rep1) {}
    public void newProgressResult(ResultRepository rep) {}
    public void newResult(ResultRepository rep) {}

    /**
     * Reads sheet size and pattern list from the fields and starts a worker thread; bad input
     * stops the countdown and shows a dialog, and no worker is started.
     */
    public void initData(){
        Vector ptrns = new Vector();
        int width = 0, h = 0, len = 0, l = 0, height = 0;
        boolean b = false;
        String sTemp = new String();
        String sBuf = new String();
		Plokste pl;

		// Saved before the fields are checked, so Stop and the countdown can restore it.
		myTime = Integer.parseInt(txtTime.getText().trim());

		try {
			sTemp = txtHeight.getText().trim();
			// An empty field leaves the value at 0, which the next check rejects together with
			// negative numbers.
			if(sTemp.compareTo("")!=0)
				height = Integer.parseInt(sTemp);
			if(height<=0)
				throw new NumberFormatException();
		}
		catch(NumberFormatException e){
			timer.stop();
			JOptionPane.showMessageDialog(null,"Bad Heigth parameter!",
			"Error",JOptionPane.ERROR_MESSAGE);
			return;
		}
		try {
			sTemp = txtWidth.getText().trim();
			if(sTemp.compareTo("")!=0)
				width = Integer.parseInt(sTemp);
			if(width<=0)
				throw new NumberFormatException();
		}
		catch(NumberFormatException e){
			timer.stop();
			JOptionPane.showMessageDialog(null,"Bad Widht parameter!",
			"Error",JOptionPane.ERROR_MESSAGE);
			return;
		}

		try {
			// Each line is "width;height". For "10;20\n30;40" the ';' sets l to 10, the newline at
			// index 5 gives h 20 and a Plokste(0,0,10,20,5,false), and the last line is handled
			// after the loop with len 11.
			sTemp = txtData.getText().trim();
			if(sTemp.compareTo("")!=0){
				for(len = 0; len < sTemp.length(); len++){
					if(sTemp.charAt(len)!='\n')
					{
						if(sTemp.charAt(len)!=';')
						{
							sBuf += sTemp.charAt(len);
						}
						else
						{
							sBuf = sBuf.trim();
							// l keeps its value until the next ';', so a line with no ';' reuses
							// the width from the line before.
							l = Integer.parseInt(sBuf);
							sBuf = "";
						}
					}
					else
					{
						sBuf = sBuf.trim();
						h = Integer.parseInt(sBuf);
						sBuf = "";
						pl = new Plokste(0, 0, l, h, len, false);
						ptrns.addElement(pl);
					}
				}// end of for

				// Trimming removed any trailing newline, so the last line never reaches the
				// newline branch and is added here.
				sBuf = sBuf.trim();
				h = Integer.parseInt(sBuf);
				sBuf = "";
				pl = new Plokste(0, 0, l, h, len, false);
				ptrns.addElement(pl);
			}
		}
		catch(NumberFormatException ex2){
			timer.stop();
			JOptionPane.showMessageDialog(null,"Mistake in Size of Patterns field","Error",
			JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Height is passed before width; an empty pattern field still starts a worker, with an
		// empty list.
		worker w = new worker(this,0, 0, height, width,ptrns,
							  m_iRandom, m_iBigest, m_iSmallest);
		w.start();
    }

	/**
	 * Registers this frame as an observer of the inherited results before the window is shown.
	 */
	public void prepare(ResultRepository rep)
	{
		super.prepare( rep );
		results.addObserver(this);
		this.show();
	}
}
