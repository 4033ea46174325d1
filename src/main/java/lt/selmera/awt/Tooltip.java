/*
 * A black-on-yellow label that showTip fills and sizes to its text. It is placed 10 pixels right
 * of the point, or ends at the point if it would pass the parent's right edge.
 */
package lt.selmera.awt;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

public class Tooltip extends TextLabel{

public Tooltip(){
	setBackground(Color.yellow);
	setForeground(Color.black);
	}
String text="<none>";

public void showTip(String tip, Point position){
	setText(tip);
	getGraphics().getFontMetrics();
	resize(preferredSize());
	Rectangle containerSize=getParent().bounds();
	if(containerSize.width>position.x+10+size().width){
		move(position.x+10, position.y+5);
		}else{
		move(position.x-size().width, position.y+5);
		}
	show();
	}

}
