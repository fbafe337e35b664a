/*
 * A fragment that lists message-center entries handed to it through its arguments, using its own
 * layout and RecyclerView id. instance packs the list into a Bundle. onCreateView then runs
 * getBundleParams to find views and unpack the list, initViews to attach a vertical list with an
 * adapter, and setViews to load the list into that adapter. Because each step depends on fields
 * set by the one before, the order in onCreateView cannot change.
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

public class MessageCommentAndReplySend extends BaseFragment {

   private RecyclerView recyclerView;
   private LinearLayout linearLayout;
   /**
    * Holds the same string value as the key in the receiving-side fragment, so both fragments read
    * and write their list under the same name.
    */
   public static final String MESSAGE_COMMENT_ANDREPLYDATAS = "MESSAGE_COMMENT_ANDREPLYDATAS";
   /**
    * Replaced by the list from the arguments whenever a Bundle is present. Otherwise it stays
    * empty.
    */
   private List<MessageCenterBean.DataBean> dataBeanList = new ArrayList<>();
   private MessageCommentAndReplyAdapter messageCommentAndReplyAdapter;

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_message_cometandreply_send, null);
      getBundleParams(view);
      initViews();
      setViews();
      return view;
   }

   private void setViews() {
      // Only a non-empty list is handed to the adapter again. Otherwise the adapter stays on the
      // list given to its constructor.
      if (EmptyUtils.isNotEmpty(dataBeanList)) {
         messageCommentAndReplyAdapter.setNewData(dataBeanList);
      }
   }

   private void initViews() {
      // Needs recyclerView and dataBeanList, which getBundleParams fills in.
      messageCommentAndReplyAdapter = new MessageCommentAndReplyAdapter(getActivity(), dataBeanList);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
      linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      recyclerView.setLayoutManager(linearLayoutManager);
      recyclerView.setAdapter(messageCommentAndReplyAdapter);
   }

   public static MessageCommentAndReplySend instance(List<MessageCenterBean.DataBean> list) {
      MessageCommentAndReplySend fragment = new MessageCommentAndReplySend();
      Bundle bundle = new Bundle();
      // The argument must actually be an ArrayList of Parcelable items; otherwise this cast throws
      // ClassCastException.
      bundle.putParcelableArrayList(MESSAGE_COMMENT_ANDREPLYDATAS, (ArrayList<? extends Parcelable>) list);
      fragment.setArguments(bundle);
      return fragment;
   }

   private void getBundleParams(View view) {
      recyclerView = view.findViewById(R.id.message_commentreply_send_rv);
      linearLayout = view.findViewById(R.id.ll_nodata_message);
      Bundle bundle = getArguments();
      // Without arguments the visibility of both views is left as inflated. With arguments, a list
      // with items shows the RecyclerView, and an empty list shows the no-data layout instead.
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
}
