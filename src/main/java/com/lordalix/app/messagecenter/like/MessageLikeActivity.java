/*
 * A screen that lists likes, fed by a list carried in the Intent that launches it. The static
 * getIntent(Context, List) builds that Intent. onCreate then runs initViews, which finds the
 * views, makes the back icon call finish, sets the title and reads the list from the Intent. Next,
 * initShowAdapter attaches a MessageLikeAdapter to a vertical RecyclerView, and setViews hands it
 * the list.
 */
package com.lordalix.app.messagecenter.like;

import MVP.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.messagecenter.bean.MessageCenterBean;
import com.lordalix.app.messagecenter.like.adapter.MessageLikeAdapter;
import com.lordalix.app.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageLikeActivity extends BaseActivity {

   private RecyclerView recyclerView;
   private LinearLayout linearLayout;
   private ImageView back;
   private TextView title;
   /**
    * Empty until initViews replaces it with the list from the Intent.
    */
   private List<MessageCenterBean.DataBean> dataBeans = new ArrayList<>();
   private MessageLikeAdapter messageLikeAdapter;
   public final static String MESSAGE_LIKE_DATAS = "MESSAGE_LIKE_DATAS";

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_messagelike);
      initViews();
      // Must come after initViews, which assigns recyclerView and dataBeans.
      initShowAdapter();
      setViews();
   }

   private void setViews() {
      // Skipped for an empty or absent list; the adapter then keeps the list it was created with.
      if (EmptyUtils.isNotEmpty(dataBeans)) {
         messageLikeAdapter.setNewData(dataBeans);
      }
   }

   private void initShowAdapter() {
      messageLikeAdapter = new MessageLikeAdapter(this, dataBeans);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MessageLikeActivity.this);
      linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      recyclerView.setLayoutManager(linearLayoutManager);
      recyclerView.setAdapter(messageLikeAdapter);
   }

   public static Intent getIntent(Context context, List<MessageCenterBean.DataBean> list) {
      Intent intent = new Intent(context, MessageLikeActivity.class);
      // The list must be an ArrayList, or this cast throws ClassCastException.
      intent.putParcelableArrayListExtra(MESSAGE_LIKE_DATAS, (ArrayList<? extends Parcelable>) list);
      return intent;
   }

   private void initViews() {
      recyclerView = findViewById(R.id.message_like_rv);
      linearLayout = findViewById(R.id.ll_nodata_message);
      back = findViewById(R.id.iv_back);
      back.setOnClickListener(v -> finish());
      title = findViewById(R.id.tv_title);
      title.setText("点赞");
      // Calls the Activity's own no-argument getIntent, not the static factory above.
      Intent intent = getIntent();
      if (EmptyUtils.isNotEmpty(intent)) {
         dataBeans = intent.getParcelableArrayListExtra(MESSAGE_LIKE_DATAS);
         // A list with items shows the RecyclerView; an empty one hides it and shows the no-data
         // layout.
         if (EmptyUtils.isNotEmpty(dataBeans)) {
            recyclerView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
         } else {
            recyclerView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
         }
      }
   }
}
