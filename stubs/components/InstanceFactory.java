package components;

import androidx.appcompat.widget.l4_2;

/** Stand-in for Firebase's ComponentFactory. */
public interface InstanceFactory {
    Object build(l4_2 container);
}
