package modules;

/** Stand-in for Play services' OptionalModuleApi: an API backed by an optional, separately installed module. */
public interface ModuleApi {
}
