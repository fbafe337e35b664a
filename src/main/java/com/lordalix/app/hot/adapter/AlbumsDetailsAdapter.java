/*
 * Shows a fixed list of three album detail rows and opens TextTranscribeActivity when any row is
 * tapped. Each row's views are looked up, but none are filled with data.
 */
package com.lordalix.app.hot.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.activity.TextTranscribeActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class AlbumsDetailsAdapter extends RecyclerView.Adapter<AlbumsDetailsAdapter.ViewHolder> {
  private LayoutInflater inflater;
  private Context context;

  public AlbumsDetailsAdapter(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(inflater.inflate(R.layout.item_albumsdetails, null));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // Every row opens the same screen with no extras, so the tapped position is not passed on.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(context, TextTranscribeActivity.class);
        context.startActivity(intent);
      }
    });
  }

  @Override
  public int getItemCount() {
    // The count does not depend on any list, so positions 0 to 2 are always bound.
    return 3;
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    SimpleDraweeView sd;
    TextView name, textSize, hits;
    ImageView img;

    public ViewHolder(View view) {
      super(view);
      sd = view.findViewById(R.id.albumsdetailsSd);
      name = view.findViewById(R.id.albumdetailsName);
      textSize = view.findViewById(R.id.albumsdetails_textsize);
      hits = view.findViewById(R.id.albumsdetails_Hits);
      img = view.findViewById(R.id.albumsdetails_record);
    }
  }
}
