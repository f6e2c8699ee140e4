/*
 * Pairs a kind number with the object a keypad listener acts on; both are fixed at construction.
 */
package app.color;

/**
 * Listener slot of the colour screen's hex keypad, chosen by kind; kind 21 holds the colour screen
 * the typed keys go to.
 */
public final class ColorHost {
    public final int kind;
    public final Object target;

    public ColorHost(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
