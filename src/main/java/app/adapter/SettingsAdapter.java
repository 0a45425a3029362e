/*
 * Renders SettingsItem rows in two forms. A header shows only the name text. A normal row shows an
 * icon, a title, an optional summary and an optional switch that only displays state. Each bind
 * reapplies the row background and the text and icon tints from the current theme setting, so
 * notifying after a theme change restyles the rows. Taps and long presses on the whole row go to
 * itemClickListener with the row position; the switch itself never receives touches.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.b.k.AppHelper;

import com.bellatia.wallpapercreative.R;

import java.util.ArrayList;

import app.listener.ItemClickListener;
import app.model.SettingsItem;
import app.res.DrawableIds;
import app.res.IdRes;
import app.res.LayoutRes;
import app.util.AppUtils;

/**
 * Settings rows. The switch only shows the state; a row tap goes to itemClickListener.
 */
public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.Holder> {
    public final Context context;
    public final ArrayList<SettingsItem> items;
    /**
     * Holder calls this without a null check, so it must be set before rows can be tapped.
     */
    public ItemClickListener itemClickListener;

    public SettingsAdapter(Context context, ArrayList<SettingsItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(LayoutRes.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        SettingsItem item = items.get(position);
        // The light ripple background is used unless APP_THEME holds 2, the only value
        // isLightTheme treats as dark.
        h.itemView.setBackgroundResource(AppHelper.isLightTheme(context) ? DrawableIds.bg_click : DrawableIds.bg_click_dark);
        h.icon.setImageResource(item.icon);
        h.title.setText(item.title);
        h.summary.setText(item.summary);
        // name receives the same title text, but it is visible only on header rows.
        h.name.setText(item.title);
        // Icon and title share one visibility: hidden on headers, shown on normal rows.
        int row = item.isHeader ? View.GONE : View.VISIBLE;
        h.icon.setVisibility(row);
        h.title.setVisibility(row);
        // The summary is also hidden when it is null or empty, so rows without one leave no blank
        // line.
        h.summary.setVisibility(item.isHeader || AppUtils.isEmpty(item.summary) ? View.GONE : View.VISIBLE);
        h.name.setVisibility(item.isHeader ? View.VISIBLE : View.GONE);
        // The switch appears only when both hasSwitch is set and the row is not a header.
        h.sw.setVisibility(item.hasSwitch && !item.isHeader ? View.VISIBLE : View.GONE);
        // The checked state is set even when the switch is hidden, so a recycled view never
        // carries over another row's state.
        h.sw.setChecked(item.checked);
        // Tints are applied on every bind: the main colour for icons and the text colour in the
        // light theme, white for both in the dark theme.
        AppHelper.themeIcon(context, h.icon);
        AppHelper.themeText(context, h.title);
        AppHelper.themeText(context, h.summary);
        AppHelper.themeText(context, h.name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title, summary, name;
        public final Switch sw;

        public Holder(View v) {
            super(v);
            icon = v.findViewById(IdRes.iv_icon);
            title = v.findViewById(IdRes.tv_title);
            summary = v.findViewById(IdRes.tv_title_des);
            name = v.findViewById(IdRes.tv_name);
            sw = v.findViewById(R.id.switch_item);
            // the row click toggles, not the switch
            sw.setClickable(false);
            v.setOnClickListener(view -> itemClickListener.onItemClick(view, getAdapterPosition()));
            v.setOnLongClickListener(view -> {
                itemClickListener.onItemLongClick(view, getAdapterPosition());
                return true;
            });
        }
    }
}
