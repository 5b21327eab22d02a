/*
 * Holds two regexes built once at class load. The first matches a turn or turns URL with an
 * optional port and an optional udp or tcp transport. The second matches one fixed JSON layout.
 */
package app.call;

import kotlin.text.Regex;

public abstract class IceRegexPatterns {
   public static final Regex TURN_URL_PATTERN;
   public static final Regex ICE_SERVERS_JSON_PATTERN;

   static {
      TURN_URL_PATTERN = new Regex("turns?:(?:[A-Za-z0-9.\\-]{1,253}|\\[[0-9A-Fa-f:.]{2,45}\\])(?::[0-9]{1,5})?(?:\\?transport=(?:udp|tcp))?");
      // Key order and spacing are fixed, and the groups capture the URL list, the username, the
      // credential and the ttl.
      ICE_SERVERS_JSON_PATTERN = new Regex("\\{\"ice_servers\":\\[\\{\"urls\":\\[(\"[^\"]+\"(?:,\"[^\"]+\")*)\\],\"username\":\"([0-9]{1,12}:[0-9a-f]{16})\",\"credential\":\"([A-Za-z0-9+/]{27}=)\"\\}\\],\"ttl_seconds\":([0-9]{2,4})\\}\\n?");
   }
}
