/*
 * Tests the top apps screen, which the menu opens on back. topApps builds it from the Intent the
 * menu started and runs finishTasks before returning, so the grid is read only after that. The
 * grid's entries come either from the server or from a cached file the test writes first.
 */
package com.prironex.stylishnamemakerposter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.prironex.stylishnamemakerposter.topadds.ScreenTopAdds;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Path;

public class TopAddsTest extends AppTest {

    static ScreenTopAdds topApps() throws Exception {
        Menu_Screen menu = menu();
        menu.onBackPressed();
        ScreenTopAdds top = Robolectric.buildActivity(ScreenTopAdds.class, next(menu)).setup().get();
        finishTasks();
        return top;
    }

    @Test
    public void gridFetchedFromTheServerOpensLinksAndCloses() throws Exception {
        ScreenTopAdds top = topApps();
        GridView grid = top.findViewById(R.id.top_adds_grid);
        ListAdapter adapter = grid.getAdapter();
        // Seven entries come from the server answer, while the cached asset below gives six, which
        // tells the two sources apart.
        assertEquals(7, adapter.getCount());
        View cell = adapter.getView(0, null, grid);
        assertEquals("Server Frames", ((TextView) cell.findViewById(R.id.name)).getText().toString());
        ImageView icon = cell.findViewById(R.id.icon);
        waitFor(() -> icon.getDrawable() != null);
        // The install button and a tap on a whole cell both open a market details link for that
        // entry.
        cell.findViewById(R.id.install).performClick();
        Intent install = next(top);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("market://details?id=com.example.server.frames", install.getDataString());
        adapter.getView(6, null, grid).performClick();
        assertEquals("market://details?id=com.example.server.extra", next(top).getDataString());
        click(top, "Close");
        assertTrue(top.isFinishing());
    }

    @Test
    public void cachedGridClosesOnTheSecondBack() throws Exception {
        Files.copy(Path.of("src/main/assets/topapps.txt"), MenuTest.cachedAds().toPath());
        ScreenTopAdds top = topApps();
        GridView grid = top.findViewById(R.id.top_adds_grid);
        assertEquals(6, grid.getAdapter().getCount());
        top.onBackPressed();
        // With the cached grid, the first back leaves the screen open and only the second finishes
        // it.
        assertFalse(top.isFinishing());
        top.onBackPressed();
        assertTrue(top.isFinishing());
    }

    @Test
    public void failedLoadClosesTheScreen() throws Exception {
        // An unparseable cache file makes the screen finish by itself.
        Files.writeString(MenuTest.cachedAds().toPath(), "not json");
        assertTrue(topApps().isFinishing());
    }
}
