// Stand-in for AMap's forward-geocode result: only named by a listener method; nothing asks for
// a forward geocode.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
