package listeners;

/** Stand-in for an R8-merged item-click interface. */
public interface ItemClickListener {
    void onItemClick(int position);
}
