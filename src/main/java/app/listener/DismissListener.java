/*
 * Callback interface with a single no-argument method, onDismiss.
 */
package app.listener;

public interface DismissListener {
    void onDismiss();
}
