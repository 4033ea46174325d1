/*
 * Builds a window that shows the current Tvarka schedule as editable text and lets the user count
 * gaps or save the text to the server, a local file or the clipboard. The constructor takes the
 * shared Tvarka, builds the top, centre and bottom panels, and fills three status labels from its
 * iteration counters. prepare adds the frame as an observer of the result repository. The
 * newResult and newProgressResult callbacks update the labels and, unless Freeze is ticked, refill
 * the TvarkaPanel from Tvarka. actionPerformed handles button clicks by their labels, and
 * itemStateChanged rebuilds the top panel.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultRepository;
import lt.allerex.gmj.analysis.ResultFrame;

import netscape.security.PrivilegeManager;

public class TvarkaAnalyser 
    extends    ResultFrame 
    implements ActionListener, ItemListener
{

    /**
     * Button labels double as action commands, so actionPerformed matches these exact strings;
     * changing a label's text changes the command too.
     */
    private static final String CMD_SHOW_ALL_SHEDULE_SAVE_METHODS = "Show All Shedule Save Methods";
    private static final String CMD_FREEZE_SHEDULE = "Freeze";
    private static final String CMD_COPY_TO_CLIPBOARD = "Copy shedule to clipboard";
    private static final String CMD_SAVE_TO_SERVER = "Save shedule to server and view";
    private static final String CMD_SAVE_TO_FILE = "Save shedule to file";
    private static final String CMD_FILE = "File";
    private static final String CMD_SAVE = "Save";
    private static final String CMD_COUNT = "Count";
    private static final String CMD_REFRESH = "Refresh";
    private static final String CMD_HELP = "Help...";
    private static final String CMD_ABOUT = "About...";

    /**
     * oLabel1 shows the last result, oLabel2 the latest progress result, and oLabel3 the result
     * currently shown in the text panel.
     */
    protected Label oLabel1;
    protected Label oLabel2;
    protected Label oLabel3;
    protected Checkbox oFreeze;
    protected TextField oFile;
    protected Checkbox ShowAllSheduleSaveMethods;
    
    protected TvarkaPanel fields;
    
    protected Label label; 
    private Tvarka gTvarka=null;
    
    Panel pTop=null;
    Panel pCenter=null;
    Panel pBottom=null;
    
    /**
     * These flags decide which save buttons the top panel shows, and every CreateTopPanel call
     * recomputes them.
     */
    boolean    need_save_to_server  ;
    boolean    need_save_to_file  ;
    boolean    need_copy_paste  ;
    boolean show_all_shedule_save_methods = false;
    
/**
 * Constructor.
 */
public TvarkaAnalyser() throws Exception
  {
    super("TvarkaAnalyser");
    oLabel1=new Label("  ");
    oLabel2=new Label("  ");
    oLabel3=new Label("  ");
    setTvarka(Tvarka.getTvarka());
    if(getTvarka() == null ){
      GlobalTools.showError("Error: You must create Tvarka object first.");
    }
    setBackground(Color.lightGray);
    setLayout(new BorderLayout());
    // The three labels must exist before CreateTopPanel, which adds them to its last row; their
    // text is set afterwards.
    CreateTopPanel();
    CreateCenterPanel();
    CreateBottomPanel();

     oLabel1.setText("Last(" + Integer.toString(getTvarka().curriter) + ")=" + Double.toString(getTvarka().currresult));
     oLabel2.setText("Progress(" + Integer.toString(getTvarka().bestiter) + ")=" + Double.toString(getTvarka().bestresult));
     oLabel3.setText("Displayed(" + Integer.toString(getTvarka().bestiter) + ")=" + Double.toString(getTvarka().bestresult));
}

/**
* Add "\r\n" string instead of "\n" character, which output by default.
*/
public
String AddLineEnds(String s)
{
    // Copies the string one character at a time and replaces each '\n' with "\r\n", so "a\nb"
    // becomes "a\r\nb"; an empty string gives an empty result.
    String sRes="";
    for(int i=0;i<s.length();i++)
    {
      char c=s.charAt(i);
      String s2=s.substring(i,i+1);
      if(c=='\n') s2= "\r\n";
      sRes=sRes+s2;
    }
  return sRes; 
}

public void CreateBottomPanel(){
    Button btn=null;
    if(pBottom!=null) remove(pBottom);
    pBottom=new Panel();
    pBottom.setLayout(new GridLayout(1, 4));

	btn = new Button(CMD_COUNT);
	btn.addActionListener(this);
	pBottom.add(btn);

	btn = new Button(CMD_REFRESH);
	btn.addActionListener(this);
	pBottom.add(btn);

	btn = new Button(CMD_HELP );
	btn.addActionListener(this);
	pBottom.add(btn);

	btn = new Button(CMD_ABOUT);
	btn.addActionListener(this);
	pBottom.add(btn);

    add(pBottom,BorderLayout.SOUTH);
    show();
}

public void CreateCenterPanel(){
    if(pCenter!=null) remove(pCenter);
    pCenter=new Panel();

    Panel p1 = new Panel();
    p1.setLayout(new BorderLayout());

    fields= new TvarkaPanel();
    // A NullPointerException while filling from Tvarka is swallowed, so the centre panel still
    // appears, possibly empty.
    try{
          fields.TvarkaModified(getTvarka());
    }
    catch(NullPointerException x){
    }
    p1.add(fields);
    pCenter = p1;
    add(pCenter,BorderLayout.CENTER);
    show();
}

public void CreateTopPanel(){
    Button btn=null;
    if(pTop!=null) remove(pTop);
    pTop=new Panel();

	// All three save methods start enabled. When the Show All checkbox is off, an applet keeps
	// only the server button and a standalone run keeps the file and clipboard buttons.
	need_save_to_server=
	need_copy_paste=
	need_save_to_file=true;
	if(!show_all_shedule_save_methods){
	  need_save_to_server=GlobalTools.IsApplet();
	  need_copy_paste=
	  need_save_to_file=!need_save_to_server;
	}
	

	{
		int iNumOfButtons=0;
		if(need_copy_paste) iNumOfButtons++;
		if(need_save_to_file) iNumOfButtons++;
		if(need_save_to_server) iNumOfButtons++;
		// The grid has one row per shown save button plus two more, for the checkbox row and the
		// label row; a standalone run shows 2 buttons, giving 4 rows.
		pTop.setLayout(new GridLayout(iNumOfButtons+2, 1));
	}

    {
      Container pContainer= new Panel();
      pContainer.setLayout(new GridLayout(1, 2));
      ShowAllSheduleSaveMethods = 
	new Checkbox(CMD_SHOW_ALL_SHEDULE_SAVE_METHODS, show_all_shedule_save_methods );
      ShowAllSheduleSaveMethods.addItemListener(this);

      pContainer.add(ShowAllSheduleSaveMethods);
      oFreeze = new Checkbox(CMD_FREEZE_SHEDULE, false);
      oFreeze.addItemListener (this);
      pContainer.add(oFreeze);
      pTop.add(pContainer);
    }
  
    {
	Container pContainer= new Panel();
	pContainer.setLayout(new GridLayout(1, 2));
	pContainer.add(new Label("Save shedule to server and view."));
	btn= new Button(CMD_SAVE_TO_SERVER);
	btn.addActionListener(this);
	pContainer.add(btn);
	// Each save row is always built but is added to pTop only when its flag is set.
	if(need_save_to_server) pTop.add(pContainer);
    }

    {
	Container pContainer= new Panel();
	pContainer.setLayout(new GridLayout(1, 2));
	pContainer.add(new Label("Save shedule to file."));
	btn= new Button(CMD_SAVE_TO_FILE);
	btn.addActionListener(this);
	pContainer.add(btn);
	if(need_save_to_file) pTop.add(pContainer);
    }

    {
	Container pContainer= new Panel();
	pContainer.setLayout(new GridLayout(1, 2));
	pContainer.add(new Label("Copy shedule to clipboard."));
	btn= new Button(CMD_COPY_TO_CLIPBOARD);
	btn.addActionListener(this);
	pContainer.add(btn);
	if(need_copy_paste) pTop.add(pContainer);
    }

    {
	Container pContainer= new Panel();
	pContainer.setLayout(new GridLayout(1, 3));
	    pContainer.add(oLabel1);
	    pContainer.add(oLabel2);
	    pContainer.add(oLabel3);
	pTop.add(pContainer);
    }


    add(pTop,BorderLayout.NORTH);
    show();
}


public synchronized void actionPerformed(ActionEvent e) {

    String cmd=e.getActionCommand();

  if( CMD_SAVE_TO_SERVER.equals(cmd) ) 
  {
    // Sends the text as currently edited, not the Tvarka data, through OutputStr, then opens
    // result_file_url in a new browser window; an IOException from the write is ignored, and the
    // page still opens.
    String s_shedule = fields.getText();
    try{ getTvarka().OutputStr(s_shedule);}
    catch(IOException e1){}
    GlobalTools.LoadThisUrl(getTvarka().result_file_url,"_blank");
  }

  if( CMD_COPY_TO_CLIPBOARD.equals(cmd) ) 
  {
    String s_shedule = fields.getText();
    GlobalTools.WriteStringToSystemClipboard(s_shedule);
  }

  if( CMD_SAVE_TO_FILE.equals(cmd) )
  {
    String tmp_filename;

    FileDialog fileDialog =
      new FileDialog(this,
      "Save shedule to file",
      FileDialog.SAVE);
    if(fileDialog == null)
    {
      GlobalTools.showError("Cann't create FileDialog.");
      return;
    };
    fileDialog.show();
    String sFile = fileDialog.getFile();
    // A null file name means the user cancelled the dialog, so nothing is written.
    if (sFile == null)
      return;
    tmp_filename=fileDialog.getDirectory()+sFile;
    int bSaveOK= 0;
    if (fields.f == null)
    {
      GlobalTools.showError("Save: No data");
      return;
    } 
    String s_out=AddLineEnds(fields.getText());
	  
    // Asks the Netscape privilege manager for UniversalFileWrite before opening the FileWriter, so
    // that writing can work when running as an applet.
    PrivilegeManager.getPrivilegeManager().enablePrivilege("UniversalFileWrite");
    try{
    FileWriter oFW = new FileWriter(tmp_filename);
    if(oFW != null){
	    oFW.write(s_out);
	    oFW.flush();
	    oFW.close();bSaveOK=1;
    }
    }
    catch(FileNotFoundException  x){ }
    catch(IOException x){
    }
    catch(SecurityException x){
    }
    if ( bSaveOK==0 ) GlobalTools.showError("Write failed " + tmp_filename);
  }//CMD_SAVE_TO_FILE

  if( CMD_REFRESH.equals(cmd)  )
  {
    validate();
    repaint();
    return;
  };
  if( CMD_HELP.equals(cmd) )
  {
    GlobalTools.showMsgFromUrl("Help",GlobalTools.getCodeBase() + "tvarka_help.txt");
    return;
  }
  if( CMD_ABOUT.equals(cmd) )
  {
      GlobalTools.showMsgFromUrl("About",GlobalTools.getCodeBase() + "tvarka_about.txt");
      return;
  }
  if( CMD_COUNT.equals(cmd)  )
  {
    // gaps are counted as the pieces between "X" marks
    String gap_marker = "X";
    StringTokenizer delimiters = new StringTokenizer(fields.getText(), gap_marker);
    // "aXbXc" gives 3 tokens and a count of 2. StringTokenizer treats adjacent X marks as one
    // delimiter and skips leading or trailing ones. Text with no characters other than X gives 0
    // tokens, so the count is -1 and the error message is shown instead.
    int num_of_tvarka_rastas =  delimiters.countTokens()-1; 
    String out= Integer.toString(num_of_tvarka_rastas);
    if(num_of_tvarka_rastas<0) out = "Klaida. Neivestas pradinis tvarkarastis arba ivestas klaidingas tvarkarastis.";
    new ShowMessage(this, out, "Count of gaps",true).show();
    return;
  }
}

public void finalResult(ResultRepository results){}
protected void finalize() throws Throwable {
setTvarka( null); 
  label = null;
  super.finalize();
}

private 
Tvarka getTvarka(){
  return gTvarka;
}

public synchronized void   itemStateChanged(ItemEvent e)
  {
    Object source = e.getSource();

    // check if was "Show All Shedule Save Methods"
    if (source == ShowAllSheduleSaveMethods)
    {
	    // Rebuilding the top panel recomputes the need_* flags and the grid row count from the new
	    // checkbox state, and recreates the Freeze checkbox unticked.
	    show_all_shedule_save_methods = ShowAllSheduleSaveMethods.getState();
	    CreateTopPanel();
    }
  }
/**
 * Refills the text panel from Tvarka when logging starts, which replaces any edits made in it.
 */
public void logStarted(ResultRepository results){
    fields.TvarkaChanged(getTvarka());
}

  /**
   * oLabel2 always shows the latest progress result. The text panel and oLabel3 follow it only
   * while Freeze is unticked, so a frozen schedule can be edited and saved without being
   * overwritten.
   */
  public void newProgressResult(ResultRepository repository) {
    Result oProgress = results.lastResult();
    oLabel2.setText("Progress(" + Integer.toString(oProgress.iteration) + ")=" + Double.toString(oProgress.value));

  
  if(oFreeze.getState()==false){    // freeze programmed by user
	  fields.TvarkaModified(getTvarka());
    	  oLabel3.setText("Displayed(" + Integer.toString(oProgress.iteration) + ")=" + Double.toString(oProgress.value));
  }
  }

    public void newResult(ResultRepository repository){
        Result resultGet = results.lastResult();
        oLabel1.setText("Last(" + Integer.toString(resultGet.iteration) + ")=" + Double.toString(resultGet.value));
  }
  /**
   * Calls super.prepare before using this.results, then adds this frame as an observer of it.
   */
  public void prepare(ResultRepository results) {
    super.prepare(results);
    // Register to receive data
    this.results.addObserver(this);

    show();
  }

private  
void setTvarka(Tvarka gTvarka){
  this.gTvarka = gTvarka;
}

}
