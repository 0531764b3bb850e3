/*
 * Computes the great-circle distance in metres between two points given as (latitude, longitude)
 * pairs in degrees. It turns each point into a unit vector, takes the straight chord between the
 * two, and converts the chord to an arc. Any exception, such as a null pair or a null element
 * during unboxing, yields 0.0.
 */
package com.quarinex.component.util;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * 球面距离计算
 */
public final class GeoDistance {
    public static final GeoDistance INSTANCE = new GeoDistance();

    private GeoDistance() {}

    public final double calculateDistance(Pair<Double, Double> location1, Pair<Double, Double> location2) {
        try {
            double lat1 = location1.getFirst();
            double lat2 = location2.getFirst();
            double lon1 = location1.getSecond();
            double lon2 = location2.getSecond();
            // Multiplying by π/180 turns degrees into radians.
            lat1 *= 0.01745329251994329;
            lon1 *= 0.01745329251994329;
            lat2 *= 0.01745329251994329;
            lon2 *= 0.01745329251994329;
            // sinLat and cosLat take the longitude, and sinLng and cosLng take the latitude; the
            // vectors below use them accordingly.
            double sinLat = Math.sin(lon1);
            double sinLng = Math.sin(lat1);
            double cosLat = Math.cos(lon1);
            double cosLng = Math.cos(lat1);
            double sinLat2 = Math.sin(lon2);
            double sinLng2 = Math.sin(lat2);
            double cosLat2 = Math.cos(lon2);
            double cosLng2 = Math.cos(lat2);
            ArrayList<Object> arrayDouble = new ArrayList<>(3);
            ArrayList<Object> arrayDouble2 = new ArrayList<>(3);
            // Each list holds a unit vector (cos lat·cos lon, cos lat·sin lon, sin lat).
            arrayDouble.add(cosLat * cosLng);
            arrayDouble.add(cosLng * sinLat);
            arrayDouble.add(sinLng);
            arrayDouble2.add(cosLat2 * cosLng2);
            arrayDouble2.add(sinLat2 * cosLng2);
            arrayDouble2.add(sinLng2);
            double distance = (((Number) arrayDouble.get(0)).doubleValue() - ((Number) arrayDouble2.get(0)).doubleValue()) * (((Number) arrayDouble.get(0)).doubleValue() - ((Number) arrayDouble2.get(0)).doubleValue());
            double distance2 = (((Number) arrayDouble.get(1)).doubleValue() - ((Number) arrayDouble2.get(1)).doubleValue()) * (((Number) arrayDouble.get(1)).doubleValue() - ((Number) arrayDouble2.get(1)).doubleValue());
            double distance3 = (((Number) arrayDouble.get(2)).doubleValue() - ((Number) arrayDouble2.get(2)).doubleValue()) * (((Number) arrayDouble.get(2)).doubleValue() - ((Number) arrayDouble2.get(2)).doubleValue());
            // The square root is the chord c, and asin(c/2) is half the central angle, so
            // multiplying by the diameter gives radius times angle. For (0,0) and (0,90) the
            // vectors are (1,0,0) and (0,1,0), c = √2 and asin(√2/2) = π/4, which gives about
            // 10,007,543 m.
            double distance4 = Math.asin(Math.sqrt(distance + distance2 + distance3) / 2.0);
            // 地球直径（米）
            distance4 *= 1.27420015798544E07;
            return distance4;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }
}
