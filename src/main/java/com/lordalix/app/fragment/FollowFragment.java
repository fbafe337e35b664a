/*
 * Shows the newest audio published by each user the logged-in user follows, ten rows per page
 * inside a nested scroll view. getAdapterData resets state and asks FollowPresenter for the
 * followed list. getFollowPresenter then requests one audio per followed user, and
 * getFollowUserAudioSuccess counts the replies. When all have arrived it sorts them and calls
 * setNewData, which requests comment counts and shows the first page. Further pages are sliced
 * from mData when scrolling reaches the bottom. Reloads happen on first visibility, on a changed
 * stored user id in onResume, and on an EventBus update event.
 */
package com.lordalix.app.fragment;

import MVP.BaseMvpFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.activity.PodcastActivity;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.follow.adapter.FollowAdapter;
import com.lordalix.app.follow.bean.FollowAdapterBean;
import com.lordalix.app.follow.bean.FollowAudioBean;
import com.lordalix.app.follow.bean.FollowBean;
import com.lordalix.app.follow.bean.FollowCommentBean;
import com.lordalix.app.follow.callback.CallBack_Follow;
import com.lordalix.app.follow.presenter.FollowPresenter;
import com.lordalix.app.lovemore.activity.LoveMoreActivity;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.utils.BottomLineItemDecoration;
import com.lordalix.app.utils.DensityHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowFragment extends BaseMvpFragment<FollowFragment, FollowPresenter> implements CallBack_Follow.getFollowMian, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.followXrv)
    RecyclerView followXrv;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.ll_footer_layout)
    LinearLayout footLayout;
    /**
     * Full list of merged rows for all followed users; the adapter is filled from slices of it,
     * page by page.
     */
    private List<FollowAdapterBean> mData = new ArrayList<>();
    private FollowAdapter followAdapter;
    private FollowPresenter followPresenter;
    private Unbinder unbinder;
    private Gson gson;
    /**
     * Followed users from the last list reply; its size is the number of audio replies
     * getFollowUserAudioSuccess waits for before showing data.
     */
    private List<FollowBean.DataBean> mFollowUserList;
    /**
     * Number of per-user audio replies handled since the last clearData, including replies that
     * produced no row.
     */
    private int mCurrentCount;
    /**
     * User id read at the last getAdapterData; onResume compares it with the stored id to detect a
     * login change.
     */
    private String userid;
    //分页
    private int pageNum = 1;
    private final int pageSize = 10;
    /**
     * Set by checkPos once the current page reaches the end of mData; onLoadMoreRequested then
     * ends loading and shows the footer.
     */
    private boolean mLoadMoreEnd;
    /**
     * Exclusive end index in mData of the rows shown so far; mOldNum is where the next page's
     * slice begins.
     */
    private int mCurrentNum;
    private int mOldNum;
    /**
     * Lets onResume skip its reload check on the first call, when the initial load comes from the
     * visibility path instead.
     */
    private boolean isFirstIn = true;
    /**
     * Prevents a second load when both onCreateView and setUserVisibleHint see the fragment as
     * visible; it is reset in onDestroyView so a recreated view loads again.
     */
    private boolean hasLoadedData = false;
    /**
     * Ids of followed users whose audio reply is still expected. A reply whose id is absent, for
     * example one left over from a load wiped by clearData, is dropped.
     */
    private final List<String> mPendingUserIds = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DensityHelper.resetDensity(getActivity(), 750);
        View inflate = inflater.inflate(R.layout.fragment_follow, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        gson = new Gson();
        // Registered here and unregistered in onDestroyView, so events are only received while the
        // view exists.
        EventBus.getDefault().register(this);//EventBus
        initRecylerView();
        // setUserVisibleHint can run before the view exists and then skips its load because
        // getView() is null; this branch catches that case once the view is built.
        if (getUserVisibleHint() && !hasLoadedData) {
            getAdapterData();
            hasLoadedData = true;
        }
        return inflate;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //首次可见时加载数据
        if (isVisibleToUser && !hasLoadedData && getView() != null) {
            // The getView() check above ensures the bound views and adapter exist before
            // getAdapterData touches them.
            getAdapterData();
            hasLoadedData = true;
            Log.w("abcabcabc", "isVisibleToUser = " + isVisibleToUser);
        }
    }

    private void initRecylerView() {
        followAdapter = new FollowAdapter(new ArrayList<>(), getActivity());
        followXrv.addItemDecoration(new BottomLineItemDecoration(getActivity()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        followXrv.setLayoutManager(layoutManager); //创建默认的线性LayoutManager
        followXrv.setNestedScrollingEnabled(false);//解决嵌套滑动问题
        followAdapter.setEmptyView(getEmptyView());//设置空视图
        followAdapter.setOnItemChildClickListener(this);//item的点击事件
        followXrv.setAdapter(followAdapter);
        //监听滑到底部
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // True when the scroll offset equals content height minus viewport height, meaning the
            // bottom is reached. For example, 3000 px of content in a 1200 px view triggers at
            // scrollY 1800.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                onLoadMoreRequested();
            }
        });
    }

    //设置空数据view
    private View getEmptyView() {
        View inflate = View.inflate(getContext(), R.layout.follow_adapter_empty_view, null);
        TextView followBt = inflate.findViewById(R.id.followBt);
        // The empty view's button opens LoveMoreActivity.
        followBt.setOnClickListener(v -> startActivity(new Intent(getActivity(), LoveMoreActivity.class)));
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        //登录用户变化后重新加载数据
        if (!isFirstIn) {
            // An empty string is the default when no user is stored, so a logout also counts as a
            // change and triggers a reload.
            String userId = getContext().getSharedPreferences("login", Context.MODE_PRIVATE).getString("userid", "");
            if (!TextUtils.equals(userid, userId)) {
                getAdapterData();
                Log.e("abcabcabc", "OnResume");
            }
        }
        isFirstIn = false;
    }

    //获取adapter数据
    public void getAdapterData() {
        clearData();
        // An empty id means no logged-in user; the list then stays cleared with the empty view
        // showing.
        userid = getContext().getSharedPreferences("login", Context.MODE_PRIVATE).getString("userid", "");
        //1.判断是否为空
        if (!TextUtils.isEmpty(userid)) {
            //接口获取数据
            new Thread(() -> {
                Map<String, String> map = new HashMap<>();
                // The request runs on a new thread, and the followed-user list comes back through
                // getFollowPresenter.
                followPresenter.getFollowUrl(userid, map);
            }).start();
        }
    }

    //清空数据
    private void clearData() {
        // Resets the adapter, the paging counters and the pending ids, so a reload starts at page
        // one and ignores replies from any earlier load.
        followAdapter.setNewData(new ArrayList<>());
        followAdapter.getEmptyView().setVisibility(View.VISIBLE);
        footLayout.setVisibility(View.GONE);
        mData.clear();
        mPendingUserIds.clear();
        mCurrentCount = 0;
        mLoadMoreEnd = false;
        mCurrentNum = 0;
        mOldNum = 0;
        pageNum = 1;
    }

    @Override
    public FollowPresenter initPresenter() {
        // Kept as a field so background threads can call the presenter directly.
        followPresenter = new FollowPresenter(this);
        return followPresenter;
    }

    //获取关注的用户列表
    @Override
    public void getFollowPresenter(String json) {
        FollowBean followBean = gson.fromJson(json, FollowBean.class);
        if (followBean.isOk()) {
            // Zero rows means the user follows nobody, so only the empty view is shown and no
            // audio requests are made.
            if (followBean.getRows() == 0) {
                // 没有数据的情况
                followAdapter.getEmptyView().setVisibility(View.VISIBLE);
                footLayout.setVisibility(View.GONE);
            } else {
                if (mData != null) {
                    mData.clear();
                }
                followAdapter.getEmptyView().setVisibility(View.GONE);
                mFollowUserList = followBean.getData();
                for (FollowBean.DataBean bean : mFollowUserList) {
                    // The id is recorded before its request starts, so the reply can always find
                    // and remove it in getFollowUserAudioSuccess.
                    mPendingUserIds.add(bean.getFollow_user_id());
                    // One thread per followed user, so replies can arrive in any order; completion
                    // is detected by counting rather than by order.
                    new Thread(() -> {
                        Map map = new HashMap();
                        map.put("userid", bean.getFollow_user_id());
                        map.put("orderField", "created_at");
                        map.put("sort", "desc");
                        //每个用户只取最新的一条数据
                        map.put("pageNumber", "1");//分页
                        map.put("pageSize", "1");//分页
                        // Newest-first order with a page size of one asks for each user's latest
                        // audio only.
                        followPresenter.getFollowUserAudio("audio/audios", map);
                    }).start();
                }
            }
        } else {
            followAdapter.getEmptyView().setVisibility(View.VISIBLE);
            footLayout.setVisibility(View.GONE);
        }
    }

    //遍历获取到每个关注用户的最新发布
    @Override
    public void getFollowUserAudioSuccess(String json, String userId) {
        // remove returns false for an unexpected or repeated id, so each followed user is counted
        // at most once toward completion.
        if (!mPendingUserIds.remove(userId)) {
            return;
        }
        // Counted before parsing, so a failed parse or an empty reply still moves the load toward
        // completion.
        mCurrentCount++;
        try {
            FollowAudioBean followAudioBean = gson.fromJson(json, FollowAudioBean.class);
            // A user with no audio adds no row, so mData can end up shorter than mFollowUserList.
            if (followAudioBean.isOk() && followAudioBean.getData() != null && !followAudioBean.getData().isEmpty()) {
                FollowAudioBean.DataBean bean = followAudioBean.getData().get(0);

                // Finds the followed user matching this reply to merge profile fields with the
                // audio fields.
                for (FollowBean.DataBean b : mFollowUserList) {
                    if (TextUtils.equals(b.getFollow_user_id(), userId)) {
                        FollowAdapterBean f = new FollowAdapterBean();
                        //这是用户数据
                        f.setUser_name(b.getName());
                        f.setUser_pic(b.getPic());
                        f.setUser_pic_3rd(b.getPic_3rd());
                        //这是音频数据
                        f.setUser_id(bean.getUser_id());
                        f.setId(bean.getId());
                        f.setName(bean.getName());
                        f.setSubject(bean.getSubject());
                        f.setDescription(bean.getDescription());
                        f.setPublish_type(bean.getPublish_type());
                        f.setCreated_at(bean.getCreated_at());
                        f.setUpdated_at(bean.getUpdated_at());
                        f.setPic(bean.getPic());
                        f.setPic_3rd(bean.getPic_3rd());
                        f.setClick_sum(bean.getClick_sum());
                        f.setPlay_sum(bean.getPlay_sum());
                        f.setRecommend_created_at(bean.getRecommend_created_at());
                        f.setUrl(bean.getUrl());
                        f.setLength(bean.getLength());
                        f.setCatalog_id(bean.getCatalog_id());
                        f.setTop_catalog_id(bean.getTop_catalog_id());
                        f.setBook_id(bean.getBook_id());
                        f.setSource_type(bean.getSource_type());
                        f.setStorage_type(bean.getStorage_type());
                        f.setEnable(bean.isEnable());
                        f.setDisable_comment(bean.isDisable_comment());
                        mData.add(f);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("abcabcabc", "mCurrentCount = " + mCurrentCount);
        // Fires only after every followed user has replied. For example, three follows where one
        // has no audio give mCurrentCount 3 with two rows.
        if (mCurrentCount == mFollowUserList.size()) {
            // Sorts ascending by comparing the created_at strings; setNewData then reverses the
            // list so the newest rows come first.
            Collections.sort(mData, (o1, o2) -> {
                return o1.getCreated_at().compareTo(o2.getCreated_at());
            });
            //loading完成，展示数据
            setNewData();
            Log.e("abcabcabc", "size相等");
        }
    }

    //遍历获取到每个音频的评论数
    @Override
    public void getFollowUserAudioCommentSuccess(String json, String audioId) {
        try {
            FollowCommentBean followCommentBean = gson.fromJson(json, FollowCommentBean.class);
            if (followCommentBean.isOk()) {
                for (FollowAdapterBean bean : mData) {
                    // Matches by audio id, so comment replies can arrive in any order.
                    if (TextUtils.equals(audioId, bean.getId())) {
                        bean.setComment_sum(followCommentBean.getRows());
                        // Notifies the adapter at the row's index in mData.
                        followAdapter.notifyItemChanged(mData.indexOf(bean));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //展示数据
    private void setNewData() {
        // One comment-count request per row, with results applied later by
        // getFollowUserAudioCommentSuccess.
        for (FollowAdapterBean data : mData) {
            new Thread(() -> {
                Map<String, String> map = new HashMap<>();
                map.put("pageNumber", "1");
                map.put("pageSize", "1");
                followPresenter.getFollowUserAudioComment(data.getId(), map);
            }).start();
        }
        if (mData != null && mData.size() == 0) {
            followAdapter.getEmptyView().setVisibility(View.VISIBLE);
            footLayout.setVisibility(View.GONE);
        } else {
            followAdapter.getEmptyView().setVisibility(View.GONE);
        }
        // Reverses the ascending sort so the newest audio is shown first.
        Collections.reverse(mData);//调整排序
        checkPos();//数据分页
        List<FollowAdapterBean> list = new ArrayList<>();
        // First page: with 23 rows, checkPos gives mCurrentNum 10, so rows 0 to 9 are shown.
        for (int i = mOldNum; i < mCurrentNum; i++) {
            list.add(mData.get(i));
        }
        followAdapter.setNewData(list);//adapter取填数据
        // The next page's slice will start where this one ended.
        mOldNum = mCurrentNum;
    }

    private void checkPos() {
        // End index for the requested page, clamped below. For example, 23 rows on page 3 gives
        // 30, and 23 − 30 ≤ 0 clamps it to 23 and marks the end. Exactly 20 rows on page 2 also
        // marks the end.
        mCurrentNum = pageSize * pageNum;
        //已到最后一页
        if (mData.size() - mCurrentNum <= 0) {
            mCurrentNum = mData.size();
            mLoadMoreEnd = true;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.followSd:
                //跳转到关注人的播客页面
                FollowAdapterBean followAdapterBean2 = followAdapter.getData().get(position);
                startActivity(PodcastActivity.getIntent(getContext(), followAdapterBean2.getUser_id()));
                break;
            case R.id.followRl:
                //跳转到播放页面
                FollowAdapterBean adapterBean = followAdapter.getData().get(position);
                // Copies the row's audio fields into the bean PlayerActivity expects.
                AudioUIBean audioUIBean = new AudioUIBean();
                audioUIBean.setAudioId(adapterBean.getId());
                audioUIBean.setAudioName(adapterBean.getName());
                audioUIBean.setAudioUrl(adapterBean.getUrl());
                audioUIBean.setAudioPicUrl(adapterBean.getPic());
                audioUIBean.setAuthorId(adapterBean.getUser_id());
                audioUIBean.setCreateTime(adapterBean.getCreated_at());
                audioUIBean.setUpdateTime(adapterBean.getUpdated_at());
                audioUIBean.setPlaySum(adapterBean.getPlay_sum());
                audioUIBean.setReleaseType(adapterBean.getPublish_type());
                getContext().startActivity(PlayerActivity.getPlayIntent(getContext(), audioUIBean));
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A new Handler posts back to the calling thread's looper; here that is the scroll
        // listener's thread. The next page is appended after 200 ms.
        new Handler().postDelayed(() -> {
            pageNum++;
            checkPos();
            List<FollowAdapterBean> list = new ArrayList<>();
            for (int i = mOldNum; i < mCurrentNum; i++) {
                list.add(mData.get(i));
            }
            // Appends the slice from mOldNum to mCurrentNum; it is empty once the end has already
            // been reached.
            followAdapter.addData(list);
            mOldNum = mCurrentNum;
            // On the last page, loading is ended and the footer is shown; otherwise the adapter is
            // told this page finished.
            if (mLoadMoreEnd) {
                followAdapter.loadMoreEnd();
                footLayout.setVisibility(View.VISIBLE);
            } else {
                followAdapter.loadMoreComplete();
            }
        }, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fragmentOnEvent(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // Sent after an unfollow, so the whole list is rebuilt from scratch.
            case EventCenter.EVENT_CODE_UPDATE_FOLLOW_FRAGMENT_DATA:
                //取关了user需要重新加载adapter数据
                getAdapterData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);//解绑EventBus
        // Reset so that a recreated view loads its data again.
        hasLoadedData = false;
        super.onDestroyView();
    }
}
