/*
 * Generates packing test data by taking boxes of a chosen size and cutting them recursively into
 * smaller boxes, which become the objects to pack. validateConfig reads the Swing controls that
 * the no-argument constructor builds. It creates 3-D containers centred on the origin and passes
 * each one to cut. cut splits a box into two guillotine pieces or five pinwheel pieces and
 * recurses until its depth reaches zero, appending only the final pieces to the problem's object
 * list. Each piece then gets its own class number, a name, size properties and a colour. The
 * finished problem replaces the contents of Settings.problems.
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
  * These values must match the order of the combo box entries, because validateConfig compares
  * getSelectedIndex directly against them.
  */
 public static final int CUT_TO_EQUAL_PARTS=0;
 public static final int CUT_TO_RANDOM_PARTS=1;
 public static final int NON_GUILLOTINE_CUT=2;

 JSpinner containerCount=new JSpinner(new SpinnerNumberModel(1,1,1000,1));
 JSpinner containerLength=new JSpinner(new SpinnerNumberModel(1024,1,1024,1));
 JSpinner containerWidth=new JSpinner(new SpinnerNumberModel(512,1,1024,1));
 JSpinner containerHeight=new JSpinner(new SpinnerNumberModel(512,1,1024,1));
 JComboBox dataGenMethodComboBox=new JComboBox(new Object[] {"equal parts","random size parts","non guillotine cut"});
 JSpinner timesToCut=new JSpinner(new SpinnerNumberModel(3,1,10,1));

 /**
  * Names are drawn uniformly at random from these pools: one per container and one per generated
  * object.
  */
 static String[] containerNames={"Volvo","Mercedes","Kamaz"};
 static String[] objectNames={"Fridge", "Table", "Chair", "Bed", "Computer", "Mouse", "Mousepad", "Keyboard", "Printer", "Hard disk", "CRT Monitor 15\"", "CRT Monitor 17\"", "CRT Monitor 19\"", "CRT Monitor 21\"", "LCD Monitor 15\"", "LCD Monitor 17\"", "LCD Monitor 19\"", "LCD Monitor 21\"", "Cigarettes L&M", "Cigarettes West", "Cigarettes Bond", "Milk", "Tabaco", "Bread", "Meat", "Spagetti", "Water", "Salt", "Cugar", "Apples", "Candle", "Glasses", "Video cassette", "Book", "Pen", "Bottle", "Eraser"};


 public GenByCutting(){
  System.out.println("GenByCutting");

  JPanel  innerPanel= new JPanel(new GridLayout(6,2));
  JPanel configPanel= new JPanel();
  configPanel.setBorder(new TitledBorder("Data generation configuration"));
  configPanel.add(innerPanel);

  innerPanel.add(new JLabel("Containers: "));
  innerPanel.add(containerCount);
  innerPanel.add(new JLabel("Container length: "));
  innerPanel.add(containerLength);
  innerPanel.add(new JLabel("Container width: "));
  innerPanel.add(containerWidth);
  innerPanel.add(new JLabel("Container height: "));
  innerPanel.add(containerHeight);
  innerPanel.add(new JLabel("Cut method: "));
  innerPanel.add(dataGenMethodComboBox);
  innerPanel.add(new JLabel("Times to cut: "));
  innerPanel.add(timesToCut);
  configPages.add(configPanel);
 }

 /**
  * Runs the same generation as validateConfig without reading any UI, using a fixed name and a
  * dark grey colour. Pieces from every container go into one shared object list.
  */
 public GenByCutting(PackingProblem problem,int containerCount,int containerLength,int containerWidth,int containerHeight, int times,int cutMethod){
  for(int j=0;j<containerCount;j++){
   RectObject container=new RectObject(3);
   int[] containerDims={containerLength,containerWidth,containerHeight};
   for(int i=0;i<container.getDimension();i++) {
    // Centres the container on the origin; an odd length of 5 gives a start of -2, so it spans -2
    // to 3.
    container.setStart(i,-(containerDims[i]/2));
    container.setDim(i,containerDims[i]);
   }
   container.setProperty(PackingObject.OBJECT_NAME,"test container");
   container.setProperty("Width",new Integer(container.getDim(0)));
   container.setProperty("Height",new Integer(container.getDim(1)));
   container.setProperty("Depth",new Integer(container.getDim(2)));

   problem.addContainer(container);
   GenByCutting c=new GenByCutting();
   // Passing times-1 makes times the number of cut levels; for example, times 3 with equal cuts
   // yields 2^3 = 8 pieces per container.
   c.cut(container.getDimension(),problem.getObjects(),times-1,container,cutMethod);
  }
  // Every object already in the problem is renumbered here, not just the pieces added above, so
  // class numbers run across all containers.
  for(int i=0;i<problem.getObjects().size();i++){
   RectObject object=(RectObject)problem.getObjects().get(i);
   object.setObjectClass(i);

   object.setProperty(PackingObject.OBJECT_NAME,"object");
   object.setProperty("Width",new Integer(object.getDim(0)));
   object.setProperty("Height",new Integer(object.getDim(1)));
   object.setProperty("Depth",new Integer(object.getDim(2)));
   object.setProperty(PackingObject.OBJECT_COLOR,new Color(8,8,8));
  }
  // Each object is its own class, so the class count equals the object count.
  problem.setClassCount(problem.getObjects().size());
 }

 public String toString() {
  return "Generate by cuting container";
 }

 public void validateConfig() throws Exception {
  // Cleared first so the new problem replaces any earlier one; if cut throws, the list is left
  // empty.
  Settings.problems.clear();
  PackingProblem problem= new PackingProblem(3);
  int times=((Number) timesToCut.getValue()).intValue();

  for(int j=0;j<((Number)containerCount.getValue()).intValue();j++){
   RectObject container=new RectObject(3);
   int[] containerDims={((Number)containerLength.getValue()).intValue(),((Number)containerWidth.getValue()).intValue(),((Number)containerHeight.getValue()).intValue()};
   for(int i=0;i<container.getDimension();i++) {
    container.setStart(i,-(containerDims[i]/2));
    container.setDim(i,containerDims[i]);
   }
   container.setProperty(PackingObject.OBJECT_NAME,containerNames[Tools.random.nextInt(containerNames.length)]);
   container.setProperty("Width",new Integer(container.getDim(0)));
   container.setProperty("Height",new Integer(container.getDim(1)));
   container.setProperty("Depth",new Integer(container.getDim(2)));

   problem.addContainer(container);
   cut(container.getDimension(),problem.getObjects(),times-1,container,dataGenMethodComboBox.getSelectedIndex());
  }
  for(int i=0;i<problem.getObjects().size();i++){
   RectObject object=(RectObject)problem.getObjects().get(i);
   object.setObjectClass(i);

   object.setProperty(PackingObject.OBJECT_NAME,objectNames[Tools.random.nextInt(objectNames.length)]);
   object.setProperty("Width",new Integer(object.getDim(0)));
   object.setProperty("Height",new Integer(object.getDim(1)));
   object.setProperty("Depth",new Integer(object.getDim(2)));
   object.setProperty(PackingObject.OBJECT_COLOR,new Color(Tools.random.nextFloat(),Tools.random.nextFloat(),Tools.random.nextFloat()));
  }
  problem.setClassCount(problem.getObjects().size());

  // The title reports times as entered, while cut receives times-1.
  title="Generated by ";
  if(dataGenMethodComboBox.getSelectedIndex()==CUT_TO_EQUAL_PARTS){
   title+="cutting container "+times+" times into equal parts";
  }else if(dataGenMethodComboBox.getSelectedIndex()==CUT_TO_RANDOM_PARTS){
   title+="cutting container "+times+" times into random sized parts";	
  }else{
   title+="non guillotine cutting container "+times+" times";		
  }
  Settings.problems.add(problem);
 }

 
 /**
  * Splits object along a randomly chosen axis and either recurses into each piece or, when times
  * is 0, appends the pieces to result. Only sizes are copied from the parent; cut never sets
  * starts. Axes that are not chosen keep the parent's length.
  */
 public void cut(int dimensions,List result,int times,RectObject object,int cutMethod){
  List temp=new ArrayList(5);
  // Two pieces are made for guillotine cuts and five for the pinwheel cut, which also fixes how
  // many branches the recursion takes.
  int newObjectCount=2;
  if(cutMethod==NON_GUILLOTINE_CUT)
   newObjectCount=5;
  for(int i=0;i<newObjectCount;i++){
   RectObject ro=new RectObject(dimensions);
   for(int j=0;j<dimensions;j++) {
    ro.setDim(j,object.getDim(j));
   }
   temp.add(ro);
  }
  int index=Tools.random.nextInt(dimensions);
  if(cutMethod!=NON_GUILLOTINE_CUT){
   int value;
   if(cutMethod==CUT_TO_EQUAL_PARTS){
    // Integer halving puts any odd unit into the second piece, so 5 splits as 2 and 3.
    value=object.getDim(index)/2;
   }else{
    // Both parts keep at least 2^times units, so each can still be cut times more times on this
    // axis; the container's axes must be at least 2^(times+1) long.
    value=Tools.random.nextInt(object.getDim(index)-(2<<times)+1)+(1<<times);
   }
   ((RectObject)temp.get(0)).setDim(index,value);
   ((RectObject)temp.get(1)).setDim(index,object.getDim(index)-value);
  }else{
   // Needs at least two axes, or the loop never ends; a second axis distinct from the first is
   // required for the pinwheel layout.
   int index2;
   do{
    index2=Tools.random.nextInt(dimensions);
   }while(index2==index);
   
   ((RectObject)temp.get(0)).setDim(index,object.getDim(index)/3);
   ((RectObject)temp.get(0)).setDim(index2,object.getDim(index2)*2/3);
   ((RectObject)temp.get(1)).setDim(index,object.getDim(index)/3);
   ((RectObject)temp.get(1)).setDim(index2,object.getDim(index2)*2/3);

   ((RectObject)temp.get(2)).setDim(index,object.getDim(index)-((RectObject)temp.get(0)).getDim(index));
   ((RectObject)temp.get(2)).setDim(index2,object.getDim(index2)-((RectObject)temp.get(0)).getDim(index2));
   ((RectObject)temp.get(3)).setDim(index,object.getDim(index)-((RectObject)temp.get(0)).getDim(index));
   ((RectObject)temp.get(3)).setDim(index2,object.getDim(index2)-((RectObject)temp.get(0)).getDim(index2));

   ((RectObject)temp.get(4)).setDim(index,((RectObject)temp.get(2)).getDim(index)-((RectObject)temp.get(0)).getDim(index));
   ((RectObject)temp.get(4)).setDim(index2,((RectObject)temp.get(0)).getDim(index2)-((RectObject)temp.get(2)).getDim(index2));
  }

  // Each level halves or fifths the box, so the depth grows the piece count to 2^(times+1) or
  // 5^(times+1) from this call.
  if(times>0){
   for(int i=0;i<newObjectCount;i++)
    cut(dimensions,result,times-1,(RectObject)temp.get(i),cutMethod);
  }else{
   result.addAll(temp);
  }
 }

 /**
  * Both Plugin callbacks do nothing in this class.
  */
 public void setLocale(Locale locale) {
 }

 public void run() {
 }
}
