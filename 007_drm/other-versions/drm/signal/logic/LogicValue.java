package drm.signal.logic;

/**
 * define logic signal values
 */
public class LogicValue {
  //valid values
  public static final int NO_SIGNAL = 0;
  /**
   * Codes compared by the gates; NO_SIGNAL is never produced by the gates shown.
   */
  public static final int ZERO_SIGNAL = 1;
  public static final int ONE_SIGNAL = 2;
  public static final int X_SIGNAL = 3;

  /**
   * New values default to unknown (X).
   */
  public int value = X_SIGNAL;

/**
 * defines logic state by exmaple of discrete digital signal.
 * has no "Hi-Z" state, coz can be simple extended
 */
  public LogicValue(){
    super();
  }
  public LogicValue(int value){
    this.value = value;
  }
}
