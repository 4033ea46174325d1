/*
 * A Swing panel hosts a Chart. It hands the chart the panel's area inside its insets at
 * construction and on each resize. It passes painting and tool-tip lookups to the chart, and stays
 * registered with the shared ToolTipManager while it is displayed.
 */
package lt.selmera.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.ToolTipManager;

import lt.selmera.chart.Chart;
import lt.selmera.chart.ChartContainer;

public class JChartPanel extends JPanel implements ChartContainer {
    
    protected Chart chart;
    
    private void updateChartSize() {
        Insets i = getInsets();
        Dimension d = getSize();
        
        // For example, a 200x100 panel with 5-pixel insets on every side gives the chart
        // Rectangle(5,5,190,90).
        chart.setContainer(this,new Rectangle(i.left,i.top,
                d.width - i.right - i.left,
                d.height - i.bottom - i.top));
    }

    public Component getComponent() {
        return this;
    }

    private class ResizeListener extends ComponentAdapter {
        public void componentResized(ComponentEvent e) {
            updateChartSize();
        }
    }
    
    public String getToolTipText(MouseEvent me) {
        // The ToolTipManager asks for this only while the panel is registered, which addNotify
        // arranges.
        return chart.tipAt(me.getPoint());
    }
    
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        chart.paint(g);
    }
    
    public void addNotify() {
        super.addNotify();
        ToolTipManager tm = ToolTipManager.sharedInstance();
        tm.registerComponent(this);
    }
    
    public void removeNotify() {
        super.removeNotify();
        ToolTipManager tm = ToolTipManager.sharedInstance();
        tm.unregisterComponent(this);    
    }
            
    public JChartPanel(Chart chart) {
        setBackground(Color.white);
        this.chart = chart;
        // The panel has no size yet here, so the chart gets an empty area until the first resize
        // event.
        updateChartSize();
        addComponentListener(new ResizeListener());
    }
    
}
