/*
 * Stand-in for ShareSDK (cn.sharesdk), a share and sign-in service; a plain stand-in that reaches
 * no outside service. Own code written from the app's calls. getPlatform gives one Platform per
 * name, kept for the process, so a listener set on it stays until the next share or sign-in sets
 * another. SHARED records every share made (oldest first) so tests can see what was shared.
 */
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareSDK {

    /** Every share made, oldest first; each one's get("platform") names where it went. */
    public static final List<Platform.ShareParams> SHARED = new ArrayList<>();

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
