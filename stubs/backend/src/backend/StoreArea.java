package backend;

import com.google.gson.JsonObject;

import static backend.BackendServer.*;

/**
 * Stand-in for the app store's listing page (/store/apps/details?id=PACKAGE), which the app reads for the store's
 * current version: its plainest form, a "Current Version" label with the version beside it. The version is the
 * listing's in store.json, or the setting STORE_VERSION (an environment variable) when the stand-in runs with one.
 */
public class StoreArea {
    static void register(BackendServer s) {
        s.loadSeed("/backend/store.json");
        s.route("GET", "/store/apps/details", r -> {
            JsonObject listing = s.row("storeListings", "package", r.need("id"));
            if (listing == null) throw fail(404, "No such app");
            String version = System.getenv("STORE_VERSION") != null ? System.getenv("STORE_VERSION") : str(listing, "currentVersion");
            return reply(200, "<html><body><div><div>Current Version</div><span>" + version + "</span></div></body></html>")
                    .header("Content-Type", "text/html; charset=utf-8");
        });
    }
}
