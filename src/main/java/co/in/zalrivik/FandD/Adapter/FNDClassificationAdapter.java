/*
 * Shows classification categories in a RecyclerView, each with a name, a store count and an image,
 * and reports image taps to an FNDClassfication owner. The owner calls setData and
 * setFndClassfication before the list is shown, and addData appends more categories later. The
 * same owner object supplies string resources during binding and receives the clicks.
 */
package co.in.zalrivik.FandD.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.in.zalrivik.FandD.FNDClassfication;
import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Services.ClassificationApi;

import com.squareup.picasso.Picasso;

import java.util.List;

public class FNDClassificationAdapter extends RecyclerView.Adapter<FNDClassificationAdapter.ViewHolder> {

    private List<ClassificationApi.Classification> classifications;
    /**
     * Needed by onBindViewHolder for the stores label and by the image click listener, so it must
     * be set before binding.
     */
    private FNDClassfication fndClassfication;

    public void setFndClassfication(FNDClassfication fndClassfication) {
        this.fndClassfication = fndClassfication;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_fnd_classification,
                        viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.textViewClassificationName.setText(classifications.get(i).getName());
        // The count and the localized txt_stores text are joined with a space, so a count of 12 is
        // followed by that label.
        viewHolder.textViewStoresCount.setText( classifications.get(i).getShopcount()+ " " + fndClassfication.getString(R.string.txt_stores));

        // An empty image string loads the bundled drawable directly. Any other value is used as a
        // full URL, with no host prefix.
        if (!classifications.get(i).getImage().isEmpty()) {
            Picasso.get()
                    .load(classifications.get(i).getImage())
                    .placeholder(R.drawable.no_imge)
                    .into(viewHolder.imageViewClassificaitonImage);
        } else {
            Picasso.get()
                    .load(R.drawable.no_imge)
                    .placeholder(R.drawable.no_imge)
                    .into(viewHolder.imageViewClassificaitonImage);
        }

    }

    @Override
    public int getItemCount() {

        return classifications.size();
    }

    public void setData(List<ClassificationApi.Classification> classifications) {
        this.classifications = classifications;
    }

    /**
     * Appends to the list given to setData and announces only the new range. With 8 existing and 4
     * new items, rows 8 to 11 are inserted.
     */
    public void addData(List<ClassificationApi.Classification> classifications) {
        this.classifications.addAll(classifications);
        notifyItemRangeInserted(this.classifications.size()-classifications.size(), classifications.size());
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewClassificationName;
        TextView textViewStoresCount;
        ImageView imageViewClassificaitonImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewClassificationName = itemView.findViewById(R.id.tv_classification_type);
            textViewStoresCount = itemView.findViewById(R.id.tv_classification_store_count);
            imageViewClassificaitonImage = itemView.findViewById(R.id.iv_classification_images);

            // Only the image is clickable, not the whole row, and the position is read when
            // tapped.
            imageViewClassificaitonImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fndClassfication.onItemClick(getAdapterPosition(), classifications.get(getAdapterPosition()));
                }
            });
        }


    }

    /**
     * Callback shape in which the position and the item share the type T.
     */
    public interface ListItem<T> {
        void onItemClick(T position, T item);
    }
}
