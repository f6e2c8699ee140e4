package config;

/** Stand-in for javax.inject's Provider, as datatransport uses it: gives one value. */
public interface ConfigProvider {
    Object get();
}
