/*
 * Backs a list view with per-subject result records, one final_result row per record. The
 * constructor stores the caller's list and gets a LayoutInflater from the context, and getCount
 * and getItem answer from that list. getView inflates a new row, copies seven text fields of the
 * record at that position into matching TextViews and underlines each one. Values are shown as
 * given, with no parsing and no totals.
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

public class StudentFinalAdapter extends BaseAdapter
{
    /**
     * Held by reference and read again on every getCount, getItem and getView call.
     */
    List<Student_Final> lstFinal;
    LayoutInflater inflater;
    Context contxt;
    public StudentFinalAdapter(Context ctx, List<Student_Final> lstFinal)
    {
        this.lstFinal=lstFinal;
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contxt=ctx;
    }

    @Override
    public int getCount() {
        return lstFinal.size();
    }

    @Override
    public Object getItem(int i) {
        return lstFinal.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Always 0, so row ids are not unique.
        return 0;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A fresh row is inflated on each call, without reusing the passed-in view or attaching it
        // to the parent.
        view=inflater.inflate(R.layout.final_result,null);
        TextView tvfesubjectid=view.findViewById(R.id.tvfesubjectid);
        TextView tvfetotalmarkid=view.findViewById(R.id.tvfetotalmarkid);
        TextView tvfepassingmarkid=view.findViewById(R.id.tvfepassingmarkid);
        TextView tvfeobtmarks=view.findViewById(R.id.tvfeobtmarks);

        TextView tvfeperageid=view.findViewById(R.id.tvfeperageid);
        TextView tvfetestdateid=view.findViewById(R.id.tvfetestdateid);
        TextView tvfestatusid=view.findViewById(R.id.tvfestatusid);



        // The list view asks only for positions below getCount, so get(i) stays in range as long
        // as the list is not changed between those calls.
        Student_Final f=lstFinal.get(i);

        tvfesubjectid.setText(f.getSUB_NAME());
        tvfetotalmarkid.setText(f.getTOTAL_MARKS());
        tvfepassingmarkid.setText(f.getPASSING_MARKS());
        tvfeobtmarks.setText(f.getOBTANIED_MARKS());
        tvfeperageid.setText(f.getPER_AGE());
        tvfetestdateid.setText(f.getEXAM_DATE());
        tvfestatusid.setText(f.getSTATUS());

        // OR-ing keeps earlier paint flags and adds underlining.
        tvfesubjectid.setPaintFlags(tvfesubjectid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvfetotalmarkid.setPaintFlags(tvfetotalmarkid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvfepassingmarkid.setPaintFlags(tvfepassingmarkid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvfeobtmarks.setPaintFlags(tvfeobtmarks.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvfeperageid.setPaintFlags(tvfeperageid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvfetestdateid.setPaintFlags(tvfetestdateid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvfestatusid.setPaintFlags(tvfestatusid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return view;
    }
}
