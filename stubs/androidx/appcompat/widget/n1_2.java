package androidx.appcompat.widget;

/** Stand-in for an R8-merged item-click interface. */
public interface n1_2 {
    void onItemClick(int position);
}
