/*
 * Shows one row per ModelHardware item in a RecyclerView, putting each item's title and
 * description into the two text views of the hardware_list layout. The row layout is inflated with
 * the Context given to the constructor. Rows are filled by list position, so row i always shows
 * listItems.get(i).
 */
package com.telsavik.mydeviceinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class HardwareAdapter extends RecyclerView.Adapter<HardwareAdapter.ViewHolder>{

    private List<? extends ModelHardware> listItems;
    private Context context;

    /**
     * The list is kept by reference and not copied, so getItemCount and binding read whatever the
     * list holds at that moment.
     */
    public HardwareAdapter(List<? extends ModelHardware> listItems, Context context){
        this.listItems = listItems;
        this.context = context;
    }

    @Override
    public int getItemCount(){
        return listItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i){

        // Reads the item at the adapter position, so the position must lie in 0 to
        // getItemCount()-1.
        final ModelHardware hardware = listItems.get(i);
        viewHolder.tvHTitle.setText(hardware.getTitleHardware());
        viewHolder.tvHDesc.setText(hardware.getDesc());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i){
        View v = LayoutInflater.from(context).inflate(R.layout.hardware_list, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvHTitle;
        public TextView tvHDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            tvHTitle = itemView.findViewById(R.id.htitle);
            tvHDesc = (TextView)itemView.findViewById(R.id.hdesc);
        }
    }
}
