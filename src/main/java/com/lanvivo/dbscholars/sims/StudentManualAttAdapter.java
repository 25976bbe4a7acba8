/*
 * Presents monthly attendance counts in a list view, one manual_attendance row per record, with
 * month, present, absent, sick, medical, leave and total fields. The constructor keeps the
 * caller's list and a LayoutInflater obtained from the context. getCount and getItem answer from
 * that list, and getView inflates a new row, copies the record's seven values as given and
 * underlines each TextView. The total is taken from the record, not computed from the other
 * counts.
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

public class StudentManualAttAdapter extends BaseAdapter
{
    /**
     * Shared with the caller by reference, so edits reach the screen when the list view next
     * redraws.
     */
    List<Manual_Attendance> lstManual;
    LayoutInflater inflater;
    Context contxt;
    public StudentManualAttAdapter(Context ctx, List<Manual_Attendance> lstManual)
    {
        this.lstManual=lstManual;
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contxt=ctx;
    }

    @Override
    public int getCount() {
        return  lstManual.size();
    }

    @Override
    public Object getItem(int i) {
        return lstManual.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Id is 0 for all positions.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Builds a new row on every call instead of reusing the given view.
        view=inflater.inflate(R.layout.manual_attendance,null);

        TextView tvmonthid=view.findViewById(R.id.tvmonthid);
        TextView tvpresentid=view.findViewById(R.id.tvpresentid);
        TextView tvabsentid=view.findViewById(R.id.tvabsentid);
        TextView tvsickid=view.findViewById(R.id.tvsickid);
        TextView tvmedicalid=view.findViewById(R.id.tvmedicalid);
        TextView tvleaveid=view.findViewById(R.id.tvleaveid);
        TextView tvtotallattid=view.findViewById(R.id.tvtotallattid);

        // Valid while i is below getCount, which are the only positions the list view requests.
        Manual_Attendance ma=lstManual.get(i);

        tvmonthid.setText(ma.getMON_TITLE());
        tvpresentid.setText(ma.getPRESENT());
        tvabsentid.setText(ma.getABSENT());
        tvsickid.setText(ma.getSICK());
        tvmedicalid.setText(ma.getMEDICAL());
        tvleaveid.setText(ma.getLEAVE());
        tvtotallattid.setText(ma.getTOTAL_ATT());

        // OR keeps the existing paint flags and adds underlining.
        tvmonthid.setPaintFlags(tvmonthid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvpresentid.setPaintFlags(tvpresentid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvabsentid.setPaintFlags(tvabsentid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvsickid.setPaintFlags(tvsickid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvmedicalid.setPaintFlags(tvmedicalid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvleaveid.setPaintFlags(tvleaveid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvtotallattid.setPaintFlags(tvtotallattid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return view;
    }
}
