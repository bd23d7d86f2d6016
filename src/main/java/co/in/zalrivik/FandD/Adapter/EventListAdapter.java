/*
 * Binds a list of event records into RecyclerView rows and forwards taps back to an
 * EventsFragment. The owner calls setData to hand over the list and setEventFramgent to register
 * the fragment. RecyclerView then calls onCreateViewHolder, onBindViewHolder and getItemCount
 * against that list. Each ViewHolder wires its row and four action buttons once, at creation, and
 * reads the position when tapped, so recycled holders report the row they now show. addData
 * appends later pages to the same list.
 */
package co.in.zalrivik.FandD.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.in.zalrivik.FandD.Fragment.EventsFragment;
import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.model.DAOEvents;

import com.squareup.picasso.Picasso;

import java.util.List;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.ViewHolder> {

    /**
     * Backing list for all rows. It is null until setData is called, so getItemCount and addData
     * need setData first.
     */
    private List<DAOEvents.Shop> shops;
    /**
     * Receiver for row and action taps; it must be set before the first click.
     */
    private EventsFragment eventFramgent;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_fragment_home,
                        viewGroup, false);

        return new EventListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        viewHolder.textViewShopName.setText(shops.get(i).getEvent_title());
        // Distance is rendered with toString plus a " Km" suffix, so a value of 2.5 shows as "2.5
        // Km".
        viewHolder.textViewDistance.setText(shops.get(i).getEvent_distance().toString() + " Km");
        viewHolder.textViewEventDate.setText(shops.get(i).getEvent_start().toString() + " - " + shops.get(i).getEvent_end().toString());
        viewHolder.textViewAddress.setText(shops.get(i).getEvent_address());
        // The record's image path is appended to the fixed host, and the placeholder shows until
        // loading finishes.
        Picasso.get()
                .load("https://app-host.example/" + shops.get(i).getEvent_image())
                .placeholder(R.drawable.no_imge)
                .into(viewHolder.imageViewFood);

    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    /**
     * Declared as an inner class so its listeners can read the adapter's shops list and fragment
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewShopName;
        ImageView imageViewFood;
        TextView textViewDistance;
        TextView textViewAddress;
        TextView textViewEventDate;

        LinearLayout llCall;
        LinearLayout llSave;
        LinearLayout llWebsite;
        LinearLayout llChat;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewShopName = itemView.findViewById(R.id.shop_name);
            imageViewFood = itemView.findViewById(R.id.iv_food_image);
            textViewDistance = itemView.findViewById(R.id.tv_distance_kms);
            textViewAddress = itemView.findViewById(R.id.tv_location);
            textViewEventDate = itemView.findViewById(R.id.tv_event_date_info);
            llCall = itemView.findViewById(R.id.ll_call);
            llSave = itemView.findViewById(R.id.ll_save);
            llWebsite = itemView.findViewById(R.id.ll_website);
            llChat = itemView.findViewById(R.id.ll_chat);

            // The position comes from getAdapterPosition at tap time rather than being captured at
            // bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    eventFramgent.onItemClick(getAdapterPosition(), shops.get(getAdapterPosition()));
                }
            });

            // Each action tap passes a fixed key ("call", "save", "link" or "chat") with the
            // record, position and row view, and the fragment decides what each key does.
            llCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    eventFramgent.onOptionsItemClick("call", shops.get(getAdapterPosition()), getAdapterPosition(), itemView);
                }
            });
            llSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    eventFramgent.onOptionsItemClick("save", shops.get(getAdapterPosition()), getAdapterPosition(), itemView);
                }
            });
            llWebsite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    eventFramgent.onOptionsItemClick("link", shops.get(getAdapterPosition()), getAdapterPosition(), itemView);
                }
            });
            llChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    eventFramgent.onOptionsItemClick("chat", shops.get(getAdapterPosition()), getAdapterPosition(), itemView);
                }
            });
        }
    }

    public void setData(List<DAOEvents.Shop> newShops) {
        // Stores the caller's list by reference and sends no change notification; later addData
        // calls grow this same list object.
        this.shops = newShops;
    }

    public void setEventFramgent(EventsFragment eventFramgent) {
        this.eventFramgent = eventFramgent;
    }

    public void addData(List<DAOEvents.Shop> newShops) {
        this.shops.addAll(newShops);
        // The start index is the size after appending minus the count added. With 10 rows and 5
        // new ones, the size becomes 15 and rows 10 to 14 are announced.
        notifyItemRangeInserted(this.shops.size() - newShops.size(), newShops.size());
    }
}
