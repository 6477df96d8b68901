package com.screenshot.touch.quickscreenshot.capturess;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** The editor builds this sheet but never shows it. */
public class Easyss_Emoji_BS_Fragment1 extends BottomSheetDialogFragment {
}
