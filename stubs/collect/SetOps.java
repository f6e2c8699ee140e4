package collect;

import java.util.Collection;
import java.util.Set;

/** Stand-in for Guava's Sets.removeAllImpl. */
public final class SetOps {
    private SetOps() {
    }

    public static boolean removeAllImpl(Set set, Collection elements) {
        boolean changed = false;
        // Guava walks the set instead when the argument is a larger Set; this stub always walks
        // the elements.
        for (Object element : elements) {
            changed |= set.remove(element);
        }
        return changed;
    }
}
