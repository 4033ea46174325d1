/*
 * A numeric range that grows as values are added, then is normalized to bounds that span a whole
 * number of round steps. It also formats values to the decimal places the step needs, and maps
 * values linearly to pixel offsets.
 */
package lt.selmera.chart;

public class NormalizedRange {
	private double min=java.lang.Double.MAX_VALUE;
	private double max=-java.lang.Double.MAX_VALUE;
	private double step;
	private int steps;
	private int precisionPlaces;
	private double precision;
	public NormalizedRange(){ }
	public NormalizedRange(double _min, double _max){ 
		min=_min;
		max=_max;
	}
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
	/**
	 * Number of labels, one more than the number of intervals.
	 */
	final public int steps(){	
		return steps+1;
	}
        public void setRange(double _min, double _max){
            min=_min;
            max=_max;
        }
	public void updateRange(double value){
		if (max<value)	 max=value;
		if (min>value)	 min=value;
	}
	public void normalize(){
		normalize(2,10);
	}
	public void normalize(int steps){  // ask for N tick marks
		normalize(steps/2,steps*5);
	}
	protected void normalize(int minSteps,int maxSteps){ // try to have from minSteps to maxSteps steps.
                // With no values added the sentinel bounds are still in place, so 0 is added; the
                // empty range then becomes 0 to 1.
                if (max==-java.lang.Double.MAX_VALUE || min==java.lang.Double.MAX_VALUE) updateRange(0);
	        double[] divMatrix={2,5};
		int divIndex=0;
		step=1;
		precisionPlaces=0;
		double range=max-min;
		// A zero-width range runs from the lesser of 0 and the value to the greater plus 1, to avoid
		// a zero step count.
		if (range==0){
		    min=Math.min(0,max);
		    max=Math.max(0,max)+1.0;
		    range=max-min;
		}
		// Searches step sizes 1, 5, 10, 50, ... upward or 0.5, 0.1, 0.05, ... downward until the
		// count falls in range. precisionPlaces tracks the decimals: one for 0.5 and 0.1, minus
		// one for 10. E.g. values 3..47 move from step 1 (44 steps) to step 5 (8.8 steps).
		while(true){
			if (range/step<=minSteps){
				step/=divMatrix[divIndex];
				divIndex=1-divIndex;
				precisionPlaces+=divIndex;
				continue;
			}
			if (!(range/step>maxSteps)) break;
			precisionPlaces-=divIndex;
			divIndex=1-divIndex;
			step*=divMatrix[divIndex];
		}
		precision=1.0;
		for(int i=0; i<precisionPlaces; i++)	precision/=10.0;
		for(int i=0; i<-precisionPlaces; i++)	precision*=10.0;
		double finePrecision=precision/100.0;
		// Rounding to a hundredth of the display precision first removes floating noise, so a
		// value like 5.0000001 does not push max out by a whole step at the ceil below.
		min=Math.round(min/finePrecision)*finePrecision;
		max=Math.round(max/finePrecision)*finePrecision;
		// Snaps the bounds outward to step multiples; in the 3..47 example this gives 0..50, 10
		// steps and 11 labels.
		min=Math.floor(min/step)*step;
		max=Math.ceil(max/step)*step;
                range=max-min;
                steps=(int)Math.round(range/step);
		// step is recomputed from the snapped bounds so that min plus steps times step lands on
		// max.
		step=range/steps;
	}
	/**
	 * For fractional steps, the value is rounded to the precision and the string is cut to
	 * precisionPlaces decimals; e.g. with step 0.5, 2.5 prints as "2.5". Exponent-form strings are
	 * returned as they are. Steps of 1 or more print the value truncated to an int.
	 */
	public String format(double val){
		if (step<1){
		    val=Math.round(val/precision)*precision;
                    String s=String.valueOf(val);
                    if (s.indexOf('E')>0) return s;
                    int fixLength=precisionPlaces+1+(new Integer(Math.abs((int)val))).toString().length();
		    if (val<0) fixLength++; // compensate for minus sign

                    if (s.length()>fixLength){
			return s.substring(0,fixLength);
                    }else{
    			return s;
                    }		
                }
		return String.valueOf((int)val);
	}
	/**
	 * Like format, but keeps two more decimals and applies below a step of 10; e.g. with step 5,
	 * 3.14159 shows as "3.14".
	 */
	public String formatPrecise(double val){
	    if (step<10){
		double finePrecision=precision/100.0;
		val=Math.round(val/finePrecision)*finePrecision;
                String s=String.valueOf(val);
		if (s.indexOf('E')>0) return s;
          	int fixLength=precisionPlaces+3+(new Integer(Math.abs((int)val))).toString().length();
		if (val<0) fixLength++; // compensate for minus sign
    		if (s.length()>fixLength){
		    return s.substring(0,fixLength);
    		}else{
		    return s;
                }
	    }
            return String.valueOf((int)val);
	}

	/**
	 * Linear offset from min, scaled to area pixels and truncated; e.g. value 20 in 0..50 over 250
	 * pixels gives 100. Values outside the range give offsets outside 0..area.
	 */
	public int map(int area,double value){
        	return (int)(((double)(value-min))*area/range());
	}
}
