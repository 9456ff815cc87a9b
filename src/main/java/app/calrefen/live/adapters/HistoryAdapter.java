/*
 * Recycler adapter that shows name/value pairs using the profile item layout. Names and values
 * come from two parallel lists read at the same position. Each bind hides the row icon, adjusts
 * margins, renders the value as HTML in small text and strips its compound drawables, so the
 * shared layout looks like a plain text line.
 */
package app.calrefen.live.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.utils.customviews.CustomTextView;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {

    private Context context;
    /**
     * These are parallel lists. The row count comes from names alone, so values must hold at least
     * as many entries, or binding throws IndexOutOfBoundsException.
     */
    List<String> names, values;
    private LayoutInflater inflater;

    public HistoryAdapter(Context context, List<String> names, List<String> values) {
        this.inflater = LayoutInflater.from(context);
        this.names = names;
        this.values = values;

    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Margins are set again on every bind because a recycled holder keeps whatever params an
        // earlier bind left on its views.
        ViewGroup.MarginLayoutParams nameParams = (ViewGroup.MarginLayoutParams) holder.nameView.getLayoutParams();
        nameParams.setMarginStart(10);
        ViewGroup.MarginLayoutParams valueParams = (ViewGroup.MarginLayoutParams) holder.valueView.getLayoutParams();
        valueParams.setMarginEnd(10);
        holder.iconView.setVisibility(View.GONE);
        holder.nameView.setText(names.get(position));
        // Html.fromHtml parses tags in the value string, so markup is rendered as formatting
        // rather than shown as raw text.
        holder.valueView.setText(Html.fromHtml(values.get(position)));
        holder.valueView.setTextSize(10f);
        holder.valueView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Passing zeros for all four sides clears any drawables the layout places around the value
        // text.
        holder.valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_profile_item, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        CustomTextView nameView, valueView;

        public MyViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.itemImageView);
            nameView = itemView.findViewById(R.id.profileItemNameTextView);
            valueView = itemView.findViewById(R.id.itemValueTextView);
        }
    }
}
