package androidx.appcompat.widget;

/** Stand-in for an R8-merged page-change interface. */
public interface b1_2 {
    void onPageSelected(int position);
}
