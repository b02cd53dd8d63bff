package cc.lormerel.tuogan.net.sds.bean;

/**
 * Progress of a firmware upgrade: step "0" (waiting) to "6" (upgraded and restarted).
 */
public class UpgradeStatus {

    /**
     * The step is text, e.g. "6" when done, so compare it as a string or parse it first.
     */
    private String step;

    /**
     * This getter may return null when the field is absent.
     */
    public String getStep() {
        return step;
    }
}
