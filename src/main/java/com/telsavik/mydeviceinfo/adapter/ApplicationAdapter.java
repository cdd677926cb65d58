/*
 * Shows one row per ApplicationModel with its icon, label and package name. On a tap, it packs
 * that model into an Intent for ApplicationDetail. The extra keys written in onClick must match
 * the ones the detail side reads. The icon travels as PNG bytes that toPng makes at tap time, not
 * when the row is bound.
 */
package com.telsavik.mydeviceinfo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsavik.mydeviceinfo.ApplicationDetail;
import com.telsavik.mydeviceinfo.ApplicationModel;
import com.telsavik.mydeviceinfo.R;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Binds the installed apps into rows of R.layout.application_list; a tap starts ApplicationDetail
 * with the extras it reads.
 */
public class ApplicationAdapter extends RecyclerView.Adapter<ApplicationAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so the adapter reads the caller's list directly.
     */
    private List<ApplicationModel> listItems;
    /**
     * Used both to inflate rows and to start ApplicationDetail.
     */
    private Context context;

    public ApplicationAdapter(Context context, List<ApplicationModel> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    /**
     * Draws the icon into a bitmap of its own size, at least 1 x 1, and compresses it as PNG.
     */
    private static byte[] toPng(Drawable icon) {
        // A Drawable with no intrinsic size reports -1, so taking the max with 1 keeps
        // createBitmap from getting a zero or negative size. A 96 x 96 icon gives a 96 x 96
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1), Math.max(icon.getIntrinsicHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A Drawable paints into its bounds, so they must be set before draw; these bounds cover
        // the whole bitmap.
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ApplicationModel model = listItems.get(position);
        holder.image.setImageDrawable(model.getImage());
        holder.name.setText(model.getName());
        holder.packageName.setText(model.getPkgname());

        // Each bind sets a new listener that captures this position's model, so a recycled row
        // opens the app it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ApplicationDetail.class);
                // The PNG conversion runs only on a tap, so binding rows never pays its cost.
                intent.putExtra("Image", toPng(model.getImage()));
                intent.putExtra("AppName", model.getName());
                intent.putExtra("PackageName", model.getPkgname());
                intent.putExtra("VersionName", model.getVersionName());
                // VersionCode and TargetSDKVersion are read back with getIntExtra on the other
                // side, so they must stay ints here.
                intent.putExtra("VersionCode", model.getVersionCode());
                intent.putExtra("Path", model.getPath());
                intent.putExtra("FirstInstallTime", model.getFirstInstallTime());
                intent.putExtra("LastUpdateTime", model.getLastUpdateTime());
                intent.putExtra("TargetSDKVersion", model.getTargetVersion());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself, while the parent still
        // supplies its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.application_list, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name, packageName;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            packageName = itemView.findViewById(R.id.packageName);
        }
    }
}
