/*
 * Simulates a set of channels under a voltage protocol and returns mean conductance against
 * voltage. Run builds getX() channels, all starting with both gates open. It then runs a rest at
 * the holding voltage, a sweep adding getV each step, another rest, a sweep subtracting getV, and
 * a final rest, switching every channel once per step. Only the two sweeps feed the returned
 * curve.
 */
package lt.allerex.gmj.tasks;

public class Model {
	private ChannelProperties properties = new ChannelProperties();

	public double[][] Run(){
		Protocol protocol = new Protocol();
		
		// With an x of 0 the means below divide by zero and become NaN.
		Channel[] channel = new Channel[properties.getX()];
		for(int i = 0; i < channel.length; i++)
			channel[i] = new Channel(properties);
		
		double[] g1 = new double[protocol.getT()];
		double[] v1 = new double[protocol.getT()];
		double[] g2 = new double[protocol.getT()];
		double[] v2 = new double[protocol.getT()];
		
		double g = 0;
		// Rest steps only let channels settle; their summed conductance is discarded.
		for(int o = 0; o < protocol.getTs0(); o++){
			g = 0;
			for(int i = 0; i < channel.length; i++){
				channel[i].Switch(protocol.getV0(), properties.getA(), properties.getB());
				g += channel[i].getG();
			}
		}
		double v0 = protocol.getV0();
		for(int o = 0; o < protocol.getT(); o++)
		{
			g = 0;
			for(int i = 0; i < channel.length; i++){
				channel[i].Switch(v0, properties.getA(), properties.getB());
				g += channel[i].getG();
			}
			// The mean conductance per channel at this step of the upward-indexed sweep.
			g1[o] = g / channel.length;
			v1[o] = v0;
			v0 += protocol.getV();
		}
		for(int o = 0; o < protocol.getTs1(); o++){
			g = 0;
			for(int i = 0; i < channel.length; i++){
				channel[i].Switch(protocol.getV0(), properties.getA(), properties.getB());
				g += channel[i].getG();
			}
		}
		v0 = protocol.getV0();
		for(int o = 0; o < protocol.getT(); o++){
			g = 0;
			for(int i = 0; i < channel.length; i++){
				channel[i].Switch(v0, properties.getA(), properties.getB());
				g += channel[i].getG();
			}
			g2[o] = g / channel.length;
			v2[o] = v0;
			v0 -= protocol.getV();
		}
		// This last rest changes no returned value.
		for(int o = 0; o < protocol.getTs0(); o++){
			g = 0;
			for(int i = 0; i < channel.length; i++){
				channel[i].Switch(protocol.getV0(), properties.getA(), properties.getB());
				g += channel[i].getG();
			}
		}
		
		// Each row has 2·getT() entries: row 0 for voltages, row 1 for mean conductances.
		double[][] r = new double[2][];
		r[0] = new double[protocol.getT() * 2];
		r[1] = new double[protocol.getT() * 2];
		int rpos = 0;
		
		// The second sweep is written reversed and then the first. For example, with getT()=3 and
		// step s, this gives V0−2s, V0−s, V0, V0, V0+s, V0+2s, with V0 appearing twice.
		for(int o = v2.length - 1; o >= 0; o--) {
			r[0][rpos] = v2[o];
			r[1][rpos] = g2[o];
			rpos++;
		}
		
		for(int o = 0; o < v1.length; o++) {
			r[0][rpos] = v1[o];
			r[1][rpos] = g1[o];
			rpos++;
		}
		
		return r;
	}

	public ChannelProperties getProperties() {
		return properties;
	}

	public void setProperties(ChannelProperties properties) {
		this.properties = properties;
	}
}
