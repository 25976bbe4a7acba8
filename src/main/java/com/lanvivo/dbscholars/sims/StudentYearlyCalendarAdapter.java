/*
 * Lists yearly calendar events in a list view, one yealycalendar row per event, with its date,
 * subject and detail underlined. The constructor keeps the caller's list and a LayoutInflater.
 * getView inflates a new row on each call and fills it from the event at that position.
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

public class StudentYearlyCalendarAdapter extends BaseAdapter
{
    List<Yearly_Calendar> lstYC;
    LayoutInflater inflater;
    Context contxt;
    public StudentYearlyCalendarAdapter(Context ctx, List<Yearly_Calendar> lstYC)
    {
        this.lstYC=lstYC;
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contxt=ctx;
    }

    @Override
    public int getCount() {
        return  lstYC.size();
    }

    @Override
    public Object getItem(int i) {
        return lstYC.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns 0 for every event.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Each call inflates a new row and leaves the passed-in view unused.
        view=inflater.inflate(R.layout.yealycalendar,null);

        TextView tvevent_date=view.findViewById(R.id.tveventdate);
        TextView tvSubject=view.findViewById(R.id.tvSubject);
        TextView tvDetail=view.findViewById(R.id.tvDetail);

        Yearly_Calendar yc=lstYC.get(i);

        tvevent_date.setText(yc.getEVENT_DATE());
        tvSubject.setText(yc.getEVENT_SUBJECT());
        tvDetail.setText(yc.getEVENT_DETAIL());

        // OR keeps the prior paint flags and adds underlining.
        tvevent_date.setPaintFlags(tvevent_date.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvSubject.setPaintFlags(tvSubject.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvDetail.setPaintFlags(tvDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return view;

    }
}
