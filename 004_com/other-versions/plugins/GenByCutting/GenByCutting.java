/*
 * Builds test packing problems by cutting each container box into smaller boxes, which then become
 * the objects to pack. On the UI path the settings page is built first; validateConfig then reads
 * it, adds the containers, runs the recursive cut on each, and names, colours and classes every
 * resulting piece before storing the single problem in Settings.problems. The second constructor
 * does the same work from plain arguments, with fixed names and one grey colour. cut works top
 * down: each level splits a box into 2 or 5 children and recurses on each, and only the pieces of
 * the last level are appended to the shared object list.
 */
package plugins.GenByCutting;

import com.solsavan.data.PackingDataSource;
import com.solsavan.data.PackingObject;
import com.solsavan.geom.RectObject;
import com.solsavan.settings.Settings;
import com.solsavan.util.Tools;
import com.plugin.Plugin;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

public class GenByCutting extends PackingDataSource implements Plugin {
	/**
	 * These values match the order of the choices in dataGenMethodComboBox, so its selected index
	 * can be passed straight to cut as the method.
	 */
	public static final int CUT_TO_EQUAL_PARTS = 0;
	public static final int CUT_TO_RANDOM_PARTS = 1;
	public static final int NON_GUILLOTINE_CUT = 2;

	/**
	 * Spinner models hold value, minimum, maximum and step; for example, the container count runs
	 * from 1 to 1000 and starts at 1.
	 */
	JSpinner containerCount = new JSpinner(new SpinnerNumberModel(1,1,1000,1));
	JSpinner containerLength = new JSpinner(new SpinnerNumberModel(1024,1,1024,1));
	JSpinner containerWidth = new JSpinner(new SpinnerNumberModel(512,1,1024,1));
	JSpinner containerHeight = new JSpinner(new SpinnerNumberModel(512,1,1024,1));
	JComboBox dataGenMethodComboBox = new JComboBox(new Object[]{"equal parts","random size parts","non guillotine cut"});
	JSpinner timesToCut = new JSpinner(new SpinnerNumberModel(3,1,10,1));
	/**
	 * Pools of display names; a random entry is picked for each container and for each object.
	 */
	static String[] containerNames = new String[]{"Volvo","Mercedes","Kamaz"};
	static String[] objectNames = new String[]{"Fridge","Table","Chair","Bed","Computer","Mouse","Mousepad","Keyboard","Printer",
											   "Hard disk","CRT Monitor 15\"","CRT Monitor 17\"","CRT Monitor 19\"",
											   "CRT Monitor 21\"","LCD Monitor 15\"","LCD Monitor 17\"","LCD Monitor 19\"",
											   "LCD Monitor 21\"","Cigarettes L&M","Cigarettes West","Cigarettes Bond",
											   "Milk","Tabaco","Bread","Meat","Spagetti","Water","Salt","Cugar","Apples","Candle","Glasses",
											   "Video cassette","Book","Pen","Bottle","Eraser"};

	/**
	 * Lays out six label and control pairs in a 6 by 2 grid and adds the titled page to the
	 * inherited configPages list.
	 */
	public GenByCutting() {
		System.out.println("GenByCutting");
		JPanel paramsPanel = new JPanel(new GridLayout(6,2));
		JPanel configPage = new JPanel();
		configPage.setBorder(new TitledBorder("Data generation configuration"));
		configPage.add(paramsPanel);
		paramsPanel.add(new javax.swing.JLabel("Containers: "));
		paramsPanel.add(containerCount);
		paramsPanel.add(new javax.swing.JLabel("Container length: "));
		paramsPanel.add(containerLength);
		paramsPanel.add(new javax.swing.JLabel("Container width: "));
		paramsPanel.add(containerWidth);
		paramsPanel.add(new javax.swing.JLabel("Container height: "));
		paramsPanel.add(containerHeight);
		paramsPanel.add(new javax.swing.JLabel("Cut method: "));
		paramsPanel.add(dataGenMethodComboBox);
		paramsPanel.add(new javax.swing.JLabel("Times to cut: "));
		paramsPanel.add(timesToCut);
		configPages.add(configPage);
	}

	/**
	 * Headless path: each container gets timesToCut levels of cuts, because cut counts the levels
	 * still left after the current one.
	 */
	public GenByCutting(PackingProblem problem,int containerCount,int containerSize0,int containerSize1,int containerSize2,int timesToCut, int dataGenMethod) {
		for(int e=0;e<containerCount;e++) {
			RectObject p1 = new RectObject(3);
			int[] sizes = new int[]{containerSize0,containerSize1,containerSize2};
			for(int f=0;f<p1.getDimension();f++) {
				// A negative half size centres the box on the origin; integer division truncates,
				// so a length of 511 starts at -255 and ends at 256.
				p1.setStart(f,-sizes[f]/2);
				p1.setDim(f,sizes[f]);
			}
			p1.setProperty(PackingObject.OBJECT_NAME,"test container");
			p1.setProperty("Length",new Integer(p1.getDim(0)));
			p1.setProperty("Width",new Integer(p1.getDim(1)));
			p1.setProperty("Height",new Integer(p1.getDim(2)));
			problem.addContainer(p1);
			// cut runs on a throwaway instance made through the no-arg constructor, which also
			// builds its Swing page and prints a line.
			new GenByCutting().cut(p1.getDimension(),problem.getObjects(),timesToCut-1,p1,dataGenMethod);
		}
		// Every piece becomes its own class, numbered by its position in the list, so the class
		// count equals the number of pieces.
		for(int f=0;f<problem.getObjects().size();f++) {
			RectObject p1 = (RectObject)problem.getObjects().get(f);
			p1.setObjectClass(f);
			p1.setProperty(PackingObject.OBJECT_NAME,"object");
			p1.setProperty("Length",new Integer(p1.getDim(0)));
			p1.setProperty("Width",new Integer(p1.getDim(1)));
			p1.setProperty("Height",new Integer(p1.getDim(2)));
			p1.setProperty(PackingObject.OBJECT_COLOR,new Color(8,8,8));
		}
		problem.setClassCount(problem.getObjects().size());
	}
	public String toString(){
		return "Generate by cuting container";
	}
	/**
	 * Replaces whatever is in Settings.problems with one freshly generated problem built from the
	 * current spinner and combo box values.
	 */
	public void validateConfig() throws Exception {
		Settings.problems.clear();
		PackingProblem problem = new PackingProblem(3);
		int timesToCut = ((Number)this.timesToCut.getValue()).intValue();
		for(int e=0;e<((Number)containerCount.getValue()).intValue();e++) {
			RectObject p1 = new RectObject(3);
			int[] sizes = new int[]{((Number)containerLength.getValue()).intValue(),((Number)containerWidth.getValue()).intValue(),((Number)containerHeight.getValue()).intValue()};
			for(int f=0;f<p1.getDimension();f++) {
				p1.setStart(f,-sizes[f]/2);
				p1.setDim(f,sizes[f]);
			}
			p1.setProperty(PackingObject.OBJECT_NAME,containerNames[Tools.random.nextInt(containerNames.length)]);
			p1.setProperty("Length",new Integer(p1.getDim(0)));
			p1.setProperty("Width",new Integer(p1.getDim(1)));
			p1.setProperty("Height",new Integer(p1.getDim(2)));
			problem.addContainer(p1);
			// With the equal or random methods each container yields 2^timesToCut objects, and
			// with the non guillotine method 5^timesToCut; for example, 3 cuts give 8 or 125.
			cut(p1.getDimension(),problem.getObjects(),timesToCut-1,p1,dataGenMethodComboBox.getSelectedIndex());
		}
		for(int f=0;f<problem.getObjects().size();f++) {
			RectObject p1 = (RectObject)problem.getObjects().get(f);
			p1.setObjectClass(f);
			p1.setProperty(PackingObject.OBJECT_NAME,objectNames[Tools.random.nextInt(objectNames.length)]);
			p1.setProperty("Length",new Integer(p1.getDim(0)));
			p1.setProperty("Width",new Integer(p1.getDim(1)));
			p1.setProperty("Height",new Integer(p1.getDim(2)));
			// Each object gets its own random colour, unlike the headless path, which gives every
			// object the same grey.
			p1.setProperty(PackingObject.OBJECT_COLOR,new Color(Tools.random.nextFloat(),Tools.random.nextFloat(),Tools.random.nextFloat()));
		}
		problem.setClassCount(problem.getObjects().size());
		title="Generated by ";
		// Builds the title from the method and the cut count, for example "Generated by cutting
		// container 3 times into equal parts".
		if(dataGenMethodComboBox.getSelectedIndex()==CUT_TO_EQUAL_PARTS) {
			title = title+"cutting container "+timesToCut+" times into equal parts";
		}
		else if(dataGenMethodComboBox.getSelectedIndex()==CUT_TO_RANDOM_PARTS) {
			title = title+"cutting container "+timesToCut+" times into random sized parts";
		}
		else {
			title = title+"non guillotine cutting container "+timesToCut+" times";
		}
		Settings.problems.add(problem);
	}

	/**
	 * Splits parentObject on one random axis, or on two for the non guillotine method, and
	 * recurses until howManyLeft reaches zero; only sizes are set on the pieces, not start
	 * positions.
	 */
	public void cut(int dimension,List objects,int howManyLeft,RectObject parentObject,int dataGenMethod) {
		List newObjects = new ArrayList(5);
		int objectsToCut = dataGenMethod==NON_GUILLOTINE_CUT?5:2;
		// Each child starts as a full copy of the parent's sizes, so the axes that are not cut
		// keep the parent's size.
		for(int t=0;t<objectsToCut;t++) {
			RectObject newObj = new RectObject(dimension);
			for(int d=0;d<dimension;d++) {
				newObj.setDim(d,parentObject.getDim(d));
			}
			newObjects.add(newObj);
		}
		// The axis is drawn afresh on every level, so the same axis may be cut several times in a
		// row.
		int dim = Tools.random.nextInt(dimension);
		if(dataGenMethod!=NON_GUILLOTINE_CUT) {
			int val;
			// For the random method, a size of 512 with howManyLeft 2 draws val from 4 to 508;
			// Random.nextInt throws IllegalArgumentException if the size is below
			// 2^(howManyLeft+1).
			if(dataGenMethod==CUT_TO_EQUAL_PARTS) {
				// The second piece takes the remainder, so an odd size such as 1023 splits into
				// 511 and 512.
				val = parentObject.getDim(dim)/2;
			}
			else {
				// Both pieces keep at least 2^howManyLeft units, enough for the cuts still to come,
				// so the parent's size on the cut axis must be at least twice that.
				val = Tools.random.nextInt(parentObject.getDim(dim)-(2<<howManyLeft)+1)+(1<<howManyLeft);
			}
			((RectObject)newObjects.get(0)).setDim(dim,val);
			((RectObject)newObjects.get(1)).setDim(dim,parentObject.getDim(dim)-val);
		}
		else{
			// Picks a second axis different from dim by retrying, so this needs at least two
			// dimensions to finish. With parent sizes 9 and 9 on the two axes, pieces 0 and 1 are
			// 3 by 6, pieces 2 and 3 are 6 by 3, and piece 4 is 3 by 3, together covering the 81
			// units of area.
			int dim2;
			while((dim2=Tools.random.nextInt(dimension))==dim) ;
			((RectObject)newObjects.get(0)).setDim(dim,parentObject.getDim(dim)/3);
			((RectObject)newObjects.get(0)).setDim(dim2,parentObject.getDim(dim2)*2/3);

			((RectObject)newObjects.get(1)).setDim(dim,parentObject.getDim(dim)/3);
			((RectObject)newObjects.get(1)).setDim(dim2,parentObject.getDim(dim2)*2/3);

			((RectObject)newObjects.get(2)).setDim(dim,parentObject.getDim(dim)-((RectObject)newObjects.get(0)).getDim(dim));
			((RectObject)newObjects.get(2)).setDim(dim2,parentObject.getDim(dim2)-((RectObject)newObjects.get(0)).getDim(dim2));

			((RectObject)newObjects.get(3)).setDim(dim,parentObject.getDim(dim)-((RectObject)newObjects.get(0)).getDim(dim));
			((RectObject)newObjects.get(3)).setDim(dim2,parentObject.getDim(dim2)-((RectObject)newObjects.get(0)).getDim(dim2));

			((RectObject)newObjects.get(4)).setDim(dim,((RectObject)newObjects.get(2)).getDim(dim)-((RectObject)newObjects.get(0)).getDim(dim));
			((RectObject)newObjects.get(4)).setDim(dim2,((RectObject)newObjects.get(0)).getDim(dim2)-((RectObject)newObjects.get(2)).getDim(dim2));
		}
		// Intermediate pieces are never stored; they serve only as parents for the next level.
		if(howManyLeft>0) {
			for(int t=0;t<objectsToCut;t++) {
				cut(dimension,objects,howManyLeft-1,(RectObject)newObjects.get(t),dataGenMethod);
			}
		}
		else{
			// Leaves are appended to the list passed in, after whatever earlier containers already
			// added.
			objects.addAll(newObjects);
		}
	}

	public void setLocale(Locale locale) {}

	public void run() {}
}
