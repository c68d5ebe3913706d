/*
 * Fills a fixed ten-cell grid of diamond shapes, each cell with a label and a shape icon. Labels
 * and drawables are not data-driven: a switch on the cell position picks them, so the count and
 * the switch cases must stay in step. Cells are recycled through a Holder stored in the view's
 * tag. Image sizes come from the CommonViewUtility singleton, whose screen dimensions must be set
 * first or the images collapse to zero size.
 */
package com.quavovik.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bd.diamond.R;
import com.quavovik.common.CommonViewUtility;

public class GridViewAdapter extends BaseAdapter {

    private Context mContext;
    private CommonViewUtility cv;

    public GridViewAdapter(Context mContext) {
        this.mContext = mContext;
        cv = CommonViewUtility.getInstance();
    }

    public int getCount() {
        // Must match the switch in getView, whose cases cover positions 0 to 9; a position without
        // a case would keep the text and image of the recycled cell.
        return 10;
    }

    /**
     * Returns the position itself, since the grid has no backing data list.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.grid_view_item, null);

            holder = new Holder();
            holder.grid_item_img = (ImageView) convertView.findViewById(R.id.grid_item_img);
            // 80 by 80 units on the 640 by 960 base, for example 720 wide gives 720*80/640 = 90
            // px; the parent must be a LinearLayout because adjustLinear casts its layout params.
            cv.adjustLinear(holder.grid_item_img, 80,80);

            // The eye icon is only sized here; getView never sets its image or tag.
            holder.eye_icon = (ImageView) convertView.findViewById(R.id.eye_icon);
            cv.adjustLinear(holder.eye_icon , 55,55);

            holder.grid_item_txt = (TextView) convertView.findViewById(R.id.grid_item_txt);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Tags are reset on every bind because recycled cells keep their earlier position.
        holder.grid_item_txt.setTag(position);
        holder.grid_item_img.setTag(position);

        // Each case sets both label and drawable, so a reused cell never shows another shape's
        // text or icon.
        switch (position){
            case 0:
                holder.grid_item_txt.setText("Round");
                holder.grid_item_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.round_icon2));
                break;

            case 1:
                holder.grid_item_txt.setText("Princess");
                holder.grid_item_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.princess_icon2));
                break;

            case 2:
                holder.grid_item_txt.setText("Asscher");
                holder.grid_item_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.asscher_icon2));
                break;

            case 3:
                holder.grid_item_txt.setText("Radiant");
                holder.grid_item_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.radiant_gray));
                break;

            case 4:
                holder.grid_item_txt.setText("Cushion");
                holder.grid_item_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.cushion_icon2));
                break;

            case 5:
                holder.grid_item_txt.setText("Emerald");
                holder.grid_item_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.emerald_gray));
                break;

            case 6:
                holder.grid_item_txt.setText("Marquise");
                holder.grid_item_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.marquisegray));
                break;

            case 7:
                holder.grid_item_txt.setText("Oval");
                holder.grid_item_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ovalgray));
                break;

            case 8:
                holder.grid_item_txt.setText("Pear");
                holder.grid_item_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pear_gray));
                break;

            case 9:
                holder.grid_item_txt.setText("Heart");
                holder.grid_item_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.heartgray));
                break;

        }

        return convertView;
    }

    /**
     * Caches the cell's views so findViewById runs once per inflated cell.
     */
    class Holder {
        public ImageView grid_item_img;
        public TextView grid_item_txt;
        public ImageView eye_icon;
    }
}
