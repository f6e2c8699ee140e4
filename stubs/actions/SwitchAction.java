package actions;

/** Stand-in for an R8-merged library configurator. */
public class SwitchAction {
    public final int kind;
    public final Object target;

    public SwitchAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
