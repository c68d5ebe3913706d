package com.quavovik.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.bd.diamond.R;

import java.util.ArrayList;

/**
 * Spinner rows and drop-down rows built from the given layout; each item's text goes into the
 * layout's TextView R.id.txt_spinner.
 */
public class SpinnerArrayAdapter extends ArrayAdapter<String> {

    public SpinnerArrayAdapter(Context context, int resource, ArrayList<String> items) {
        super(context, resource, R.id.txt_spinner, items);
    }
}
