/*
 * Fills a list view with test result records, one test_result row per record. Each row shows the
 * test title, subject, total, passing and obtained marks, percentage, date and status. The
 * constructor stores the caller's list and a LayoutInflater from the context, and getCount and
 * getItem read that list. getView inflates a new row per call, copies the eight values as given
 * without parsing and underlines each field.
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

public class StudentTestAdapter extends BaseAdapter
{
    /**
     * Kept by reference and must not be null, since getCount calls size on it.
     */
    List<Student_Test> lstTest;
    LayoutInflater inflater;
    Context contxt;
    public StudentTestAdapter(Context ctx, List<Student_Test> lstTest)
    {
        this.lstTest=lstTest;
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contxt=ctx;
    }

    @Override
    public int getCount() {
        return lstTest.size();
    }

    @Override
    public Object getItem(int i) {
        return lstTest.get(i);
    }

    @Override
    public long getItemId(int i) {
        // All rows share id 0.
        return 0;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // There is no view recycling: a new row is inflated each time and the parent is not used.
        view=inflater.inflate(R.layout.test_result,null);
        TextView tvtestid=view.findViewById(R.id.tvtestid);
        TextView tvsubjectid=view.findViewById(R.id.tvsubjectid);
        TextView tvtotalmarkid=view.findViewById(R.id.tvtotalmarkid);
        TextView tvpassingmarkid=view.findViewById(R.id.tvpassingmarkid);
        TextView tvobtmarks=view.findViewById(R.id.tvobtmarks);

        TextView tvperageid=view.findViewById(R.id.tvperageid);
        TextView tvtestdateid=view.findViewById(R.id.tvtestdateid);
        TextView tvstatusid=view.findViewById(R.id.tvstatusid);



        // Position i comes from the list view and stays below getCount.
        Student_Test t=lstTest.get(i);

        tvtestid.setText(t.getEXAM_TITLE());
        tvsubjectid.setText(t.getSUB_NAME());
        tvtotalmarkid.setText(t.getTOTAL_MARKS());
        tvpassingmarkid.setText(t.getPASSING_MARKS());
        tvobtmarks.setText(t.getOBTANIED_MARKS());

        // Percentage and status are shown as the record supplies them, not derived from the marks
        // above.
        tvperageid.setText(t.getPER_AGE());
        tvtestdateid.setText(t.getEXAM_DATE());
        tvstatusid.setText(t.getSTATUS());

        // OR adds underlining while keeping the layout's other paint flags.
        tvtestid.setPaintFlags(tvtestid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvsubjectid.setPaintFlags(tvsubjectid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvtotalmarkid.setPaintFlags(tvtotalmarkid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvpassingmarkid.setPaintFlags(tvpassingmarkid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvobtmarks.setPaintFlags(tvobtmarks.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvperageid.setPaintFlags(tvperageid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvtestdateid.setPaintFlags(tvtestdateid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvstatusid.setPaintFlags(tvstatusid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return view;
    }
}
