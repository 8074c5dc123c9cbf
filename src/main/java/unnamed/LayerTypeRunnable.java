/*
 * Applies one layer type to the sliding menu's content view, its menu and, if present, the
 * secondary menu, so all panes switch between hardware and software layers together.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class LayerTypeRunnable implements Runnable {
    final SlidingMenu menu;
    private final int layerType;

    public LayerTypeRunnable(SlidingMenu menu, int layerType) {
        this.menu = menu;
        this.layerType = layerType;
    }

    @Override
    public void run() {
        Log.v(SlidingMenu.a(), "changing layerType. hardware? " + (layerType == View.LAYER_TYPE_HARDWARE));
        menu.getContent().setLayerType(layerType, null);
        menu.getMenu().setLayerType(layerType, null);
        // The secondary menu is optional, so it is checked for null.
        if (menu.getSecondaryMenu() != null) {
            menu.getSecondaryMenu().setLayerType(layerType, null);
        }
    }
}
