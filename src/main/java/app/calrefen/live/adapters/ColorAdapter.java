/*
 * Recycler adapter for a row of swatches with two modes. In mode 0, each cell gets a fixed solid
 * colour picked by its position. In any other mode, each cell loads the image at its list entry
 * through Glide, cropped to a circle. Both modes report taps to an optional listener by position,
 * and the list size gives the item count in both.
 */
package app.calrefen.live.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.MyViewHolder> {

    /**
     * Mode selector: 0 draws fixed colours, and any other value loads images from items.
     */
    private int type = 0;
    List<String> items;
    private LayoutInflater inflater;
    private Context context;
    ClickListeners clickListener;

    public ColorAdapter(Context context, List<String> items, int type) {

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void setClickListener(ClickListeners itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // In colour mode the strings in items are never read, only the list size matters.
        // Positions 0 to 6 map to fixed colours, and every later position, such as 7 or 12, falls
        // back to gray.
        if (type == 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the position captured when the row was bound. With no
                    // listener set, the tap does nothing.
                    if (clickListener != null) clickListener.onItemClick(position);
                }
            });

            if (position == 0) {
                holder.colorImage.setBackgroundColor(Color.YELLOW);
            } else if (position == 1) {
                holder.colorImage.setBackgroundColor(Color.BLUE);
            } else if (position == 2) {
                holder.colorImage.setBackgroundColor(Color.RED);
            } else if (position == 3) {
                holder.colorImage.setBackgroundColor(Color.GREEN);
            } else if (position == 4) {
                holder.colorImage.setBackgroundColor(Color.BLACK);
            } else if (position == 5) {
                holder.colorImage.setBackgroundColor(Color.WHITE);
            } else if (position == 6) {
                holder.colorImage.setBackgroundColor(Color.CYAN);
            } else {
                holder.colorImage.setBackgroundColor(Color.GRAY);
            }
        } else {
            // The placeholder shows until the image arrives, and circleCrop trims the loaded image
            // to a circle before it goes into the same ImageView the colour mode paints.
            Glide.with(context)
                    .load(items.get(position))
                    .placeholder(R.drawable.place_holder_videos)
                    .circleCrop()
                    .into(holder.colorImage);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pencolor_layout, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView colorImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            colorImage = itemView.findViewById(R.id.PenColorImage);
        }
    }

    /**
     * Callback for swatch taps. It receives the adapter position, which also indexes items.
     */
    public interface ClickListeners {
        void onItemClick(int position);
    }
}
