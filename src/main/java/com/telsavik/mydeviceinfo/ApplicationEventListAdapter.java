/*
 * Binds a list of title-and-icon models to rows of a RecyclerView and routes row taps. The list
 * and context are held as given, so the row count follows the list's current size. Each bind sets
 * the title text and icon resource and installs a listener that opens ApplicationInfoInDetail only
 * when the row's title equals "Info"; taps on other rows do nothing.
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

import java.util.List;

public class ApplicationEventListAdapter extends RecyclerView.Adapter<ApplicationEventListAdapter.ViewHolder> {

    private List<ApplicationEvenListModel> listItems;
    private Context context;

    public ApplicationEventListAdapter(List<ApplicationEvenListModel> listItems, Context context) {
        this.listItems = listItems;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A fresh listener is attached on every bind so a recycled row acts on the model it now
        // shows, not on one it held earlier.
        final ApplicationEvenListModel model = listItems.get(position);
        holder.title.setText(model.getTitle());
        // getImage() is used as a drawable resource id.
        holder.img.setImageResource(model.getImage());

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(model.getTitle().equals("Info"))
                {
                    // The started screen receives no extras from this adapter.
                    Intent intent = new Intent(context, ApplicationInfoInDetail.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated against the parent for layout params but not attached, since
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.applicationeventslist, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView img;
        LinearLayout linearLayout;

        /**
         * The view lookups run once per created holder and are reused on every later bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            title = (TextView)itemView.findViewById(R.id.title);
            img = (ImageView)itemView.findViewById(R.id.img);
            linearLayout = (LinearLayout)itemView.findViewById(R.id.linearLayouteventlist);
        }
    }
}
