/*
 * Holds one static, mutable map that lives for the whole process; its values are untyped Objects.
 */
package app.service.registry;

import java.util.HashMap;
import java.util.Map;

/**
 * Services the app module registers at start, keyed by the canonical name of their interface.
 */
public class AppInitializer {
    public static final Map<String, Object> services = new HashMap<>();
}
