/*
 * Tracks the data range of a chart axis and rounds it to bounds split into a whole number of equal
 * steps. updateRange widens the raw range, normalize picks a step of 1 or 5 times a power of ten
 * and snaps min and max onto it, and map and the format methods then work from that result. format
 * and formatPrecise use the precision that normalize sets, so normalize must run before them.
 */
package lt.selmera.chart;

public class NormalizedRange{
	private double min=Double.MAX_VALUE;
	private double max=Double.MIN_VALUE;
	private double minR=Double.MAX_VALUE;
	private double maxR=-Double.MAX_VALUE;
	private double step=0;
	private int steps;
	private int precisionPlaces;
	private double precision;
	
final public double range(){
	return max-min;
	}
final public double min(){
	return min;
	}
final public double max(){
	return max;
	}
final public double step(){
	return step;
	}
final public int steps(){
	return steps+1;
	}
public void setRange(double Min, double Max){
	min=Min;
	minR=Min;
	max=Max;
	maxR=Max;
	}
/**
 * Returns true when the value lies outside the current min..max, the sign that normalize should be
 * run again.
 */
public boolean updateRange(double Val){
	boolean ret=false;
	if(maxR<Val){
		maxR=Val;
		}
	if(minR>Val){
		minR=Val;
		}
	if(max<Val||min>Val){
		ret=true;
		}
	return ret;
	}
public void normalize(){
	normalize(2, 10);
	}
public void normalize(int optSteps){
	normalize(optSteps/2, optSteps*5);
	}
protected void normalize(int minSteps, int maxSteps){
	// With no value seen yet, the range falls back to 0..1 with no steps.
	if(minR==Double.MAX_VALUE||maxR==-Double.MAX_VALUE){
		steps=0;
		step=0;
		min=0;
		max=1;
		return;
		}
	min=minR;
	max=maxR;
	double[] divider=new double[]{2, 5};
	int divI=0;
	step=1;
	precisionPlaces=0;
	double range=max-min;
	// A single value is widened to run from the lesser of 0 and that value to the greater plus 1,
	// so the range holds it and is positive.
	if(range==0){
		min=Math.min(0, max);
		max=Math.max(0, max)+1;
		range=max-min;
		}
	// alternately shrink or grow the step by 2 and 5 until the step count lies between minSteps and maxSteps
	while(true){
		if(range/step<=minSteps){
			step=step/divider[divI];
			divI=1-divI;
			precisionPlaces+=divI;
			continue;
			}
		if(!(range/step>maxSteps)){
			break;
			}
		precisionPlaces-=divI;
		divI=1-divI;
		step=step*divider[divI];
		}

	// precision is the power of ten at or just below step: steps 0.1 and 0.5 give 0.1, steps 1 and
	// 5 give 1, and step 50 gives 10.
	precision=1;
	for(int i=0;i<precisionPlaces;i++)precision/=10;
	for(int i=0;i<-precisionPlaces;i++)precision*=10;
	// Rounding to a hundredth of precision first removes floating noise, so that ceil does not
	// move a bound such as 30.0000001 out to 35.
	min=(Math.round(min/(precision/100)))*(precision/100);
	max=(Math.round(max/(precision/100)))*(precision/100);
	// Example: values 3..27 with normalize() stop the loop at step 5, so min becomes 0, max
	// becomes 30, steps 6, and steps() reports 7 ticks.
	min=Math.floor(min/step)*step;
	max=Math.ceil(max/step)*step;
	range=max-min;
	steps=(int)Math.round(range/step);
	step=range/steps;
	}
public String format(double v){
	// Below step 1, v is rounded to precision and cut to precisionPlaces decimals, which hides
	// binary noise: with step 0.5, 2.349 gives "2.3". From step 1 up, the int cast truncates
	// toward zero.
	if(step<1){
		v=Math.round(v/precision)*precision;
		String vs=String.valueOf(v);
		if(vs.indexOf('E')>0){
			return vs;
			}	
		int length=precisionPlaces+1+(new Integer(Math.abs((int)v))).toString().length();
		if(v<0){
			length++;
			}
		if(vs.length()>length){
			vs=vs.substring(0, length);
			}
		return vs;
		}else{
		return String.valueOf((int)v);
		}
	}
public String formatPrecise(double v){
	if(step<10){
		v=Math.round(v/(precision/100))*(precision/100);
		String vs=String.valueOf(v);
		if(vs.indexOf('E')>0){
			return vs;
			}	
		int length=precisionPlaces+3+(new Integer(Math.abs((int)v))).toString().length();
		if(v<0){
			length++;
			}
		if(vs.length()>length){
			vs=vs.substring(0, length);
			}
		return vs;
		}else{
		return String.valueOf((int)v);
		}
	}
public double map(double v){
	if(range()==0){
		return 0;
		}
	return (v-min)/range();
	}
public NormalizedRange(){}
public NormalizedRange(double min,double max){
	this.min=min;
	minR=min;
	this.max=max;
	maxR=max;
	}

}
