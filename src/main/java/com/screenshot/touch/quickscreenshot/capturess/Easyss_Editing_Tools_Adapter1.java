/*
 * Shows one text row for each tool label. A tap turns the row's adapter position into the
 * Easyss_ToolType1 constant with the same ordinal and hands it to the listener given at
 * construction. That only works while LABELS keeps the enum's order.
 */
package com.screenshot.touch.quickscreenshot.capturess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.phototoolsmaker.easy.screenshot.screenshotquick.capturescreen.easyscreenshot.screenshoteasy.R;

/** The editor's tools list: one row a tool, each showing its word; a tap selects that tool. */
public class Easyss_Editing_Tools_Adapter1 extends RecyclerView.Adapter<Easyss_Editing_Tools_Adapter1.ViewHolder> {
    /**
     * Order must match Easyss_ToolType1: position 4 holds label_crop, and values()[4] is CROP.
     */
    private static final int[] LABELS = {R.string.label_brush, R.string.label_text, R.string.label_eraser,
            R.string.label_filter, R.string.label_crop};
    private final OnItemSelected mOnItemSelected;

    public Easyss_Editing_Tools_Adapter1(OnItemSelected onItemSelected) {
        mOnItemSelected = onItemSelected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.easyss_row_editing_tools, parent, false));
    }

    /**
     * Casts the row's root to TextView, so the row layout's root must be one.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(LABELS[position]);
    }

    @Override
    public int getItemCount() {
        return LABELS.length;
    }

    public interface OnItemSelected {
        void onToolSelected(Easyss_ToolType1 toolType);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row position doubles as the enum ordinal because LABELS and the enum
                    // share one order.
                    mOnItemSelected.onToolSelected(Easyss_ToolType1.values()[getAdapterPosition()]);
                }
            });
        }
    }
}
