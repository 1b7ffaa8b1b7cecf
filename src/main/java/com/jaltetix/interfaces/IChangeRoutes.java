/*
 * Callback to add, remove or replace a route's key-value map at a list position.
 */
package com.jaltetix.interfaces;

import java.io.Serializable;
import java.util.Map;

/**
 * 改变线路接口
 */

public interface IChangeRoutes {
    void addRoute(Map<String, Serializable> routeInfo);

    void deleteRoute(int position);

    void modifyRoute(int position, Map<String, Serializable> routeInfo);
}
