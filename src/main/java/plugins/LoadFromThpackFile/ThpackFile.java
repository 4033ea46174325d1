/*
 * Reads packing problems from a plain text file: a problem count, then for each problem a skipped
 * header, the container size, the number of box types and one line per type. Loading starts either
 * from the settings page, where validateConfig takes the chosen file and rotation mode, or from
 * the two command-line parameters registered in the constructor. The rotation mode lives in the
 * shared constaints field and is read while parsing, so it must be set before loadFile runs. Each
 * parsed problem is appended to Settings.problems.
 */
package plugins.LoadFromThpackFile;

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
import javax.swing.border.TitledBorder;

/**
 *  ThpackFile data source
 */

public class ThpackFile extends PackingDataSource implements Plugin{
	/**
	 * <code>int</code> value that tells that constraints should be loaded from
	 * data file.
	 */
	public static final int CONSTRAINTS_LOAD = 0;
	/**
	 * <code>int</code> value that tells that rotations should not be allowed.
	 */
	public static final int CONSTRAINTS_NONE = 1;
	/**
	 * <code>int</code> value that tells that all possible rotations should be
	 * allowed.
	 */
	public static final int CONSTRAINTS_ALL = 2;
	/**
	 * Constraints type.
	 */
	int constaints;

	/**
	 * Opens in the working directory; its own buttons are hidden because the selection is read in
	 * validateConfig.
	 */
	JFileChooser fileChooser;
	JRadioButton loadRotationConstraints;
	JRadioButton notAllowRotation;
	JRadioButton allowAllRotations;

	/**
	 * Builds a page with the file chooser in the centre and the three rotation choices below it,
	 * grouped so only one can be selected, with loading constraints as the default.
	 */
	public ThpackFile() {
		JPanel page = new JPanel(new BorderLayout());
		page.setBorder(new TitledBorder("Choose file"));
		fileChooser = new JFileChooser(System.getProperty("user.dir"));
		fileChooser.setControlButtonsAreShown(false);
		page.add(fileChooser,"Center");
		loadRotationConstraints = new JRadioButton("Load rotation constraints");
		notAllowRotation = new JRadioButton("Do not allow rotation");
		allowAllRotations = new JRadioButton("Allow all possible rotations");
		loadRotationConstraints.setSelected(true);
		ButtonGroup bg = new ButtonGroup();
		bg.add(loadRotationConstraints);
		bg.add(notAllowRotation);
		bg.add(allowAllRotations);

		JPanel radioPanel = new JPanel();
		radioPanel.add(loadRotationConstraints);
		radioPanel.add(notAllowRotation);
		radioPanel.add(allowAllRotations);
		page.add(radioPanel,"South");
		configPages.add(page);

		constaints = ThpackFile.CONSTRAINTS_LOAD;

		// Takes one argument; any value other than load, none or all leaves the current mode
		// unchanged, and it only affects files loaded after it is processed.
		PluginManager.registerParam(new Parameter("allowRotations",1,
			new String[]{"rotations"},
			"Allow only certain {0}. Possible values load, all, none.\n" +
			"\t\tDefault is load which means that rotation constraints will be loaded from file.") {
			public void process() throws Exception {
				if(getArg(0).equals("load")) {
					constaints = ThpackFile.CONSTRAINTS_LOAD;
				}
				else if(getArg(0).equals("none")) {
					constaints = ThpackFile.CONSTRAINTS_NONE;
				}
				else if(getArg(0).equals("all")) {
					constaints = ThpackFile.CONSTRAINTS_ALL;
				}

			}
		});
		PluginManager.registerParam(new Parameter("loadFromThpackFile",1,
			new String[]{"fileName"}, "Load data to pack from given file.") {
			public void process() throws Exception{
				// Loads at once and appends to Settings.problems, without clearing the list the
				// way validateConfig does.
				loadFile(new File(getArg(0)));
			}
		});
	}

	/**
	 * Converts string read from data file into number.
	 * @param st <code>StringTokenizer</code> to convert.
	 * @return Next number.
	 */
	protected int getInt(StringTokenizer st) {
		// Returns Integer.MIN_VALUE when the line has no more tokens or the token is not a number,
		// so missing trailing fields read as that marker.
		try {
			return Integer.parseInt(st.nextToken());
		}catch(Exception e) {
			return Integer.MIN_VALUE;
		}
	}

	/**
	 * Loads objects form the specified file.
	 * @param file File to load from.
	 * @throws IOException If IOExpcetion occoured while reading.
	 */
	protected void loadFile(File file) throws IOException {
		RandomAccessFile raf = new RandomAccessFile(file,"r");
		// readLine returns null at end of file, so a file with fewer lines than its counts promise
		// fails here or at a later tokenizer with a NullPointerException.
		int problemSize = Integer.parseInt(raf.readLine().trim());
		for(int d=0;d<problemSize;d++) {
			PackingProblem prob = new PackingProblem(3);
			prob.setGravity(2);

			raf.readLine(); // problem header line, skipped
			StringTokenizer st = new StringTokenizer(raf.readLine());
			int L = getInt(st);
			int W = getInt(st);
			int H = getInt(st);
			RectObject container = new RectObject(3);
			// Centres the container on the origin, so positions read from the file must be shifted
			// by these starts.
			container.setStart(0,-L/2);
			container.setStart(1,-W/2);
			container.setStart(2,-H/2);
			container.setDim(0,L);
			container.setDim(1,W);
			container.setDim(2,H);
			// Axes 0, 1 and 2 are labelled Width, Height and Depth here.
			container.setProperty("Width",new Integer(container.getDim(0)));
			container.setProperty("Height",new Integer(container.getDim(1)));
			container.setProperty("Depth",new Integer(container.getDim(2)));
			prob.addContainer(container);
			int numberOfDiffObjects = getInt(new StringTokenizer(raf.readLine()));
			for(int g=0;g<numberOfDiffObjects;g++) {
				st = new StringTokenizer(raf.readLine());
				getInt(st); // leading field of the object line, not used
				List possibleRotations = new ArrayList(6);
				int l = getInt(st);
				// Each size is followed by a 0 or 1 flag. getInt is the left operand, so the flag
				// token is consumed in every mode and the later fields stay aligned. With flags 1,
				// 0, 1, load mode makes jX and jZ true and jY false; all mode makes all three
				// true, and none makes all three false.
				boolean jX = (getInt(st)==1 && constaints==CONSTRAINTS_LOAD || constaints==CONSTRAINTS_ALL)
				&& constaints!=CONSTRAINTS_NONE;
				int w = getInt(st);
				boolean jY = (getInt(st)==1 && constaints==CONSTRAINTS_LOAD || constaints==CONSTRAINTS_ALL)
				&& constaints!=CONSTRAINTS_NONE;
				int h = getInt(st);
				boolean jZ = (getInt(st)==1 && constaints==CONSTRAINTS_LOAD || constaints==CONSTRAINTS_ALL)
				&& constaints!=CONSTRAINTS_NONE;

				int numberOfThisObjects = getInt(st);
				int rotatationsStart=0;
				// Each set flag adds the two orientations that put its size on axis 2. With l 10,
				// w 20, h 30 and all flags set, the list is 20,30,10; 30,20,10; 10,30,20;
				// 30,10,20; 10,20,30; 20,10,30.
				if(jX) {
					NDPoint possibleRotation = new NDPoint(new int[]{w,h,l});
					NDPoint otherPossibleRotation = new NDPoint(new int[]{h,w,l});
					possibleRotations.add(possibleRotation);
					possibleRotations.add(otherPossibleRotation);
				}
				if(jY) {
					NDPoint possibleRotation = new NDPoint(new int[]{l,h,w});
					NDPoint otherPossibleRotation = new NDPoint(new int[]{h,l,w});
					possibleRotations.add(possibleRotation);
					possibleRotations.add(otherPossibleRotation);
				}
				if(jZ) {
					// Marks where the orientations with h on axis 2 begin, including the size as
					// written; in the example above it is 4, and it stays 0 when jZ is false.
					rotatationsStart = possibleRotations.size();
					NDPoint possibleRotation = new NDPoint(new int[]{l,w,h});
					NDPoint otherPossibleRotation = new NDPoint(new int[]{w,l,h});
					possibleRotations.add(possibleRotation);
					possibleRotations.add(otherPossibleRotation);
				}
				// Optional position of this type's boxes, shifted below by the container start;
				// missing values come back as Integer.MIN_VALUE.
				int x = getInt(st);
				int y = getInt(st);
				int z = getInt(st);
				// One colour per box type, shared by all its copies.
				Color color = new Color(Tools.random.nextFloat(),Tools.random.nextFloat(),Tools.random.nextFloat());
				for(int s=0;s<numberOfThisObjects;s++) {
					RectObject pp = new RectObject(3);
					// The type index doubles as the class, which is why the class count is set to
					// numberOfDiffObjects afterwards.
					pp.setObjectClass(g);
					pp.setDim(0,l);
					pp.setDim(1,w);
					pp.setDim(2,h);
					// The marker value is passed through unshifted so it stays recognisable;
					// otherwise x of 0 in a container of length 100 becomes -50.
					pp.setStart(0,x==Integer.MIN_VALUE?x:x+container.getStart(0));
					pp.setStart(1,y==Integer.MIN_VALUE?y:y+container.getStart(1));
					pp.setStart(2,z==Integer.MIN_VALUE?z:z+container.getStart(2));
					// The same rotation list object is handed to every copy of this type.
					pp.setPossibleRotations(possibleRotations,rotatationsStart);
					// The box starts in its first allowed orientation.
					if(possibleRotations.size()>0) pp.restoreOrigRotation();
					// These labels are set after restoreOrigRotation, so they hold the sizes as
					// that call left them.
					pp.setProperty("Width",new Integer(pp.getDim(0)));
					pp.setProperty("Height",new Integer(pp.getDim(1)));
					pp.setProperty("Depth",new Integer(pp.getDim(2)));
					pp.setProperty(PackingObject.OBJECT_COLOR,color);
					prob.addObject(pp);
				}
			}
			prob.setClassCount(numberOfDiffObjects);
			Settings.problems.add(prob);
		}
		raf.close();
	}

	/**
	 * Clears earlier problems, refuses to continue without a chosen file, and sets the rotation
	 * mode from the radio buttons before parsing, since loadFile reads it; the title becomes the
	 * file name.
	 */
	public void validateConfig() throws Exception {
		Settings.problems.clear();
		File f = fileChooser.getSelectedFile();
		if(f==null) {
			throw new Exception("Please choose file");
		}
		if(loadRotationConstraints.isSelected()) {
			constaints = ThpackFile.CONSTRAINTS_LOAD;
		}
		else if(notAllowRotation.isSelected()) {
			constaints = ThpackFile.CONSTRAINTS_NONE;
		}
		else {
			constaints = ThpackFile.CONSTRAINTS_ALL;
		}
		loadFile(f);
		title = f.getName();
	}

	public String toString() {
		return "Load from thpackX.txt file";
	}

	public void run() {
	}

	public void setLocale(Locale locale) {
	}
}
