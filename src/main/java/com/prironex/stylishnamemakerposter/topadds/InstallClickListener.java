/*
 * Opens an ad's link when its install button is tapped. The item is looked up by the stored
 * position and its link is parsed into a URI for an ACTION_VIEW intent. Any failure shows a long
 * toast instead, such as a null link or no activity able to handle the URI.
 */
package com.prironex.stylishnamemakerposter.topadds;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class InstallClickListener implements View.OnClickListener {

    final int position;
    final AdsAdapter adapter;

    InstallClickListener(AdsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        try {
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.items.get(position).getLink())));
        }
        catch(Exception e) {
            Toast.makeText(adapter.context, "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
