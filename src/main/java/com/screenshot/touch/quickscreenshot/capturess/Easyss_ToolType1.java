/*
 * Tools in the order the tools list shows them; each ordinal equals its row position.
 */
package com.screenshot.touch.quickscreenshot.capturess;

public enum Easyss_ToolType1 {
    BRUSH,
    TEXT,
    ERASER,
    FILTER,
    CROP
}
