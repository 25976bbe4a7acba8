/*
 * Lists fee ledger entries in a list view, one fee_ledger row per entry, showing month, narration,
 * total fee, paid amount and balance. The constructor keeps the caller's list and a LayoutInflater
 * from the context, and getCount and getItem read that list. getView inflates a new row, turns
 * each field into text with toString and underlines it.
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

public class StudentLedgerAdapter extends BaseAdapter
{
    List<Student_Fee_ledger> lstFeelgr;
    LayoutInflater inflater;
    Context contxt;
    int tot=0;
    public StudentLedgerAdapter(Context ctx, List<Student_Fee_ledger> lstfeelgr)
    {
        this.lstFeelgr=lstfeelgr;
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contxt=ctx;
    }

    @Override
    public int getCount() {
        return  lstFeelgr.size();
    }

    @Override
    public Object getItem(int i) {
        return lstFeelgr.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Each call inflates a new fee_ledger row. The findViewById calls below search only inside
        // that row, so ids such as tvMonth find this row's views.
        view=inflater.inflate(R.layout.fee_ledger,null);
        TextView tvlmonth=view.findViewById(R.id.tvMonth);
        TextView tvlnarration=view.findViewById(R.id.tvnarration);
        TextView tvltotalfee=view.findViewById(R.id.tvtotalfee);
        TextView tvlpaidfee=view.findViewById(R.id.tvpaidfee);
        TextView tvltotalbalance=view.findViewById(R.id.tvtotalbalance);

        Student_Fee_ledger ld=lstFeelgr.get(i);

        // toString turns whatever each getter returns into text. A null value throws
        // NullPointerException here and the row is not built.
        tvlmonth.setText(ld.getMON_TITLE().toString());
        tvlnarration.setText(ld.getTXT().toString());
        tvltotalfee.setText(ld.getTOTAL_FEE().toString());
        tvlpaidfee.setText(ld.getPAID_AMOUNT().toString());
        tvltotalbalance.setText(ld.getBALANCE_AMT().toString());

        // OR adds underlining without clearing flags already set.
        tvlmonth.setPaintFlags(tvlmonth.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvlnarration.setPaintFlags(tvlnarration.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvltotalfee.setPaintFlags(tvltotalfee.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvlpaidfee.setPaintFlags(tvlpaidfee.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvltotalbalance.setPaintFlags(tvltotalbalance.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return view;
    }
}
