package lt.allerex.gmj.tasks;

import lt.allerex.gmj.DomainWithConstraint;

/**
 * Parameters of the two gates of the ion-channel model, in the order ModelTask.f reads them:
 * closed and open conductance, slope and half-open voltage of gate A, then of gate B. The
 * default point is the model's own default gate.
 */
class ModelDomain extends DomainWithConstraint {

    static final String[] dimensions = {
        "A gc",
        "A go",
        "A a",
        "A v0",
        "B gc",
        "B go",
        "B a",
        "B v0"
    };

    ModelDomain() {
        // The loop runs with i = 0 and i = 4, so gates A and B get identical bounds and defaults.
        for (int i = 0; i < 8; i += 4) {
            min[i] = 0.01;
            max[i] = 1.;
            min[i + 1] = 0.1;
            max[i + 1] = 5.;
            min[i + 2] = 0.01;
            max[i + 2] = 1.;
            // The v0 range of -120..120 spans the reference voltages v, which run from -119.9 to
            // 117.6.
            min[i + 3] = -120.;
            max[i + 3] = 120.;
            defaultPoint.x[i] = 0.2;
            defaultPoint.x[i + 1] = 2.;
            defaultPoint.x[i + 2] = 0.1;
            defaultPoint.x[i + 3] = 40.;
        }
    }

    public String[] dimensions() {
        return dimensions;
    }
}
