package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/** Stand-in for Firebase's ComponentRegistrarProcessor: turns a registrar into the components to register. */
public interface ComponentProcessor {
    List processRegistrar(ComponentRegistrar registrar);
}
