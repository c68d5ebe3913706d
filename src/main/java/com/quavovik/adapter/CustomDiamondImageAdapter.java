/*
 * Shows a list of bitmaps, each row with an "add" and a "remove" control, and reports taps on
 * those controls through the OnGetApiResult callback. Each callback passes the type string from
 * the constructor, the action word and the row position as a string. Rows are recycled through a
 * Holder kept in the view's tag, so getView only inflates and looks up views when Android supplies
 * no reused row. The image size comes from the CommonViewUtility singleton, so screen dimensions
 * must be set on it before the first row is drawn, or the image gets zero width and height.
 */
package com.quavovik.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bd.diamond.R;
import com.quavovik.common.AppDelegate;
import com.quavovik.common.CommonViewUtility;
import com.quavovik.interfaces.OnGetApiResult;

import java.util.ArrayList;

public class CustomDiamondImageAdapter extends BaseAdapter {

    private Context mContext;
    private CommonViewUtility cv;
    private Typeface font;
    /**
     * The caller's list is kept by reference, not copied, so changes to it show after the adapter
     * is told its data changed.
     */
    private ArrayList<Bitmap> arrayTakeImage;
    private OnGetApiResult apiResult;
    /**
     * Sent back unchanged as the first callback argument, so one listener can tell which adapter a
     * tap came from.
     */
    private String str_type;

    public CustomDiamondImageAdapter(Context mContext,
                               ArrayList<Bitmap> arrayTakeImage,
                               String str_type,
                               OnGetApiResult apiResult) {
        this.mContext = mContext;
        this.arrayTakeImage = arrayTakeImage;
        this.str_type = str_type;
        this.apiResult = apiResult;
        cv = CommonViewUtility.getInstance();
    }

    /**
     * Every row is disabled, so the list's own item clicks never fire and only the add and remove
     * layouts react to taps.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    public int getCount() {
        return arrayTakeImage.size();
    }

    /**
     * Returns the position itself, not the bitmap at that position.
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
            convertView = layoutInflater.inflate(R.layout.custom_diamond_image_view, null);

            holder = new Holder();
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            // 130 by 130 units on the 640 by 960 base, for example 1080 wide gives 1080*130/640 =
            // 219 px; the image's parent must be a RelativeLayout or the cast in adjustRelative
            // fails.
            cv.adjustRelative(holder.image, 130,130);

            holder.remove_img_layout = (RelativeLayout) convertView.findViewById(R.id.remove_img_layout);
            holder.add_img_layout = (RelativeLayout) convertView.findViewById(R.id.add_img_layout);

            holder.add_txt = (TextView) convertView.findViewById(R.id.add_txt);
            holder.remove_txt = (TextView) convertView.findViewById(R.id.remove_txt);

            // Loaded only when a new row is inflated; recycled rows keep the typeface already set
            // on their text views.
            font = Typeface.createFromAsset(mContext.getAssets(), "Titillium-Semibold.otf");
            holder.add_txt.setTypeface(font);
            holder.remove_txt.setTypeface(font);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Tags are set again on every bind because a recycled row still carries the position it
        // showed before.
        holder.add_txt.setTag(position);
        holder.remove_txt.setTag(position);
        holder.image.setTag(position);
        holder.remove_img_layout.setTag(position);
        holder.add_img_layout.setTag(position);

        holder.image.setImageBitmap(arrayTakeImage.get(position));

        // Listeners are replaced on each bind and capture the final position, so a tap reports the
        // row now shown, for example position 3 is sent as "3".
        holder.remove_img_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(apiResult != null){
                    apiResult.onReciveApiResult(str_type,"remove",""+position);
                }else{
                    AppDelegate.LogE("apiResult is null at on CustomDiamondImageAdapter.");
                }
            }
        });

        holder.add_img_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(apiResult != null){
                    apiResult.onReciveApiResult(str_type,"add",""+position);
                }else{
                    AppDelegate.LogE("apiResult is null at on CustomDiamondImageAdapter.");
                }
            }
        });

        return convertView;
    }

    class Holder {
        public ImageView image;
        public TextView remove_txt;
        public TextView add_txt;
        public RelativeLayout remove_img_layout;
        public RelativeLayout add_img_layout;
    }
}
