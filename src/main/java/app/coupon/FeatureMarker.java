/*
 * An empty marker interface that declares nothing to implement.
 */
package app.coupon;

public interface FeatureMarker {}
