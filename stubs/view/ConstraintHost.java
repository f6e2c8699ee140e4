package view;

/**
 * Stand-in for a ConstraintLayout internal interface: marks a layout that hosts constraints.
 */
public interface ConstraintHost {
}
