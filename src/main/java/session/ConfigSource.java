package session;

/** Where a capture's settings are read from, by key. */
public interface ConfigSource {
    Object get(Object key);
}
