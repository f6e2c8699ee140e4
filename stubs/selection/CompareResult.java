package selection;

/** Stand-in for Google's DynamiteModule.VersionPolicy.SelectionResult: -1 local, 1 remote, 0 none. */
public class CompareResult {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
