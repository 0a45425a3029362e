/*
 * Callback interface carrying one boolean checked state through onToggled.
 */
package app.listener;

public interface ToggleListener {
    void onToggled(boolean isChecked);
}
