/*
 * Binds a list of Item records to RecyclerView rows, each showing an image loaded from the item's
 * URL, a title and a tip line. onCreateViewHolder inflates the row layout, and the ViewHolder
 * caches its three views. onBindViewHolder fills those views and, if a listener is already
 * registered, attaches click and long-click handlers to the image. Those handlers read the row's
 * current adapter position when the click happens and pass the matching item to the
 * OnItemClickListener.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.R;
import com.jaltetix.model.Item;
import com.jaltetix.utils.LodImageUtil;

import java.util.ArrayList;
import java.util.List;

public class RecycleViewAdapter extends RecyclerView.Adapter<RecycleViewAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private List<Item> items = new ArrayList<>();
    private Context context;
    /**
     * Shared by every instance; onBindViewHolder sets it to true when it binds the final position,
     * and no code here sets it back to false.
     */
    public static boolean isLast = false;

    public RecycleViewAdapter(Context context, List<Item> items) {
        super();
        this.context = context;
        // Keeps the caller's list reference in place of the empty list from the field initializer,
        // so later changes the caller makes to that list show up after a notify call.
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtTitle;
        private TextView txtTips;
        private ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.txt_title);
            txtTips = (TextView) view.findViewById(R.id.txt_tips);
            imageView = (ImageView) view.findViewById(R.id.img);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.centre_item_layout, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {
        // With three items, binding pos 2 makes size equal pos + 1 and sets the flag.
        if (items.size() == pos + 1) {
            isLast = true;
        }
        Item item = items.get(pos);
        LodImageUtil.display(item.getUrl(), holder.imageView);
        holder.txtTitle.setText(item.getTitle());
        holder.txtTips.setText(item.getTips());
        setItemClickEvent(holder, pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void setItemClickEvent(final ViewHolder holder, final int pos) {
        // Listeners are attached only if one was registered before this row binds; a listener set
        // later reaches only rows bound after that.
        if (onItemClickListener != null) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from pos, so a row that
                    // moved after binding reports its current index; NO_POSITION means the holder
                    // is no longer tied to an item, and the click is dropped.
                    int p = holder.getAdapterPosition();
                    if (p == RecyclerView.NO_POSITION) return;
                    // The id passed is the clicked image view's resource id, not an item id.
                    onItemClickListener.onItemClick(items.get(p), v, p, v.getId());
                }
            });
            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int p = holder.getAdapterPosition();
                    if (p == RecyclerView.NO_POSITION) return true;
                    onItemClickListener.onItemLongClick(items.get(p), v, p, v.getId());
                    // Returning true consumes the long press, so the click listener does not
                    // also run on release.
                    return true;
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Object item, View view, int position, long id);

        void onItemLongClick(Object item, View view, int position, long id);
    }
}
