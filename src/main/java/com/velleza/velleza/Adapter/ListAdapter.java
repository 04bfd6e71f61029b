/*
 * Builds ticket rows from six parallel arrays: name, draw date, series, number, amount and image
 * resource id, one entry of each per index. The ArrayAdapter superclass takes the row count from
 * ListItems. getView builds a new list_item row on every call, ignoring the recycled view, and
 * fills it from the arrays at the same index.
 */
package com.velleza.velleza.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleza.velleza.R;

public class ListAdapter extends ArrayAdapter<String> {

    private final Activity Context;
    private final String[] ListItemsName;
    private final String[] DrawDate;
    private final String[] Series;
    private final String[] LotteryNo;
    private final String[] LotteryAmount;
    private final Integer[] ImageName;

    /**
     * Every array is read at the same position, so each must hold at least as many entries as
     * ListItems or getView throws ArrayIndexOutOfBoundsException.
     */
    public ListAdapter(Activity context, String[] ListItems, String[] DrawDateList,
                       String[] SeriesList, String[] LotteryNoList, String[] LotteryAmountList, Integer[] imgid) {

        // Passing ListItems here makes getCount equal to its length.
        super(context, R.layout.list_item, ListItems);

        this.Context = context;
        this.ListItemsName = ListItems;
        this.DrawDate=DrawDateList;
        this.Series=SeriesList;
        this.LotteryNo=LotteryNoList;
        this.LotteryAmount=LotteryAmountList;
        this.ImageName = imgid;

    }

    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = Context.getLayoutInflater();

        // With a null root, attachToRoot has no effect and the inflated row itself is returned,
        // unattached.
        View rowView = inflater.inflate(R.layout.list_item, null, true);

        TextView LotName = (TextView) rowView.findViewById(R.id.lotname);
        TextView Date = (TextView) rowView.findViewById(R.id.date);
        TextView Series = (TextView) rowView.findViewById(R.id.series);
        TextView LotNo = (TextView) rowView.findViewById(R.id.lotNo);
        TextView LotAmt = (TextView) rowView.findViewById(R.id.lotamt);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.ticketImage);

        LotName.setText(ListItemsName[position]);
        Date.setText(DrawDate[position]);
        Series.setText(this.Series[position]);
        LotNo.setText(this.LotteryNo[position]);
        LotAmt.setText(this.LotteryAmount[position]);
        // ImageName holds drawable resource ids, which are applied directly as the row image.
        imageView.setImageResource(ImageName[position]);

        return rowView;

    };
}
