package typography;

import session.ConfigSource;

/** Settings read through their source. */
public final class TypographyConfig {
    public final ConfigSource source;

    public TypographyConfig(ConfigSource source) {
        this.source = source;
    }
}
