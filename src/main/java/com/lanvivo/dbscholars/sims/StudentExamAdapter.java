/*
 * Fills a list view from Student_Mid records, one fresh "mid_result" row per record. Each row
 * shows subject, total, passing and obtained marks, percentage, exam date and status, all
 * underlined. Values are shown exactly as the record holds them, with nothing computed here. Rows
 * are not recycled and every item id is 0.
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

    public class StudentExamAdapter extends BaseAdapter {

    /**
     * Held by reference; getCount, getItem and getView read it live.
     */
    List<Student_Mid> lstMid;
        LayoutInflater inflater;
        Context contxt;

        public StudentExamAdapter(Context contxt, List<Student_Mid> lstMid) {
            this.lstMid = lstMid;
            inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.contxt = contxt;
        }

        @Override
        public int getCount() {
            return lstMid.size();
        }

        @Override
        public Object getItem(int position) {
            return lstMid.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Always 0, so item ids carry no record identity.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            // A new row view is inflated per call and convertView is ignored.
            final View itemView = inflater.inflate(R.layout.mid_result, null);

            TextView tvSubjectId = itemView.findViewById(R.id.tvmsubjectid);
            TextView tvTotalMark = itemView.findViewById(R.id.tvmtotalmarkid);
            TextView tvPassingMark= itemView.findViewById(R.id.tvmpassingmarkid);
            TextView tvObtMarks = itemView.findViewById(R.id.tvmobtmarks);
            TextView tvPerAge = itemView.findViewById(R.id.tvmperageid);
            TextView tvTestDate = itemView.findViewById(R.id.tvmtestdateid);
            TextView tvStatus = itemView.findViewById(R.id.tvmstatusid);

            Student_Mid obj = lstMid.get(position);

            // The percentage and status come from the record as given; nothing here derives them
            // from the marks.
            tvSubjectId.setText(obj.getSUB_NAME());
            tvTotalMark.setText(obj.getTOTAL_MARKS());
            tvPassingMark.setText(obj.getPASSING_MARKS());
            tvObtMarks.setText(obj.getOBTANIED_MARKS());
            tvPerAge.setText(obj.getPER_AGE());
            tvTestDate.setText(obj.getEXAM_DATE());
            tvStatus.setText(obj.getSTATUS());


            // OR adds underlining without clearing flags set by the layout.
            tvSubjectId.setPaintFlags(tvSubjectId.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvTotalMark.setPaintFlags(tvTotalMark.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvPassingMark.setPaintFlags(tvPassingMark.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvObtMarks.setPaintFlags(tvObtMarks.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvPerAge.setPaintFlags(tvPerAge.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvTestDate.setPaintFlags(tvTestDate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvStatus.setPaintFlags(tvStatus.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            return itemView;
        }


    }
