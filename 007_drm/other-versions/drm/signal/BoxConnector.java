/*
 * Declares how a box is wired to its neighbours, through two separate indexed lists of connectors,
 * one for inputs and one for outputs. Each list can be replaced as a whole, set or read by
 * position, appended to, or have an entry removed by position or by the connector itself. The
 * index-taking methods declare ArrayIndexOutOfBoundsException for positions outside the list.
 */
package drm.signal;

public interface BoxConnector {

/**
 * interface for input and output connections for Box
 */
  //input
  public void setInputs(Connector[] connect);
  public void setInput(int index, Connector connect) throws ArrayIndexOutOfBoundsException;
  public Connector getInput(int index) throws ArrayIndexOutOfBoundsException;
  public Connector[] getInputs();
  public int addInput(Connector connect);
  public Connector remInput(int index)  throws ArrayIndexOutOfBoundsException;
  public boolean remInput(Connector connect);
  //output
  public void setOutputs(Connector[] connect);
  public void setOutput(int index, Connector connect) throws ArrayIndexOutOfBoundsException;
  public Connector getOutput(int index) throws ArrayIndexOutOfBoundsException;
  public Connector[] getOutputs();
  public int addOutput(Connector connect);
  public Connector remOutput(int index)  throws ArrayIndexOutOfBoundsException;
  public boolean remOutput(Connector connect);

}
