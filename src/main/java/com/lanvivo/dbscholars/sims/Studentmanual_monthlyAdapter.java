/*
 * Binds attendance_monthly records to rows of the manual_month layout, one row per record, showing
 * the date and the morning and evening entries. Each row is inflated anew rather than recycled,
 * and all three text views are underlined.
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

public class Studentmanual_monthlyAdapter extends BaseAdapter {
    List<attendance_monthly> lstMM;
    Context contxt;
    LayoutInflater inflater;

    public Studentmanual_monthlyAdapter(Context contxt, List<attendance_monthly> lstMM) {
        this.lstMM =lstMM;
        inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contxt = contxt;
    }

    @Override
    public int getCount() {
        return lstMM.size();
    }

    @Override
    public Object getItem(int position) {
        return lstMM.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row id is 0, so callers must rely on position, not id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
          final View itemView = inflater.inflate(R.layout.manual_month, null);

           TextView tvATTDate = itemView.findViewById(R.id.tvatt_date);
           TextView tvMorningAtt = itemView.findViewById(R.id.tvmorning_att);
           TextView tvEveningATT = itemView.findViewById(R.id.tvevening_att);
           // Position must lie within the list, or get throws IndexOutOfBoundsException.
           attendance_monthly  acb=lstMM.get(position);
           tvATTDate.setText(acb.getATT_DATE());
          tvMorningAtt.setText(acb.getMORNING_ATT());
          tvEveningATT.setText(acb.getEVENING_ATT());


          // OR-ing the underline flag into the current flags keeps any paint flags the layout
          // already set instead of replacing them.
          tvATTDate.setPaintFlags(tvATTDate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvMorningAtt.setPaintFlags(tvMorningAtt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvEveningATT.setPaintFlags(tvEveningATT.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

          return itemView;


    }
}
