/*
 * Fills a list view from Student_Datesheet records, inflating a new "datesheet" row for each that
 * shows subject, paper date and from/to times, all underlined. Rows are not recycled and every
 * item id is 0.
 */
package com.lanvivo.dbscholars.sims;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class StudentDatesheetAdapter extends BaseAdapter {

    /**
     * Kept by reference, so count and row contents follow the list as it stands when asked.
     */
    List<Student_Datesheet> lstDatesheet;
    LayoutInflater inflater;
    Context contxt;

    public StudentDatesheetAdapter(Context contxt, List<Student_Datesheet> lstDatesheet) {
        this.lstDatesheet = lstDatesheet;
        inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contxt = contxt;
    }

    @Override
    public int getCount() {
        return lstDatesheet.size();
    }

    @Override
    public Object getItem(int position) {
        return lstDatesheet.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Constant 0; the id never tells one date sheet entry from another.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // Ignores convertView and inflates anew each time, so scrolling creates new row views.
        final View itemView = inflater.inflate(R.layout.datesheet, null);
        TextView tvSubject = itemView.findViewById(R.id.tvsubject);
        TextView tvPaperDate = itemView.findViewById(R.id.tvpaperdate);
        TextView tvFrTime = itemView.findViewById(R.id.tvfrtime);
        TextView tvToTime = itemView.findViewById(R.id.tvtotime);

        Student_Datesheet obj = lstDatesheet.get(position);

        // Time texts are shown exactly as stored on the record, with no formatting here.
        tvSubject.setText(obj.getSUB_NAME());
        tvPaperDate.setText(obj.getPAPER_DATE());
        tvFrTime.setText(obj.getFROM_TIME());
        tvToTime.setText(obj.getTO_TIME());

        // Adds the underline bit to each field's existing paint flags.
        tvSubject.setPaintFlags(tvSubject.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvPaperDate.setPaintFlags(tvPaperDate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvFrTime.setPaintFlags(tvFrTime.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvToTime.setPaintFlags(tvToTime.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return itemView;
    }


}
