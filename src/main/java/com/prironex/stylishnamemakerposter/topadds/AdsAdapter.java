/*
 * Feeds a grid with one row per AdItem. Each row shows the item's name and an icon drawn by the
 * shared ImageLoader. Both the whole row and its install button open the item's link, through
 * listeners that keep the adapter and the row position.
 */
package com.prironex.stylishnamemakerposter.topadds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prironex.stylishnamemakerposter.R;

import java.util.ArrayList;

public class AdsAdapter extends BaseAdapter {
    ArrayList<AdItem> items;
    ImageLoader imageLoader;
    Context context;
    LayoutInflater inflater;

    public AdsAdapter(Context context, ArrayList<AdItem> items) {
        this.context = context;
        this.items = items;
        // ImageLoader is a process-wide singleton and must be initialised with a configuration
        // before displayImage is called.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemLayout = inflater.inflate(R.layout.adds_item, parent,false);
        TextView name = (TextView) itemLayout.findViewById(R.id.name);
        ImageView icon = (ImageView) itemLayout.findViewById(R.id.icon);
        Button install = (Button) itemLayout.findViewById(R.id.install);
        // The icon is loaded from the item's URL into the freshly inflated ImageView.
        imageLoader.displayImage(items.get(position).getIconUrl(),icon);
        name.setText(items.get(position).getName());
        // The listeners store the position rather than the AdItem and look the item up in items
        // only when clicked.
        install.setOnClickListener(new InstallClickListener(this, position));
        itemLayout.setOnClickListener(new RowClickListener(this,position));

        return itemLayout;
    }
}
