/*
 * Reads a text file of three-dimensional box-packing problems and adds one PackingProblem per
 * entry to Settings.problems. The constructor builds a configuration page with a file chooser and
 * three rotation-mode radio buttons, and it registers two command-line parameters: one sets the
 * rotation mode and one loads a file straight away. The rotation mode lives in the shared
 * constaints field, and loadFile reads it for every box class, so the mode must be set before
 * loading. validateConfig copies the radio selection into that field and then loads the chosen
 * file.
 */
package plugins.ManualDataEntry;

import com.solsavan.data.PackingDataSource;
import com.solsavan.data.PackingObject;
import com.solsavan.geom.NDPoint;
import com.solsavan.geom.RectObject;
import com.solsavan.settings.Settings;
import com.solsavan.util.Tools;
import com.plugin.Parameter;
import com.plugin.Plugin;
import com.plugin.PluginManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;

public class ManualDataEntry extends PackingDataSource implements Plugin{
	public static final int CONSTRAINTS_LOAD = 0;
	public static final int CONSTRAINTS_NONE = 1;
	public static final int CONSTRAINTS_ALL = 2;
	/**
	 * Holds one of the three CONSTRAINTS_ values and starts as CONSTRAINTS_LOAD; loadFile reads it
	 * to decide which orientations each box class gets.
	 */
	int constaints;
	private JPanel dataPanel = null;
	private JTextPane txtPane = null;
	JFileChooser fileChooser;
	JRadioButton loadRotationConstraints;
	JRadioButton notAllowRotation;
	JRadioButton allowAllRotations;
	public ManualDataEntry(){
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(new TitledBorder("Choose file"));
		fileChooser = new JFileChooser(System.getProperty("user.dir"));
		fileChooser.setControlButtonsAreShown(false);
		panel.add(fileChooser,BorderLayout.CENTER);
		loadRotationConstraints = new JRadioButton("Load rotation constraints");
		notAllowRotation = new JRadioButton("Do not allow rotation");
		allowAllRotations = new JRadioButton("Allow all possible rotations");
		loadRotationConstraints.setSelected(true);
		ButtonGroup group = new ButtonGroup();
		group.add(loadRotationConstraints);
		group.add(notAllowRotation);
		group.add(allowAllRotations);
		JPanel rotPanel = new JPanel();
		rotPanel.add(loadRotationConstraints);
		rotPanel.add(notAllowRotation);
		rotPanel.add(allowAllRotations);
		panel.add(rotPanel,BorderLayout.SOUTH);
		configPages.add(panel);
		constaints = CONSTRAINTS_LOAD;
		PluginManager.registerParam(new Parameter("allowRotations",1,new String[]{ "rotations" },"Allow only certain {0}. Possible values load, all, none.\n\t\tDefault is load which means that rotation constraints will be loaded from file."){
			@Override
			public void process() throws Exception {
				// Any value other than load, none or all leaves the current mode unchanged.
				if(getArg(0).equals("load")){
					constaints = CONSTRAINTS_LOAD;
				}else if(getArg(0).equals("none")){
					constaints = CONSTRAINTS_NONE;
				}else if(getArg(0).equals("all")){
					constaints = CONSTRAINTS_ALL;
				}
			}		
		});
		PluginManager.registerParam(new Parameter("loadFromThpackFile",1,new String[]{ "fileName" },"Load data to pack from given file."){
			@Override
			public void process() throws Exception {
				loadFile(new File(getArg(0)));
			}		
		});
	}
	
	/**
	 * Returns Integer.MIN_VALUE when the next token is missing or is not an integer, and callers
	 * treat that value as "absent".
	 */
	protected int getInt(StringTokenizer data){
		try{
			return Integer.parseInt(data.nextToken());
		}catch (Exception e) {
			return Integer.MIN_VALUE;
		}
	}
	/**
	 * Reads strictly line by line: first the problem count, then for each problem a comment line,
	 * a line with container width, height and depth, and a class-count line, then one line per
	 * class with an unused value, width, x flag, height, y flag, length, z flag, quantity and
	 * optional anchor x, y and z. The counts must match the lines that follow.
	 */
	protected void loadFile(File f) throws IOException{
		RandomAccessFile file = new RandomAccessFile(f,"r");
		StringTokenizer data;
		int problemCount = Integer.parseInt(file.readLine().trim());
		for(int i = 0; i < problemCount; i++){
			PackingProblem problem = new PackingProblem(3);
			problem.setGravity(2);
			//Skip comment line
			file.readLine();
			data = new StringTokenizer(file.readLine());
			int maxWidth = getInt(data);
			int maxHeight = getInt(data);
			int maxDepth = getInt(data);
			RectObject container = new RectObject(3);
			// Centres the container on the origin. For example, width 10 gives start -5, so the
			// container spans -5 to 5; odd width 7 gives start -3 through integer division.
			container.setStart(0, -maxWidth/2);
			container.setStart(1, -maxHeight/2);
			container.setStart(2, -maxDepth/2);
			container.setDim(0, maxWidth);
			container.setDim(1, maxHeight);
			container.setDim(2, maxDepth);
			container.setProperty("Width", new Integer(container.getDim(0)));
			container.setProperty("Height", new Integer(container.getDim(1)));
			container.setProperty("Depth", new Integer(container.getDim(2)));
			problem.addContainer(container);
			data = new StringTokenizer(file.readLine());
			int classCount = getInt(data);
			
			for(int j=0; j < classCount; j++){
				data = new StringTokenizer(file.readLine());
				//first value of the line is not used
				getInt(data);
				List<NDPoint> rotations = new ArrayList<NDPoint>(6);
				int width = getInt(data);
				// getInt is the left operand, so the flag token is always consumed and later
				// tokens stay aligned. NONE always gives false, ALL always gives true, and LOAD
				// gives true only when the flag is 1.
				boolean xRot = (
						(getInt(data) == 1
								&&
						constaints == CONSTRAINTS_LOAD)
							||
						constaints == CONSTRAINTS_ALL
					)
					&&
					constaints != CONSTRAINTS_NONE;
				
				int height = getInt(data);
				boolean yRot = (
						(getInt(data) == 1
						&&
						constaints == CONSTRAINTS_LOAD)
							||
						constaints == CONSTRAINTS_ALL
					)
					&&
					constaints != CONSTRAINTS_NONE;
				
				int length = getInt(data);
				boolean zRot = (
						(getInt(data) == 1
						&&
						constaints == CONSTRAINTS_LOAD)
							||
						constaints == CONSTRAINTS_ALL
					)
					&&
					constaints != CONSTRAINTS_NONE;
				
				int quantity = getInt(data);
				// Index where the orientations that keep length on axis 2 begin; it stays 0 when
				// zRot is false. For example, with xRot and zRot set and yRot clear, two entries
				// come first, so it becomes 2.
				int uprightStart = 0;
				// Each flag adds the two orientations that put that dimension on axis 2. For
				// example, width 2, height 3 and length 4 with xRot give (3,4,2) and (4,3,2).
				if(xRot){
					NDPoint p1 = new NDPoint(new int[]{height,length,width});
					NDPoint p2 = new NDPoint(new int[]{length,height,width});
					rotations.add(p1);
					rotations.add(p2);
				}
				if(yRot){
					NDPoint p1 = new NDPoint(new int[]{width,length,height});
					NDPoint p2 = new NDPoint(new int[]{length,width,height});
					rotations.add(p1);
					rotations.add(p2);
				}
				if(zRot){
					uprightStart = rotations.size();
					NDPoint p1 = new NDPoint(new int[]{width,height,length});
					NDPoint p2 = new NDPoint(new int[]{height,width,length});
					rotations.add(p1);
					rotations.add(p2);
				}
				
				int anchorX = getInt(data);
				int anchorY = getInt(data);
				int anchorZ = getInt(data);
				// Draws one random colour per class, and all boxes of that class share it.
				Color col = new Color(Tools.random.nextFloat(),Tools.random.nextFloat(),Tools.random.nextFloat());
				for(int k=0; k < quantity; k++){
					RectObject object = new RectObject(3);
					object.setObjectClass(j);
					object.setDim(0, width);
					object.setDim(1, height);
					object.setDim(2, length);
					
					// Shifts a given anchor from corner-based file coordinates into the centred
					// container: with start -5, anchor 2 becomes -3. A missing anchor keeps
					// MIN_VALUE as its marker, and adding the start to it would overflow.
					object.setStart(0, anchorX==Integer.MIN_VALUE?anchorX:anchorX+container.getStart(0));
					object.setStart(1, anchorY==Integer.MIN_VALUE?anchorY:anchorY+container.getStart(1));
					object.setStart(2, anchorZ==Integer.MIN_VALUE?anchorZ:anchorZ+container.getStart(2));
					object.setPossibleRotations(rotations,uprightStart);
					// The box starts in its first allowed orientation.
					if(rotations.size()>0) object.restoreOrigRotation();
					// Set after the orientation is applied, so these properties follow the
					// dimensions the box then has.
					object.setProperty("Width", new Integer(object.getDim(0)));
					object.setProperty("Height", new Integer(object.getDim(1)));
					object.setProperty("Depth", new Integer(object.getDim(2)));
					object.setProperty(PackingObject.OBJECT_COLOR, col);
					problem.addObject(object);
				}
			}
			// Boxes carry class indices 0 to classCount-1.
			problem.setClassCount(classCount);
			Settings.problems.add(problem);
		}
		file.close();
	}
	
	@Override
	public void validateConfig() throws Exception {
		// Clears earlier problems so that a repeated validation does not add duplicates.
		Settings.problems.clear();
		File f = fileChooser.getSelectedFile();
		if(f == null)
			throw new Exception("Please choose file");
		// The radio selection replaces any mode set through the allowRotations parameter.
		if(loadRotationConstraints.isSelected()){
			constaints = CONSTRAINTS_LOAD;
		}
		else if(notAllowRotation.isSelected()){
			constaints = CONSTRAINTS_NONE;
		}else{
			constaints = CONSTRAINTS_ALL;
		}
		loadFile(f);			
		// The title is set only after loadFile returns, so a failed load leaves the previous title
		// in place.
		title = f.getName();
	}
	
	@Override
	public String toString() {
		return "Load data manualy";
	}

	@Override
	public void setLocale(Locale l) {
		
	}
	
	/**
	 * Built on first call and then reused; the text pane fills the whole grid cell in both
	 * directions.
	 */
	private JPanel getDataPanel(){
		if(dataPanel == null){
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridx = 0;
			dataPanel = new JPanel();
			dataPanel.setLayout(new GridBagLayout());
			dataPanel.setSize(new Dimension(469, 262));
			dataPanel.add(getTxtPane(), gridBagConstraints);
		}
		return dataPanel;
	}

	@Override
	public void run() {
		
	}
	
	/**
	 * Created once and then returned on every later call.
	 */
	private JTextPane getTxtPane() {
		if (txtPane == null) {
			txtPane = new JTextPane();
		}
		return txtPane;
	}
}
