/*
 * Callback the filter list uses to hand the tapped PhotoFilter to its owner.
 */
package com.screenshot.touch.quickscreenshot.capturess;

import ja.burhanrashid52.photoeditor.PhotoFilter;

public interface Easyss_Filter_Listener1 {
    void onFilterSelected(PhotoFilter photoFilter);
}
