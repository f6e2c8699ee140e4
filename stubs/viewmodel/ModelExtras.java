package viewmodel;

/** Stand-in for lifecycle's CreationExtras (newer than the served lifecycle): extras handed to a ViewModel factory. */
public class ModelExtras {
}
