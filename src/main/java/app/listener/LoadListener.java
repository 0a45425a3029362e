/*
 * Callback handing over a position, a list of SettingsItem and a SettingsAdapter in one call.
 */
package app.listener;

import java.util.ArrayList;

import app.adapter.SettingsAdapter;
import app.model.SettingsItem;

public interface LoadListener {
    void onLoaded(int position, ArrayList<SettingsItem> arrayList, SettingsAdapter settingsAdapter);
}
