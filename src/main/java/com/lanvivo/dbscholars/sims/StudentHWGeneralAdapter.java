/*
 * Shows homework notices in a list view, one homeworkgeneral row per item, with subject, date and
 * message detail underlined. The constructor keeps the caller's list and a LayoutInflater. getView
 * inflates a new row on each call and fills it from the item at that position.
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

public class StudentHWGeneralAdapter extends BaseAdapter
{
    List<Homework_General> lstHW;
    LayoutInflater inflater;
    Context contxt;
    public StudentHWGeneralAdapter(Context ctx, List<Homework_General> HW)
    {
        this.lstHW=HW;
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contxt=ctx;
    }

    @Override
    public int getCount() {
        return  lstHW.size();
    }

    @Override
    public Object getItem(int i) {
        return lstHW.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Constant 0 for every position.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled views are not reused; each call inflates a new row.
        view=inflater.inflate(R.layout.homeworkgeneral,null);

        TextView nSubject=view.findViewById(R.id.tvnotifysub);
        TextView nDate=view.findViewById(R.id.tvnotifydate);
        TextView nDetail=view.findViewById(R.id.tvmessagedtl);

        Homework_General hg=lstHW.get(i);

        nSubject.setText(hg.getSN_SUBJECT());
        nDate.setText(hg.getSN_DATE());
        nDetail.setText(hg.getMESSAGE_DTL());

        // OR keeps the layout's existing paint flags while adding underlining.
        nSubject.setPaintFlags(nSubject.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        nDate.setPaintFlags(nDate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        nDetail.setPaintFlags(nDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return view;
    }
}
