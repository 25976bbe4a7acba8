/*
 * Binds a list of Student_feedback items to rows of the feedbackdetail layout for a ListView,
 * filling in the sender or receiver, the message and the date-time text. The TYPE code picks the
 * text color for all three views, so messages of type T stand apart from all others. The
 * constructor keeps the caller's list reference, so changes made to that list show up on the next
 * redraw.
 */
package com.lanvivo.dbscholars.sims;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class StudentfeedbackAdapter extends BaseAdapter {
      Context contxt;
      LayoutInflater inflater;
      List<Student_feedback> lstfeedback;
      String sr = null;
      /**
       * Scratch field that each getView call overwrites; it holds only the current row's type.
       */
      String chk;
    public StudentfeedbackAdapter(Context contxt, List<Student_feedback> lstfeedback) {
        this.lstfeedback = lstfeedback;
        inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contxt = contxt;
    }

    @Override
    public int getCount() {
        return lstfeedback.size();
    }

    @Override
    public Object getItem(int position) {
        return lstfeedback.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call and convertView is ignored, so no view is reused.
        final View itemView = inflater.inflate(R.layout.feedbackdetail, null);

        TextView tvsenderbyreceiver = itemView.findViewById(R.id.tvsender_receiver);
        TextView tvfeedmessage = itemView.findViewById(R.id.tvfeedmessage);
        TextView tvdatetime = itemView.findViewById(R.id.tvdatetime);
        Student_feedback sf = lstfeedback.get(position);
        tvsenderbyreceiver.setText(sf.getSENDER_RECEIVER());
        tvfeedmessage.setText(sf.getMESSAGE());
        tvdatetime.setText(sf.getDATE_TIME());
        // A null TYPE throws NullPointerException here and the row fails to bind.
        chk=sf.getTYPE().toString();
        // Trimming and upper-casing make " t " and "T" match alike. Any other value, including an
        // empty one, takes the second color.
        if (chk.trim().toUpperCase().equals("T"))
        {
            tvsenderbyreceiver.setTextColor(contxt.getResources().getColor(R.color.colorAccent));
            tvfeedmessage.setTextColor(contxt.getResources().getColor(R.color.colorAccent));
            tvdatetime.setTextColor(contxt.getResources().getColor(R.color.colorAccent));
        }
        else
        {
            tvsenderbyreceiver.setTextColor(contxt.getResources().getColor(R.color.color1));
            tvfeedmessage.setTextColor(contxt.getResources().getColor(R.color.color1));
            tvdatetime.setTextColor(contxt.getResources().getColor(R.color.color1));
        }
        return itemView;
    }
}
