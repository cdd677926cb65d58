/*
 * Binds CategoryModel items to grid tiles, filling each tile's icon, background colour and title.
 * Each bind also attaches a click listener that starts one Activity. The Activity is chosen by
 * comparing the tile's title to a fixed set of strings. The row layout is inflated with the
 * context of the parent ViewGroup, and the Context given to the constructor is used only to start
 * Activities.
 */
package com.telsavik.mydeviceinfo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsavik.mydeviceinfo.activity.ApplicationAllInfo;
import com.telsavik.mydeviceinfo.activity.BluetoothInfo;
import com.telsavik.mydeviceinfo.activity.CpuMemoryInfo;
import com.telsavik.mydeviceinfo.activity.NetworkInfo;
import com.telsavik.mydeviceinfo.activity.RAMMemoryInfo;
import com.telsavik.mydeviceinfo.activity.ScreenSize;
import com.telsavik.mydeviceinfo.activity.SensorInfo;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder>{

    private List<CategoryModel> listItems;
    private Context context;

    public MyAdapter(List<CategoryModel> listItems, Context context){
        this.listItems = listItems;
        this.context = context;
    }

    @Override
    public int getItemCount(){
        return listItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i){

        // This is final so that the anonymous click listener can capture it. Each listener
        // therefore opens the screen for the item bound at this moment.
        final CategoryModel category = listItems.get(i);
        viewHolder.imageView.setImageResource(category.getImage());
        viewHolder.colorImage.setBackgroundColor(category.getColor());
        viewHolder.title.setText(category.getTitle());

        // A new listener is set on every bind, replacing the one from the view's earlier item, so
        // recycled tiles never open the wrong screen. The titles are matched exactly and with
        // case, and a title matching no branch makes the tap do nothing.
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (category.getTitle().equals("Hardware")){
                    // A plain Intent is used, so context must be able to start an Activity. From a
                    // non-Activity context, startActivity would need FLAG_ACTIVITY_NEW_TASK.
                    Intent intent = new Intent(context, HardwareInfo.class);
                    context.startActivity(intent);
                }
                else if (category.getTitle().equals("Wifi")){
                    Intent intent = new Intent(context, WifiInformation.class);
                    context.startActivity(intent);
                }
                else if (category.getTitle().equals("Android Version")){
                    Intent intent = new Intent(context, AndroidVersion.class);
                    context.startActivity(intent);
                }
                else if (category.getTitle().equals("Battery")){
                    Intent intent = new Intent(context, Battery.class);
                    context.startActivity(intent);
                }
                else if (category.getTitle().equals("Installed Apps")){
                    Intent intent = new Intent(context, ApplicationAllInfo.class);
                    context.startActivity(intent);
                }
                else if (category.getTitle().equals("Bluetooth")){
                    Intent intent = new Intent(context, BluetoothInfo.class);
                    context.startActivity(intent);
                }
                else if (category.getTitle().equals("Network")){
                    Intent intent = new Intent(context, NetworkInfo.class);
                    context.startActivity(intent);
                }
                else if (category.getTitle().equals("CPU/Memory")){
                    Intent intent = new Intent(context, CpuMemoryInfo.class);
                    context.startActivity(intent);
                }
                else if (category.getTitle().equals("Sensor")){
                    Intent intent = new Intent(context, SensorInfo.class);
                    context.startActivity(intent);
                }
                else if (category.getTitle().equals("Screen")){
                    Intent intent = new Intent(context, ScreenSize.class);
                    context.startActivity(intent);
                }
                else if (category.getTitle().equals("RAM/Memory")){
                    Intent intent = new Intent(context, RAMMemoryInfo.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i){
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_list, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    /**
     * The holder looks up the four views once at creation, so binding does no findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ImageView colorImage;
        public TextView title;
        public LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.img);
            colorImage = (ImageView)itemView.findViewById(R.id.imageViewCat);
            title = (TextView)itemView.findViewById(R.id.title);
            linearLayout = (LinearLayout)itemView.findViewById(R.id.linearLayout);
        }
    }
}
