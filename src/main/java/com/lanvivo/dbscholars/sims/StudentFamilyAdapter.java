/*
 * Fills a ListView from Student_Family records, one "family_result" row per record showing branch,
 * id, names, group, class, section and roll number, all underlined. Each row's relogin button
 * forwards its click to the ListView's item click listener with that row's position. The activity
 * can then read the chosen record through getItem. Rows are not recycled and every item id is 0.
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

public class StudentFamilyAdapter extends BaseAdapter {

    /**
     * Kept by reference; rows and count reflect the list's current contents.
     */
    List<Student_Family> lstfamily;
    LayoutInflater inflater;
    Context contxt;

    public StudentFamilyAdapter(Context contxt, List<Student_Family> lstfamily) {
        this.lstfamily = lstfamily;
        inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contxt = contxt;
    }

    @Override
    public int getCount() {
        return lstfamily.size();
    }

    @Override
    public Object getItem(int position) {
        return lstfamily.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Always 0, including in the forwarded click, so listeners must rely on position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // Each call inflates a new row and ignores convertView.
        final View itemView = inflater.inflate(R.layout.family_result, null);

        TextView tvBranchName = itemView.findViewById(R.id.tvbranchname);
        TextView tvStdId = itemView.findViewById(R.id.tvstd_id);
        TextView tvStdName = itemView.findViewById(R.id.tvstdname);
        TextView tvFname = itemView.findViewById(R.id.tvfname);
        TextView tvGroupNames = itemView.findViewById(R.id.tvgroupnames);
        TextView tvClass = itemView.findViewById(R.id.tvclass);
        TextView tvClassSection = itemView.findViewById(R.id.tvclssecid);
        TextView tvRollNo = itemView.findViewById(R.id.tvrollno);
        Button reloginButton = itemView.findViewById(R.id.reloginButton);

        // Button click is forwarded to the list's item click listener
        reloginButton.setOnClickListener(new View.OnClickListener(){
           @Override
           public void onClick(View v){
               // The cast requires the parent to be a ListView; another parent throws
               // ClassCastException on click.
               ListView lv = (ListView) parent;
               // Position is captured per row, so the listener receives the index of the row whose
               // button was pressed.
               lv.performItemClick(v,position,0);
           }
        });

        Student_Family obj = lstfamily.get(position);

        tvBranchName.setText(obj.getSS_NAME());
        tvStdId.setText(obj.getSTD_ID());
        tvStdName.setText(obj.getSTD_NAME());
        tvFname.setText(obj.getFNAME());
        tvGroupNames.setText(obj.getGROUP_NAME());
        tvClass.setText(obj.getCLASS_NAME());
        tvClassSection.setText(obj.getCLASS_SECTION());
        tvRollNo.setText(obj.getCLASS_ROLL_NO());

        // Each text view keeps its own flags and gains the underline bit.
        tvBranchName.setPaintFlags(tvBranchName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvStdId.setPaintFlags(tvStdId.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvStdName.setPaintFlags(tvStdName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvFname.setPaintFlags(tvFname.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvGroupNames.setPaintFlags(tvGroupNames.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvClass.setPaintFlags(tvClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvClassSection.setPaintFlags(tvClassSection.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvRollNo.setPaintFlags(tvRollNo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return itemView;

    }



}
