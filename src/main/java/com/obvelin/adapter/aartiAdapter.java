/*
 * Feeds a ListView with one row per aartiinfo, made of an image found by name among the app's
 * drawables and a title produced by the adapter's own database helper. The constructor opens that
 * helper and loads the font once, AddAll swaps in a whole list, and getView reuses rows through a
 * ViewHolder kept in each row's tag.
 */
package com.obvelin.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelin.hindiaarti.R;
import com.obvelin.util.SqlLiteDbHelper;

import java.io.IOException;
import java.util.ArrayList;

public class aartiAdapter extends BaseAdapter {
    public Typeface tf;
    public Context context;
    public SqlLiteDbHelper dbHelper;
    public Drawable currentImage;
    public ArrayList<aartiinfo> items = new ArrayList<>();

    public aartiAdapter(Context ctx) {
        context = ctx;
        initDatabase(context);
        tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/shruti.ttf");
    }

    /**
     * Replaces rather than appends: clearing first means two calls with the same list leave one
     * copy, and notifyDataSetChanged makes the ListView redraw.
     */
    public void AddAll(ArrayList<aartiinfo> aartis) {
        items.clear();
        items.addAll(aartis);
        notifyDataSetChanged();
    }

    /**
     * Copies the database from assets and then opens it; an IOException from either step is only
     * printed, so dbHelper is set but may be unopened.
     */
    public final void initDatabase(Context ctx) {
        dbHelper = new SqlLiteDbHelper(ctx);
        try {
            dbHelper.CopyDataBaseFromAsset();
            dbHelper.openDataBase();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * getIdentifier returns 0 when no drawable has that name, and getDrawable then throws
     * Resources.NotFoundException, which getView does not catch.
     */
    public Drawable getImage(String imageName) {
        int resID = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        // the second argument is the resource type here for images, it is drawable

        return context.getResources().getDrawable(resID);
    }

    @Override
    public aartiinfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    // one row per aarti: god image and decrypted title
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and given its views and font; a recycled row brings its
        // ViewHolder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.row_itemlist, null);

            holder.icon = convertView.findViewById(R.id.ivGods);
            holder.title = convertView.findViewById(R.id.text_view);
            holder.title.setTypeface(tf);
            holder.icon.setImageDrawable(currentImage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        currentImage =  getImage(items.get(position).imggod);

        try {
            // DecryptData works on the item's name and leaves its output in dbHelper.FinalString,
            // which the next line reads, so these two calls must stay in this order.
            dbHelper.DecryptData("qCM0jD7EOgb3uvXhGPWv/w==", items.get(position).name);
            holder.title.setText(dbHelper.FinalString);
        } catch (Exception ex) {

        }

        holder.icon.setImageDrawable(currentImage);

        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;
    }

}
