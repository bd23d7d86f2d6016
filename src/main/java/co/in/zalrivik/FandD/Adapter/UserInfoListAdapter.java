/*
 * Lists chat rooms for ChatFragment. Each row shows a user name and a circular shop image, and a
 * tap hands the position and the whole room list back to the fragment. setData and setFragment
 * must both be called before the RecyclerView binds or a row is tapped, because neither field has
 * a default. There is one row type, so every holder is a SectionViewHolder.
 */
package co.in.zalrivik.FandD.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.in.zalrivik.FandD.Fragment.ChatFragment;
import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Utils.CircleTransform;
import co.in.zalrivik.FandD.model.ChatUsers;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class UserInfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only by setData, which swaps the reference without notifying the adapter.
     */
    private ArrayList<ChatUsers> list_of_rooms;
    private ChatFragment chatFragmentClass;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_user_info,viewGroup,false);
        RecyclerView.ViewHolder itemSectionViewHolder= new SectionViewHolder(view);
        return itemSectionViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates only SectionViewHolder instances.
        final SectionViewHolder sectionViewHolder=(SectionViewHolder)viewHolder;
        sectionViewHolder.textViewRoomName.setText(list_of_rooms.get(i).getChatusername());
        // A null or empty URL falls back to the local no_imge drawable. Both branches apply
        // CircleTransform.
        if (list_of_rooms.get(i).getShopImgURL()!=null&&!list_of_rooms.get(i).getShopImgURL().isEmpty()) {
            Picasso.get().load(list_of_rooms.get(i).getShopImgURL())
                    .placeholder(R.drawable.no_imge)
                    .error(R.drawable.no_imge)
                    .transform(new CircleTransform())
                    .into(sectionViewHolder.imageViewChatUserImg);
        }else{
                Picasso.get().load(R.drawable.no_imge)
                        .transform(new CircleTransform())
                        .into(sectionViewHolder.imageViewChatUserImg);
        }
    }

    @Override
    public int getItemCount() {
        return list_of_rooms.size();
    }

    public void setData(ArrayList<ChatUsers> list_of_rooms)
    {
        this.list_of_rooms=list_of_rooms;
    }

    public void setFragment(ChatFragment chatFragmentClass)
    {
        this.chatFragmentClass=chatFragmentClass;
    }

    /**
     * Finds the name and image views once and attaches the row's click listener when the holder is
     * created.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder
    {
        TextView textViewRoomName;
        ImageView imageViewChatUserImg;
        SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewRoomName=itemView.findViewById(R.id.tv_room_name);
            imageViewChatUserImg=itemView.findViewById(R.id.iv_chat_user_img);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the whole list rather than one item, so the fragment picks the room by
                    // position. The position is read at tap time because holders are reused.
                    chatFragmentClass.onItemClick(getAdapterPosition(),list_of_rooms);
                }
            });
        }
    }

}
