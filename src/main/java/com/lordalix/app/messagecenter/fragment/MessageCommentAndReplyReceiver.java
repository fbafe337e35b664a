/*
 * A fragment that shows a list of message-center entries passed in through its arguments. instance
 * stores the list in a Bundle under MESSAGE_COMMENT_ANDREPLYDATAS. onCreateView inflates the
 * layout, and getBundleParams finds the views, reads the list back and switches between the list
 * and the no-data layout. After that, initViews binds an adapter and setViews pushes the list into
 * it. The three steps must run in that order, because each one reads fields the step before it
 * sets.
 */
package com.lordalix.app.messagecenter.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lordalix.app.R;
import com.lordalix.app.base.BaseFragment;
import com.lordalix.app.messagecenter.adapter.MessageCommentAndReplyAdapter;
import com.lordalix.app.messagecenter.bean.MessageCenterBean;
import com.lordalix.app.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageCommentAndReplyReceiver extends BaseFragment {

   public static final String MESSAGE_COMMENT_ANDREPLYDATAS = "MESSAGE_COMMENT_ANDREPLYDATAS";
   private RecyclerView recyclerView;
   private LinearLayout linearLayout;
   /**
    * Starts as an empty list, so the adapter still gets a list when the fragment has no arguments.
    * When arguments exist, getBundleParams replaces it with the list read from them.
    */
   private List<MessageCenterBean.DataBean> dataBeanList = new ArrayList<>();
   private MessageCommentAndReplyAdapter messageCommentAndReplyAdapter;

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Inflated without a parent, so the container passed in is not used here.
      View view = inflater.inflate(R.layout.fragment_message_cometandreply_receiver, null);
      getBundleParams(view);
      initViews();
      setViews();
      return view;
   }

   private void setViews() {
      // An empty or absent list skips this call, and the adapter keeps the list it was constructed
      // with.
      if (EmptyUtils.isNotEmpty(dataBeanList)) {
         messageCommentAndReplyAdapter.setNewData(dataBeanList);
      }
   }

   private void initViews() {
      // Built from whatever list getBundleParams left in the field, so getBundleParams must run
      // first.
      messageCommentAndReplyAdapter = new MessageCommentAndReplyAdapter(getActivity(), dataBeanList);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
      linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      recyclerView.setLayoutManager(linearLayoutManager);
      recyclerView.setAdapter(messageCommentAndReplyAdapter);
   }

   private void getBundleParams(View view) {
      recyclerView = view.findViewById(R.id.message_commentreply_receiver_rv);
      linearLayout = view.findViewById(R.id.ll_nodata_message);
      Bundle bundle = getArguments();
      // With no arguments at all, neither view's visibility is changed from the inflated layout.
      // With arguments, a non-empty list shows the RecyclerView and an empty one shows the no-data
      // layout.
      if (EmptyUtils.isNotEmpty(bundle)) {
         dataBeanList = getArguments().getParcelableArrayList(MESSAGE_COMMENT_ANDREPLYDATAS);
         if (EmptyUtils.isNotEmpty(dataBeanList)) {
            recyclerView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
         } else {
            recyclerView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
         }
      }

   }

   public static MessageCommentAndReplyReceiver instance(List<MessageCenterBean.DataBean> list) {
      MessageCommentAndReplyReceiver fragment = new MessageCommentAndReplyReceiver();
      Bundle bundle = new Bundle();
      // The cast needs the caller to pass an ArrayList; any other List implementation throws
      // ClassCastException here.
      bundle.putParcelableArrayList(MESSAGE_COMMENT_ANDREPLYDATAS, (ArrayList<? extends Parcelable>) list);
      fragment.setArguments(bundle);
      return fragment;
   }

}
