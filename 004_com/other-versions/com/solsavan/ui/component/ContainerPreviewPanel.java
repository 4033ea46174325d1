/*
 * Shows a packed container in 3D, with the container drawn as a wireframe box and the first
 * displayCount packed objects as coloured solid boxes, all under one mouse-rotatable transform.
 * initialize supplies the data and shows every object. The start, prev, next and end buttons
 * change displayCount, and each change rebuilds the whole scene graph by detaching the old branch
 * and attaching a new one. The rotation is kept in a field across rebuilds, so the view angle
 * survives stepping.
 */
package com.solsavan.ui.component;

import com.solsavan.geom.RectObject;
import com.solsavan.util.Tools;
import com.sun.j3d.utils.behaviors.mouse.MouseRotate;
import com.sun.j3d.utils.geometry.Box;
import com.sun.j3d.utils.universe.SimpleUniverse;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.Appearance;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.Node;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
  * Preview of container for showing it to User after packing of "displayCount"
	*	rectangular objects.
  */

public class ContainerPreviewPanel
	extends
		JPanel
	implements
		ActionListener {
  //-------
  // data
  //-------

  public static final Color3f EMISSIVE_COLOR = new Color3f(0.0f, 0.0f, 0.0f);
  public static final Color3f DIFFUSE_COLOR = new Color3f(1.0f, 1.0f, 1.0f);
  public static final Color3f SPECULAR_COLOR = new Color3f(1.0f, 1.0f, 1.0f);

	protected List rectObjects = new ArrayList(0);
	protected int displayCount;
  protected float scale;

  /**
   * Root of the current scene; it is replaced on every rebuild, so it needs ALLOW_DETACH to be
   * removable from the locale.
   */
  BranchGroup objRoot = new BranchGroup();

  BoundingSphere boundingSphere =
    new BoundingSphere(new Point3d(), 10000.0);

  Canvas3D canvas3D = 
	  new Canvas3D(SimpleUniverse.getPreferredConfiguration());
  SimpleUniverse simpleUniverse =
	  new SimpleUniverse(canvas3D);

  JButton start = new JButton(new ImageIcon(getClass().getClassLoader().getResource("images/start.gif")));
  JButton prev = new JButton(new ImageIcon(getClass().getClassLoader().getResource("images/prev.gif")));
  JButton next = new JButton(new ImageIcon(getClass().getClassLoader().getResource("images/next.gif")));
  JButton end = new JButton(new ImageIcon(getClass().getClassLoader().getResource("images/end.gif")));

  // keep state of rotated objects
	RectObject container;
	/**
	 * Rotation kept between rebuilds; it is built once with a default tilt, then refreshed from
	 * objRotate before each button-driven rebuild.
	 */
	Transform3D rotate;
  TransformGroup objRotate;

  //--------------
  // constructor
  //--------------
  public ContainerPreviewPanel(float scale) {
    super(new BorderLayout());
    this.scale = scale;

    add(canvas3D, BorderLayout.CENTER);

    start.addActionListener(this);
    prev.addActionListener(this);
    next.addActionListener(this);
    end.addActionListener(this);

    JPanel p = new JPanel();
    p.add(start);
    p.add(prev);
    p.add(next);
    p.add(end);

    add(p, BorderLayout.SOUTH);
	
    // This moves the ViewPlatform back a bit so the
    // objects in the scene can be viewed.
    simpleUniverse.getViewingPlatform().setNominalViewingTransform();

    objRoot.setCapability(BranchGroup.ALLOW_DETACH);
    // The empty root is attached here so createSceneGraph can always remove it before adding the
    // next one.
    simpleUniverse.addBranchGraph(objRoot);

    enableControls();
  }

  public void initialize(RectObject container, List rectObjects) {
    this.rectObjects = rectObjects;
    this.container = container;
    // All objects are shown at first, so next and end start disabled.
    displayCount = rectObjects.size();

		createSceneGraph();
		objRoot.compile();
    simpleUniverse.addBranchGraph(objRoot);

    enableControls();
  }

  /**
   * Maps packing coordinates to Java 3D axes by swapping the second and third: packing axis 0
   * becomes x, axis 2 becomes y (up) and axis 1 becomes z, each divided by scale. Box takes
   * half-extents, hence the 2*scale divisor; a dimension of 200 with scale 100 gives a half-extent
   * of 1.0.
   */
  public Node genNode(RectObject object, float scale) {
    Vector3d pos = new Vector3d(object.getCenterCoord(0)/scale,
                                object.getCenterCoord(2)/scale,
                                object.getCenterCoord(1)/scale);
    Transform3D t = new Transform3D();
    t.setTranslation(pos);
    TransformGroup tg = new TransformGroup(t);

    Color color11 = new Color(1,1,1);
    // The object's colour comes from its "Color" property and must be a java.awt.Color, else the
    // cast fails.
    color11 = (Color)object.getProperty("Color");

		Appearance a11 = new Appearance();

    Color3f color_special = new Color3f(Tools.random.nextInt(),
										    Tools.random.nextInt(),
										    Tools.random.nextInt());
		color_special.set(color11);

    TransparencyAttributes ta = new TransparencyAttributes();

    ta.setTransparencyMode(TransparencyAttributes.NICEST);
    ta.setTransparency(0.1f);

    a11.setColoringAttributes(new ColoringAttributes(color_special, ColoringAttributes.NICEST));

		float a = object.getDim(0);
		float b = object.getDim(1);
		float c = object.getDim(2);

    Box cube =
		  new Box(
            a/(2*scale), c/(2*scale), b/(2*scale),
		    47, a11);
		tg.addChild(cube);
		return tg;
  }

  /**
   * Must run after initialize has set container, since the container box is always built; with
   * displayCount 0 only the container outline appears.
   */
  public void createSceneGraph() {

    simpleUniverse.getLocale().removeBranchGraph(objRoot);
    objRoot = new BranchGroup();
    objRoot.setCapability(BranchGroup.ALLOW_DETACH);

	  // The default view combines a 45-degree turn about x with a 36-degree (PI/5) turn about y;
	  // this runs only while no rotation has been kept yet.
	  if(rotate == null) {
  		rotate = new Transform3D();
	    Transform3D rotate1 = new Transform3D();

     	rotate.rotX(Math.PI / 4.0d);
     	rotate1.rotY(Math.PI / 5.0d);
    	rotate.mul(rotate1);
    }

    // Create the transform group node from the current rotation.
    // Enable the TRANSFORM_WRITE capability so that the mouse
    // behavior can modify it at runtime.
    objRotate = new TransformGroup(rotate);
    objRotate.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
    objRotate.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);

    for(int i=0; i < displayCount; i++)
      objRotate.addChild(genNode((RectObject)rectObjects.get(i), scale));

    Vector3d pos = new Vector3d(container.getCenterCoord(0)/scale,
                                container.getCenterCoord(2)/scale,
                                container.getCenterCoord(1)/scale);
    Transform3D t = new Transform3D();
    t.setTranslation(pos);
    TransformGroup tg = new TransformGroup(t);
		Appearance appearance = new Appearance();

    PolygonAttributes pa = new PolygonAttributes();
    // Line mode draws only the container's edges, so the objects inside stay visible.
    pa.setPolygonMode(PolygonAttributes.POLYGON_LINE);
    appearance.setPolygonAttributes(pa);
                
		tg.addChild(new Box(container.getDim(0)/(2f*scale),
		                    container.getDim(2)/(2f*scale),
												container.getDim(1)/(2f*scale),
		      47, appearance));

			objRotate.addChild(tg);

		objRoot.addChild(objRotate);

    // A new MouseRotate is made on each rebuild because the previous one belongs to the detached
    // branch; the factor scales mouse motion into rotation angle.
    MouseRotate myMouseRotate = new MouseRotate(canvas3D);
    myMouseRotate.setTransformGroup(objRotate);
    myMouseRotate.setSchedulingBounds(boundingSphere);
    myMouseRotate.setFactor(0.02d, 0.02d);
    objRoot.addChild(myMouseRotate);


    AmbientLight aml =
    new AmbientLight();
    DirectionalLight dl =
    new DirectionalLight();
    aml.setInfluencingBounds(boundingSphere);
    objRoot.addChild(aml);
    dl.setInfluencingBounds(boundingSphere);
    objRoot.addChild(dl);

  }

  /**
   * With 5 objects and displayCount 3, all buttons are on; at 0 start and prev turn off, and at 5
   * next and end turn off. Right after construction the list is empty and the count is 0, so all
   * four are off.
   */
  protected void enableControls() {
    start.setEnabled(displayCount > 0);
    prev.setEnabled(displayCount > 0);
    next.setEnabled(displayCount < rectObjects.size());
    end.setEnabled(displayCount < rectObjects.size());
  }

  public void actionPerformed(ActionEvent e) {
    if(e.getSource() == start)
      displayCount = 0;
    else
    if(e.getSource() == prev) {
      if(displayCount >= 1) displayCount--;
    } else
    if(e.getSource() == next) {
      if(displayCount < rectObjects.size()) displayCount++;
    } else
    if(e.getSource() == end)
      displayCount = rectObjects.size();
    
		// Copies the mouse-modified rotation back into rotate before the old group is discarded;
		// this read on the live group needs ALLOW_TRANSFORM_READ.
		objRotate.getTransform(rotate);

    createSceneGraph();
    objRoot.compile();
    simpleUniverse.addBranchGraph(objRoot);

    enableControls();
  }
}
