/*
 * Shows a container as a wireframe box and the first displayCount of its packed objects as solid
 * coloured boxes in a Java 3D canvas. Start, prev, next and end buttons change how many objects
 * are shown. Every change rebuilds the whole branch graph: createSceneGraph detaches the old root
 * and builds a new one under a rotation group, then the caller compiles and attaches it. The
 * rotation is read back from the mouse-driven group before each rebuild, so the orientation the
 * user set is kept. initialize must run before any button works, because createSceneGraph reads
 * container and actionPerformed reads objRotate.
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
 * Shows a container and the objects packed into it in 3D, with buttons to step through the objects.
 */

public class ContainerPreviewPanel extends JPanel implements ActionListener
{
    // Root of the scene graph; rebuilt each time the displayed objects change.
    BranchGroup objRoot = new BranchGroup();

    public static final Color3f EMISSIVE_COLOR = new Color3f(0.0f, 0.0f, 0.0f);
    public static final Color3f DIFFUSE_COLOR = new Color3f(1.0f, 1.0f, 1.0f);
    public static final Color3f SPECULAR_COLOR = new Color3f(1.0f, 1.0f, 1.0f);

    protected List rectObjects = new ArrayList();
    /**
     * Number of leading entries of rectObjects that are drawn, kept between 0 and
     * rectObjects.size().
     */
    protected int displayCount;
    /**
     * Divides every coordinate and size. For example, a dimension of 200 with scale 100 gives a
     * box half-extent of 1.0.
     */
    protected float scale;

    /**
     * Radius 10000 around the origin. It serves as the scheduling bounds of the mouse rotation and
     * the influencing bounds of both lights.
     */
    BoundingSphere boundingSphere = new BoundingSphere(new Point3d(), 10000.0);
    Canvas3D canvas3D = new Canvas3D(SimpleUniverse.getPreferredConfiguration());
    SimpleUniverse simpleUniverse = new SimpleUniverse(canvas3D);

    JButton start = new JButton(new ImageIcon(getClass().getClassLoader().getResource("images/start.gif")));
    JButton prev = new JButton(new ImageIcon(getClass().getClassLoader().getResource("images/prev.gif")));
    JButton next = new JButton(new ImageIcon(getClass().getClassLoader().getResource("images/next.gif")));
    JButton end = new JButton(new ImageIcon(getClass().getClassLoader().getResource("images/end.gif")));
    RectObject container;
    /**
     * Current view orientation. It is created once with a fixed tilt and later refreshed from
     * objRotate before each rebuild.
     */
    Transform3D rotate;
    TransformGroup objRotate;

    public ContainerPreviewPanel(float scale)
    {
        super(new BorderLayout());
        this.scale = scale;
        add(canvas3D, BorderLayout.CENTER);

        start.addActionListener(this);
        prev.addActionListener(this);
        next.addActionListener(this);
        end.addActionListener(this);

        JPanel buttonPanel = new JPanel();
        buttonPanel.add(start);
        buttonPanel.add(prev);
        buttonPanel.add(next);
        buttonPanel.add(end);

        add(buttonPanel, BorderLayout.SOUTH);

        simpleUniverse.getViewingPlatform().setNominalViewingTransform();

        // Without ALLOW_DETACH, the removeBranchGraph call in createSceneGraph would fail on this
        // live root.
        objRoot.setCapability(BranchGroup.ALLOW_DETACH);
        // An empty root is attached so the first createSceneGraph has a graph to remove.
        simpleUniverse.addBranchGraph(objRoot);
        // The list is still empty and displayCount is 0, so all four buttons start disabled.
        enableControls();
    }

    public void initialize(RectObject container, List rectObjects)
    {
        this.rectObjects = rectObjects;
        this.container = container;
        // Starts by showing every object.
        displayCount = rectObjects.size();
        createSceneGraph();

        // The graph is compiled while still detached, then made live.
        objRoot.compile();
        simpleUniverse.addBranchGraph(objRoot);

        enableControls();
    }

    /**
     * Object axes 0, 2, 1 map to Java 3D x, y, z, so object axis 2 becomes the vertical axis. For
     * example, a centre of (10, 20, 30) with scale 10 gives a translation of (1, 3, 2). Box takes
     * half-extents, hence dim / (2 * scale).
     */
    public Node genNode(RectObject object, float scale)
    {
        Vector3d translation = new Vector3d( object.getCenterCoord(0) / scale,
                                             object.getCenterCoord(2) / scale,
                                             object.getCenterCoord(1) / scale );

        Transform3D moveTransform = new Transform3D();
        moveTransform.setTranslation(translation);
        TransformGroup td = new TransformGroup(moveTransform);

        Color cl = new Color(1, 1, 1);
        cl = (Color) object.getProperty("Color");
        Appearance app = new Appearance();
        Color3f c3f = new Color3f( Tools.random.nextInt(),
                                   Tools.random.nextInt(),
                                   Tools.random.nextInt() );
        // The colour comes from the object's "Color" property, which overwrites the random
        // starting values. That property must hold a java.awt.Color for the cast above to succeed.
        c3f.set(cl);

        TransparencyAttributes ta = new TransparencyAttributes();
        ta.setTransparencyMode(TransparencyAttributes.NICEST);
        ta.setTransparency(0.1f);
        app.setColoringAttributes(new ColoringAttributes(c3f, ColoringAttributes.NICEST));

        td.addChild(new Box( object.getDim(0) / (2.0f * scale),
                            object.getDim(2) / (2.0f * scale),
                            object.getDim(1) / (2.0f * scale),
                            47,
                            app));
        return td;
    }



    /**
     * Does not compile or attach the new root; both callers do that afterwards.
     */
    public void createSceneGraph()
    {
        simpleUniverse.getLocale().removeBranchGraph(objRoot);

        objRoot = new BranchGroup();
        objRoot.setCapability(BranchGroup.ALLOW_DETACH);
        // Built once as a rotation of pi/4 about X combined with pi/5 about Y. Later calls reuse
        // rotate as updated by actionPerformed.
        if (rotate == null)
        {
            rotate = new Transform3D();
            Transform3D tempRotate = new Transform3D();
            rotate.rotX(Math.PI / 4.d);
            tempRotate.rotY(Math.PI / 5.d);
            rotate.mul(tempRotate);
        }

        objRotate = new TransformGroup(rotate);
        // These capabilities let MouseRotate write the transform and actionPerformed read it while
        // the graph is live.
        objRotate.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        objRotate.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);

        // Draws only the first displayCount objects, in list order.
        for(int i = 0; i < displayCount; i++)
        {
            objRotate.addChild( genNode((RectObject) rectObjects.get(i), scale) );
        }

        // Uses the same axis swap and scaling as genNode, so the container lines up with the
        // objects.
        Vector3d translation = new Vector3d(container.getCenterCoord(0) / scale, container.getCenterCoord(2) / scale, container.getCenterCoord(1) / scale);

        Transform3D moveTransform = new Transform3D();
        moveTransform.setTranslation(translation);
        TransformGroup td = new TransformGroup(moveTransform);

        Appearance app = new Appearance();

        PolygonAttributes polygonAttributes = new PolygonAttributes();
        // Drawn as lines only, so the objects inside stay visible.
        polygonAttributes.setPolygonMode(PolygonAttributes.POLYGON_LINE);
        app.setPolygonAttributes(polygonAttributes);
        td.addChild(new Box(container.getDim(0) / (2.0f * scale),
                            container.getDim(2) / (2.0f * scale),
                            container.getDim(1) / (2.0f * scale),
                            47,
                            app));
        // The container sits under objRotate, so it turns together with the objects.
        objRotate.addChild(td);


        objRoot.addChild(objRotate);

        // A new behaviour is created on each rebuild because the old one is bound to the discarded
        // objRotate.
        MouseRotate mouseRotate = new MouseRotate(canvas3D);
        mouseRotate.setTransformGroup(objRotate);
        mouseRotate.setSchedulingBounds(boundingSphere);
        mouseRotate.setFactor(0.02, 0.02);
        objRoot.addChild(mouseRotate);

        AmbientLight lightA = new AmbientLight();
        DirectionalLight lightD = new DirectionalLight();

        lightA.setInfluencingBounds(boundingSphere);
        objRoot.addChild(lightA);
        lightD.setInfluencingBounds(boundingSphere);

        objRoot.addChild(lightD);
    }

    /**
     * With 5 objects and displayCount 5, start and prev are enabled while next and end are
     * disabled. With displayCount 0 the reverse holds.
     */
    protected void enableControls()
    {
        start.setEnabled(displayCount > 0);
        prev.setEnabled(displayCount > 0);
        next.setEnabled(displayCount < rectObjects.size());
        end.setEnabled(displayCount < rectObjects.size());
    }

    /**
     * Prev stops at 0 and next stops at the list size. The scene is rebuilt even when the count
     * did not change.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == start)
        {
            displayCount = 0;
        }
        else if (e.getSource() == prev)
        {
            if (displayCount >= 1)
            {
                displayCount--;
            }
        }
        else if (e.getSource() == next)
        {
            if (displayCount < rectObjects.size())
            {
                displayCount++;
            }
        }
        else if (e.getSource() == end)
        {
            displayCount = rectObjects.size();
        }

        // Saves the user's current orientation before createSceneGraph replaces objRotate.
        objRotate.getTransform(rotate);
        createSceneGraph();

        objRoot.compile();

        simpleUniverse.addBranchGraph(objRoot);

        enableControls();
    }
}
