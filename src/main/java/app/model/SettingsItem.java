/*
 * Plain data for one SettingsAdapter row.
 */
package app.model;

/**
 * One settings row. A header row shows only the app name (title).
 */
public class SettingsItem {
    public int icon;
    public String title, summary;
    /**
     * hasSwitch is ignored on header rows. checked only sets the switch's displayed state.
     */
    public boolean isHeader, hasSwitch, checked;

    public SettingsItem(int icon, String title, String summary, boolean isHeader, boolean unused, boolean hasSwitch, boolean checked) {
        this.icon = icon;
        this.title = title;
        this.summary = summary;
        this.isHeader = isHeader;
        this.hasSwitch = hasSwitch;
        this.checked = checked;
    }
}
