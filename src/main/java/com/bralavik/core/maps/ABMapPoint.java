package com.bralavik.core.maps;

/**
 * A point shown on a screen's map
 */
public class ABMapPoint {
}
