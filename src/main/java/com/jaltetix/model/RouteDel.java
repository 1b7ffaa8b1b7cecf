/*
 * Holds one id; setId returns this, so creating and filling a RouteDel chain in one expression.
 */
package com.jaltetix.model;

public class RouteDel {
    private String id;
    public String getId() {
        return id;
    }

    public RouteDel setId(String id) {
        this.id = id;
        return this;
    }
}
