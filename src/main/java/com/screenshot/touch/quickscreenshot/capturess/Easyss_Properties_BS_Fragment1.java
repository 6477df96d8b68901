/*
 * Forwards each brush colour, opacity and size change at once to the Properties listener set
 * through setPropertiesChangeListener. Both seek bars share this fragment as their listener and
 * are told apart by view id. The swatch builder is static so the text dialog can reuse it. The
 * listener must be set before the sheet receives input, since every callback calls it directly.
 */
package com.screenshot.touch.quickscreenshot.capturess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.phototoolsmaker.easy.screenshot.screenshotquick.capturescreen.easyscreenshot.screenshoteasy.R;

/** The brush sheet: colour swatches, an opacity bar (0 to 100) and a brush size bar. */
public class Easyss_Properties_BS_Fragment1 extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {
    private Properties mProperties;

    /** Adds a swatch for each colour of R.array.picker_colors to the row; a swatch's tag is its colour. */
    static void addColorSwatches(LinearLayout row, View.OnClickListener listener) {
        // One swatch for each entry in the colour array; an empty array leaves the row empty.
        for (int colorCode : row.getResources().getIntArray(R.array.picker_colors)) {
            View swatch = new View(row.getContext());
            swatch.setBackgroundColor(colorCode);
            // The colour is stored as a boxed Integer, which the click handlers cast back to read
            // it.
            swatch.setTag(colorCode);
            swatch.setOnClickListener(listener);
            // Zero width with weight 1 splits the row evenly: with ten colours, each swatch takes
            // a tenth.
            row.addView(swatch, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setPropertiesChangeListener(Properties properties) {
        mProperties = properties;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.easyss_fragment_bottom_properties_dialog, container, false);
        ((SeekBar) view.findViewById(R.id.sbOpacity)).setOnSeekBarChangeListener(this);
        ((SeekBar) view.findViewById(R.id.sbSize)).setOnSeekBarChangeListener(this);
        addColorSwatches(view.findViewById(R.id.colorSwatches), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped swatch's tag is unboxed to the colour int the listener expects.
                mProperties.onColorChanged((Integer) v.getTag());
            }
        });
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any bar other than sbOpacity is treated as the size bar; only these two bars are wired
        // in onCreateView.
        if (seekBar.getId() == R.id.sbOpacity) {
            // Raw progress is passed on, and fromUser is not checked, so calls to setProgress in
            // code also reach the listener.
            mProperties.onOpacityChanged(progress);
        } else {
            mProperties.onBrushSizeChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface Properties {
        void onColorChanged(int colorCode);

        void onOpacityChanged(int opacity);

        void onBrushSizeChanged(int brushSize);
    }
}
