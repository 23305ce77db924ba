/*
 * Supplies a RecyclerView with rows that each preview one font item. Rows are inflated from the
 * clockstyle layout. Binding loads the item's typeface from the app assets and scales the preview
 * size by a per-id factor. Taps on the row layout go to the listener given at construction. The
 * asset context sits in a static field set by the constructor, so an adapter must be built before
 * any holder binds.
 */
package com.example.leddigitalclock.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.leddigitalclock.R;
import com.example.leddigitalclock.model.FontItem;

import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {

    private final List<FontItem> items;
    private final OnItemClickListener listener;
    /**
     * Static, so it is shared by every adapter and holder, and the most recently constructed
     * adapter's context wins.
     */
    private static Context context;

    public FontAdapter(Context context, List<FontItem> items, OnItemClickListener listener) {
        FontAdapter.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FontAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FontAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.clockstyle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FontAdapter.ViewHolder holder, int position) {
        holder.bind(items.get(position),listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtClock;
        private LinearLayout layoutClock;
        /**
         * Indexed by item id minus one, so the 20 entries cover ids 1 to 20.
         */
        float[] listSizeFactor={1f,1f,.9f,.95f,.65f,.85f,.7f,.7f,.75f,.95f,.95f,.65f,.6f,.75f,1.2f,.8f,.55f,.85f,.85f,.8f};

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtClock=itemView.findViewById(R.id.txtClock);
            layoutClock=itemView.findViewById(R.id.layoutClock);
        }

        public void bind(FontItem item, OnItemClickListener listener) {
            AssetManager assetManager = context.getAssets();
            // The asset path is built from the item name, so the name "x" loads style/x.ttf.
            Typeface typeface = Typeface.createFromAsset(assetManager, "style/" + item.getName() + ".ttf");
            txtClock.setTypeface(typeface);

            // Base size 45sp times the factor: id 1 gives 45sp and id 15 gives 54sp. Ids outside 1
            // to 20 index past the array.
            txtClock.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45*listSizeFactor[item.getId() - 1]);

            layoutClock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(FontItem item);
    }
}
