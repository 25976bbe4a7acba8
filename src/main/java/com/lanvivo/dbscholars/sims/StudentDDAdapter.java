/*
 * Fills a list view from Student_DD records, inflating a fresh "dailydairy_result" row for each
 * with its subject, date and assignment texts underlined; no views are recycled and every item id
 * is 0.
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

    public class StudentDDAdapter extends BaseAdapter {

        /**
         * Held by reference; getCount and getView read it live.
         */
        List<Student_DD> lstDD;
        LayoutInflater inflater;
        Context contxt;

        public StudentDDAdapter(Context contxt, List<Student_DD> lstDD) {
            this.lstDD = lstDD;
            inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.contxt = contxt;
        }

        @Override
        public int getCount() {
            return lstDD.size();
        }

        @Override
        public Object getItem(int position) {
            return lstDD.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Always 0, so item ids cannot identify a record; callers must use the position.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            // New inflation on every call; convertView is never reused.
            final View itemView = inflater.inflate(R.layout.dailydairy_result, null);

            TextView tvSubject = itemView.findViewById(R.id.tvddsubid);
            TextView tvDate = itemView.findViewById(R.id.tvdddate);
            TextView tvAssig = itemView.findViewById(R.id.tvddassig);
            Student_DD obj = lstDD.get(position);

            tvSubject.setText(obj.getSUB_NAME());
            tvDate.setText(obj.getSD_DATE());
            tvAssig.setText(obj.getSD_ASSIG());

            // OR keeps existing paint flags and adds underline.
            tvSubject.setPaintFlags(tvSubject.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvDate.setPaintFlags(tvDate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvAssig.setPaintFlags(tvAssig.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

          return itemView;
        }
    }
