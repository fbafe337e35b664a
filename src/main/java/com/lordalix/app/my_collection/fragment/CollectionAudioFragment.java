/*
 * Shows the signed-in user's collected audios as a vertical list. onCreateView builds the
 * RecyclerView and reads the user id from the "login" preferences. onResume asks the presenter for
 * the list. getCollectionMain takes the JSON reply, parses it, posts the row count and sets a
 * fresh adapter. The view reference is cleared in onDestroyView, so a reply that arrives after
 * that only posts the count.
 */
package com.lordalix.app.my_collection.fragment;

import MVP.BaseMvpFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordalix.app.R;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.my_collection.adapter.CollectionAudioAdapter;
import com.lordalix.app.my_collection.bean.CollectionAudioBean;
import com.lordalix.app.my_collection.presenter.CollectionAudioPresenter;
import com.lordalix.app.utils.LogUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * First tab of MyCollectionActivity: the audios the signed-in user has collected. The count goes
 * to the tab title through EventBus code 19.
 */
public class CollectionAudioFragment extends BaseMvpFragment<CollectionAudioFragment, CollectionAudioPresenter> {

    /**
     * Set only in initPresenter and used by onResume, so initPresenter must run before the first
     * resume.
     */
    private CollectionAudioPresenter collectionAudioPresenter;
    private RecyclerView recyclerView;
    /**
     * Empty when no "userid" is stored; onResume also treats "0" as no user.
     */
    private String userid;

    public static CollectionAudioFragment newInstance() {
        return new CollectionAudioFragment();
    }

    @Override
    public CollectionAudioPresenter initPresenter() {
        collectionAudioPresenter = new CollectionAudioPresenter(this);
        return collectionAudioPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection, container, false);
        recyclerView = view.findViewById(R.id.collection_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Read only when the view is created, so a login made while this view is alive is not seen
        // until the view is built again.
        userid = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("userid", "");
        return view;
    }

    /**
     * Reloads on every resume, so an audio uncollected in the player is gone on return. No paging
     * parameters are sent, so the whole list comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Without a real user id no request is made, and the list keeps whatever adapter it had.
        if (!TextUtils.isEmpty(userid) && !userid.equals("0")) {
            collectionAudioPresenter.getCollectionAudioUrl(userid, new HashMap<>());
        }
    }

    public void getCollectionMain(String data) {
        CollectionAudioBean bean = new Gson().fromJson(data, CollectionAudioBean.class);
        if (bean.isOk()) {
            // MyCollectionActivity casts the payload to String.
            EventBus.getDefault().post(new EventCenter<>(String.valueOf(bean.getRows()), EventCenter.EVENT_CODE_MYCOLLECTION_AUDIOTITLE));
            // recyclerView is null between onDestroyView and the next onCreateView; a late reply
            // then skips the list but has already posted the count.
            if (recyclerView != null && bean.getData() != null) {
                // Each reply gets a new adapter, so the list is replaced rather than appended to.
                recyclerView.setAdapter(new CollectionAudioAdapter(getContext(), bean.getData()));
            }
        } else {
            // On a failed reply the list is left as it was and the count is not posted.
            LogUtils.d("collectionAudio", bean.toString());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the destroyed view so a later getCollectionMain cannot touch it.
        recyclerView = null;
    }
}
