/*
 * Binds each Record in the list that Manager passes in to one row of the popup's record list. Each
 * row inflates item_ba_caller_id and keeps its views in a ViewHolder. onBindViewHolder fills five
 * text fields and then applies three colors given as strings.
 */
package com.ba.callerid.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ba.callerid.R;
import com.ba.callerid.model.Record;

import java.util.List;

public class RecordAdapter extends BaseRecyclerAdapter<RecordAdapter.ViewHolder> {

    /**
     * list is a raw List, and onBindViewHolder casts each item to Record, so an element of any
     * other type fails with ClassCastException when its row is bound.
     */
    public RecordAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Record model = (Record) list.get(position);
        holder.iconText.setText(model.getIconText());
        holder.title1.setText(model.getTitle1());
        holder.title2.setText(model.getTitle2());
        holder.date.setText(model.getDate());
        holder.time.setText(model.getTime());
        // Colors come from strings. Each starts from the row's default and is parsed on its own, so a
        // null or unparsable value leaves only that color at its default, and a recycled row keeps
        // none of an earlier record's colors.
        holder.iconText.setBackgroundTintList(null);
        holder.title1.setTextColor(holder.titleColors);
        holder.title2.setTextColor(holder.titleColors);
        try {
            holder.iconText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(model.getIconColor())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            holder.title1.setTextColor(Color.parseColor(model.getTitle1Color()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            holder.title2.setTextColor(Color.parseColor(model.getTitle2Color()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ba_caller_id, parent, false);
        return new ViewHolder(view);
    }

 /**
  * titleColors saves title1's color list from the freshly inflated layout before any record
  * changes it, so onBindViewHolder can restore both titles to that layout color.
  */
 public class ViewHolder extends RecyclerView.ViewHolder {

    public TextView iconText;
    public TextView title1;
    public TextView title2;
    public TextView date;
    public TextView time;
    public ColorStateList titleColors;
    public ViewHolder(View itemView) {
        super(itemView);
        iconText = itemView.findViewById(R.id.iconText);
        title1 = itemView.findViewById(R.id.title1);
        title2 = itemView.findViewById(R.id.title2);
        date = itemView.findViewById(R.id.date);
        time = itemView.findViewById(R.id.time);
        titleColors = title1.getTextColors();
    }
}


}
