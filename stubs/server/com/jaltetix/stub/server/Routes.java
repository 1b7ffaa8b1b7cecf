/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): the tables that areas fill.
 * Paths and command names are matched case-insensitively, without a leading slash.
 * - api: a JSON endpoint, answered with a Reply (field "d" already decrypted into the params).
 * - page: a plain page (HTML, image), answered with a Page; params are the plain query/form ones.
 * - command: something that happens outside the app (a driver accepts, a car leaves a lot...),
 *   run from the console ("name key=value ...") or GET/POST /__control/name?key=value...;
 *   params are plain, never encrypted.
 */
package com.jaltetix.stub.server;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Routes {

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    public interface PageHandler {
        Page handle(Request request) throws Exception;
    }

    private final Map<String, Handler> apis = new HashMap<>();
    private final Map<String, PageHandler> pages = new HashMap<>();
    private final Map<String, Handler> commands = new HashMap<>();

    public void api(String path, Handler handler) {
        apis.put(key(path), handler);
    }

    public void page(String path, PageHandler handler) {
        pages.put(key(path), handler);
    }

    public void command(String name, Handler handler) {
        commands.put(key(name), handler);
    }

    Handler api(String path) {
        return apis.get(key(path));
    }

    PageHandler page(String path) {
        return pages.get(key(path));
    }

    Handler command(String name) {
        return commands.get(key(name));
    }

    private static String key(String path) {
        return path.replaceFirst("^/+", "").toLowerCase(Locale.ROOT);
    }
}
