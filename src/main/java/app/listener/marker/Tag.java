/*
 * Interface with no methods, so implementing it adds only the type itself.
 */
package app.listener.marker;

public interface Tag {
}
