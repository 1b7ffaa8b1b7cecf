// Stand-in for AMap's walk route result: only named by a listener method; nothing asks for one.
package com.amap.api.services.route;

public class WalkRouteResult {
}
