/*
 * Feeds a list of fee records to an Android list view, one row per record, built from the
 * fee_structure layout. The constructor keeps the caller's list and gets a LayoutInflater from the
 * context. getCount and getItem read that list directly, so the rows follow whatever it holds when
 * the list view asks. getView inflates a new row on each call, copies each fee string into its
 * TextView, adds the six fees as integers for the total and underlines every field.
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

public class StudentFeeAdapter extends BaseAdapter
{
    /**
     * The caller's list is held by reference, so changes to it show up the next time the list view
     * redraws.
     */
    List<Student_Fee_Str> lstFee;
    LayoutInflater inflater;
    Context contxt;
    public StudentFeeAdapter(Context ctx, List<Student_Fee_Str> lstFee)
    {
        this.lstFee=lstFee;
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contxt=ctx;
    }

    @Override
    public int getCount() {
        return  lstFee.size();
    }

    @Override
    public Object getItem(int i) {
        return lstFee.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call and the recycled view passed in is not reused. With
        // a null parent, the layout root's own layout params are not applied.
        view=inflater.inflate(R.layout.fee_structure,null);
        TextView tvMonth=view.findViewById(R.id.tvMonth);
        TextView tvmonthlyfee=view.findViewById(R.id.tvmonthlyfee);
        TextView tvAdmfee=view.findViewById(R.id.tvAdmfee);
        TextView tvSecurityfee=view.findViewById(R.id.tvSecurityfee);

        TextView tvexamfee=view.findViewById(R.id.tvexamfee);
        TextView tvstationary=view.findViewById(R.id.tvstationary);
        TextView tvothers=view.findViewById(R.id.tvothers);

        TextView tvtotal=view.findViewById(R.id.tvtotal);

        Student_Fee_Str sfee=lstFee.get(i);

        tvMonth.setText(sfee.getMON_TITLE());
        tvmonthlyfee.setText(sfee.getMONTHLY_FEE_DIS());
        tvAdmfee.setText(sfee.getADMISSION_FEE());
        tvSecurityfee.setText(sfee.getSECURITY_FEE());
        tvexamfee.setText(sfee.getEXAM_FEE());
        tvstationary.setText(sfee.getSTATIONARY_FEE());
        tvothers.setText(sfee.getOTHER_FEE());

        // Each of the six fee strings must parse as a plain integer, or Integer.parseInt throws
        // NumberFormatException. For example, admission "500", monthly "1200", security "0", exam
        // "300", stationary "150" and other "50" give a total of 2200.
        int total=Integer.parseInt(sfee.getADMISSION_FEE())+Integer.parseInt(sfee.getMONTHLY_FEE_DIS())
                +Integer.parseInt(sfee.getSECURITY_FEE())+Integer.parseInt(sfee.getEXAM_FEE())+Integer.parseInt(sfee.getSTATIONARY_FEE())
                +Integer.parseInt(sfee.getOTHER_FEE());

        // Adding the int to "" turns it into text. Passing the int straight to setText would treat
        // it as a string resource id.
        tvtotal.setText(""+total);

        // OR-ing the flag keeps any paint flags the layout already set and adds underlining.
        tvMonth.setPaintFlags(tvMonth.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvmonthlyfee.setPaintFlags(tvmonthlyfee.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvAdmfee.setPaintFlags(tvAdmfee.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvSecurityfee.setPaintFlags(tvSecurityfee.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvexamfee.setPaintFlags(tvexamfee.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvstationary.setPaintFlags(tvstationary.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvothers.setPaintFlags(tvothers.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvtotal.setPaintFlags(tvtotal.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return view;
    }
}
