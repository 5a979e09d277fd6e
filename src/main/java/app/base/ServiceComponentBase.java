package app.base;

/**
 * Marker type with no members; it only combines the two listed interfaces.
 */
public abstract class ServiceComponentBase implements yb.b_2.b_3, ac.a_2 {
}
