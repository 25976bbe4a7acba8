/*
 * Fills a ListView from a list of Student_Class records, inflating one "classes" row per record
 * with seven underlined text fields. Each row's two buttons forward their clicks to the ListView's
 * item click listener, passing the button as the clicked view. That listener can then tell the
 * buttons apart by view id and find the record through the position.
 */
package com.lanvivo.dbscholars.sims;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class StudentClassAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied; count, items and rows are all read from it live.
     */
    List<Student_Class> lstClass;
    LayoutInflater inflater;
    Context contxt;

    public StudentClassAdapter(Context contxt, List<Student_Class> lstClass) {
        this.lstClass = lstClass;
        inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contxt = contxt;
    }

    @Override
    public int getCount() {
        return lstClass.size();
    }

    @Override
    public Object getItem(int position) {
        return lstClass.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Always 0, so ids do not tell rows apart; the forwarded clicks also pass 0, and listeners
        // must use the position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // Inflates a fresh row on each call and ignores convertView, so no row is recycled while
        // scrolling.
        final View itemView = inflater.inflate(R.layout.classes, null);

        TextView tvGroup = itemView.findViewById(R.id.tvGroup);
        TextView tvClass= itemView.findViewById(R.id.tvClass);
        TextView tvSection= itemView.findViewById(R.id.tvSection);
        TextView tvStdStatus= itemView.findViewById(R.id.tvStdStatus);
        TextView tvStatus= itemView.findViewById(R.id.tvStatus);
        TextView tvCurrentYear= itemView.findViewById(R.id.tvCurrentYear);
        TextView tvRemarks= itemView.findViewById(R.id.tvRemarks);
        Button feesTrButton = itemView.findViewById(R.id.feestrButton);
        Button feeLgrButton = itemView.findViewById(R.id.feelgrButton);

        Student_Class obj = lstClass.get(position);

        tvGroup.setText(obj.getGROUP_NAME());
        tvClass.setText(obj.getCLASS_NAME());
        tvSection.setText(obj.getCLASS_SECTION());
        tvStdStatus.setText(obj.getSTD_STATUS());
        tvStatus.setText(obj.getCLASS_STATUS());
        tvCurrentYear.setText(obj.getCURR_YEAR());
        tvRemarks.setText(obj.getREMARKS());

        // OR-ing adds the underline bit and keeps any paint flags the layout already set.
        tvGroup.setPaintFlags(tvGroup.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvClass.setPaintFlags(tvClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvSection.setPaintFlags(tvSection.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvStdStatus.setPaintFlags(tvStdStatus.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvStatus.setPaintFlags(tvStatus.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvCurrentYear.setPaintFlags(tvCurrentYear.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvRemarks.setPaintFlags(tvRemarks.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Button clicks are forwarded to the list's item click listener
        feesTrButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The cast assumes this adapter's parent is a ListView; any other parent throws
                // ClassCastException on click.
                ListView lv = (ListView) parent;
                // Passes the button itself as the view, so the listener sees feestrButton or
                // feelgrButton rather than the row.
                lv.performItemClick(v,position,0);
            }
        });
        feeLgrButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Same forwarding as the first button; only the view passed in differs.
                ListView lv = (ListView) parent;
                lv.performItemClick(v,position,0);
            }
        });
        return itemView;
    }



}
