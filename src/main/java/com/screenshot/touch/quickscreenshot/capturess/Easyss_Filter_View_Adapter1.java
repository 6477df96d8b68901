/*
 * Builds one row for each PhotoFilter constant, in enum order. Every row shows the same bitmap and
 * the constant's name. A tap looks the constant up by the row's position and passes it to the
 * Easyss_Filter_Listener1. The row count and each row's filter both come from
 * PhotoFilter.values(), so rows and filters stay aligned.
 */
package com.screenshot.touch.quickscreenshot.capturess;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.phototoolsmaker.easy.screenshot.screenshotquick.capturescreen.easyscreenshot.screenshoteasy.R;

import ja.burhanrashid52.photoeditor.PhotoFilter;

/** The filter list: one row a PhotoFilter with its name over the picture; a tap picks that filter. */
public class Easyss_Filter_View_Adapter1 extends RecyclerView.Adapter<Easyss_Filter_View_Adapter1.ViewHolder> {
    private final Easyss_Filter_Listener1 mFilterListener;
    /**
     * One preview bitmap shared by every row; rows display it as given, without applying their
     * filter to it.
     */
    private final Bitmap mBitmap;

    public Easyss_Filter_View_Adapter1(Easyss_Filter_Listener1 filterListener, Bitmap bitmap) {
        mFilterListener = filterListener;
        mBitmap = bitmap;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.easyss_row_filter_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mImageFilterView.setImageBitmap(mBitmap);
        // name() gives the enum constant's identifier as written in the library, not a translated
        // label.
        holder.mTxtFilterName.setText(PhotoFilter.values()[position].name());
    }

    @Override
    public int getItemCount() {
        return PhotoFilter.values().length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageFilterView;
        TextView mTxtFilterName;

        ViewHolder(View itemView) {
            super(itemView);
            // View lookups are done once per holder and reused each time the holder is rebound.
            mImageFilterView = itemView.findViewById(R.id.imgFilterView);
            mTxtFilterName = itemView.findViewById(R.id.txtFilterName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Indexes values() exactly as onBindViewHolder does, so the filter delivered
                    // is the one whose name the row shows.
                    mFilterListener.onFilterSelected(PhotoFilter.values()[getAdapterPosition()]);
                }
            });
        }
    }
}
