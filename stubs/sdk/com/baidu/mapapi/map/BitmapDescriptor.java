// Stand-in for the Baidu Map SDK's BitmapDescriptor (not served by any registry here): an icon, which the
// stand-in map does not draw.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
