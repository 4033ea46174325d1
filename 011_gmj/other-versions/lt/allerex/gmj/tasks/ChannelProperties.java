package lt.allerex.gmj.tasks;

 /**
 * Gate properties access type Gate class
 */
public class ChannelProperties {

    private GateProperties positive = new GateProperties(Poliarity.Positive);
    private GateProperties negative = new GateProperties(Poliarity.Negative);
    private int value = 1000;

    /**
     * Package-private, so only classes in lt.allerex.gmj.tasks can create one.
     */
    ChannelProperties() {
    }

    public GateProperties getA() {
        return positive;
    }

    public GateProperties getB() {
        return negative;
    }

    public int getX() {
        return value;
    }

    /**
     * Any int is accepted without a range check; the default is 1000.
     */
    public void setX(int value) {
        this.value = value;
    }
}
