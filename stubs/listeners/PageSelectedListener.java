package listeners;

/** Stand-in for an R8-merged page-change interface. */
public interface PageSelectedListener {
    void onPageSelected(int position);
}
