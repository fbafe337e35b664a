/*
 * Shows the user results of a search as a RecyclerView list, with a follow button on each row.
 * Each bind tags the row with its UserMoreBean, shows the avatar, name and fan count, and starts
 * background requests for the user's audio count and, when someone is logged in, the follow
 * relation. Tapping the button re-checks the relation on the server and then follows or unfollows
 * the user. After either change, the adapter posts an EventBus event and queries the relation
 * again to refresh the button. Tapping the row opens that user's podcast page.
 */
package com.lordalix.app.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.activity.LoginActivity;
import com.lordalix.app.activity.PodcastActivity;
import com.lordalix.app.eventBus.EventCenter;
import com.lordalix.app.my_follow.bean.DeleteUserRelation;
import com.lordalix.app.my_follow.bean.MyFollowAudioBean;
import com.lordalix.app.my_follow.bean.MyFollowSuccessBean;
import com.lordalix.app.my_follow.bean.UserRelationBean;
import com.lordalix.app.search.bean.UserMoreBean;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.GlideUtils;
import com.lordalix.app.utils.LogUtils;
import com.google.gson.Gson;
import com.ruffian.library.widget.RImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Backing data shared by the binder and every async callback; each callback reads it later
     * through the position it was handed, so the list and its order must stay the same while
     * requests are in flight.
     */
    private List<UserMoreBean> list;
    /**
     * An empty id means nobody is logged in: the relation lookup is skipped and the button opens
     * the login screen instead.
     */
    private String userid;
   /**
    * Follow and unfollow requests are only sent when this is non-null and not the string "0".
    */
   String token;
    Context context;

    public SearchUserAdapter(Context context, List<UserMoreBean> list, String userid, String token) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.userid = userid;
        this.token = token;
    }

    @NonNull
    @Override
    public SearchUserAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {


        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies the layout params.
        return new SearchUserAdapter.ViewHolder(inflater.inflate(R.layout.item_searchuser, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchUserAdapter.ViewHolder holder, final int position) {


        // Set first, so the async callbacks below can compare this tag by identity and drop
        // responses meant for a bean that a recycled holder no longer shows.
        holder.itemView.setTag(list.get(position));
        // Sends a request on every bind, so scrolling back to a row fetches its audio count again.
        getUserCount(holder, list, position);
        // Resets the button to the not-followed look before the relation check, so a recycled
        // holder doesn't show the previous row's state while the new answer is pending.
        holder.follow_bt.setSelected(false);
        holder.follow_bt.setText("加关注");
//        用户关系检测
        if (!userid.isEmpty()) {

            UserRelation(holder, list, position);
        }


        // The row's text and image are filled in synchronously, while the counts and the relation
        // arrive later through callbacks.
        UserMoreBean Bean = list.get(position);


        GlideUtils.showNormalImage(context, Bean.getImg(), holder.follow_sd);

        if (EmptyUtils.isNotEmpty(Bean.getName())) {
            holder.follow_name.setText(Bean.getName());
        } else {
            // Falls back to the phone number, passed through EmptyUtils.getPhoneNumber, when the
            // user has no name.
            holder.follow_name.setText(EmptyUtils.getPhoneNumber(Bean.getPhone()));

        }

        holder.follow_fan.setText("粉丝:  " + Bean.getFanCount());

        // Decides from the current login state at click time rather than from the button's text or
        // selection.
        holder.follow_bt.setOnClickListener(v -> {
//            空   去登陆  加关注
            if (userid.isEmpty()) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                // overridePendingTransition exists only on Activity, so the slide animation is
                // skipped when the adapter holds some other Context.
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
                }
            } else {
//           关注或加关注
                UserRelation2(holder, list, position);
            }

        });

        holder.itemView.setOnClickListener(v -> {
            // Reads the list at click time using the position captured when the row was bound.
            UserMoreBean bean = list.get(position);
            context.startActivity(PodcastActivity.getIntent(context, bean.getId()));
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views once per inflated layout so binding does no repeated findViewById
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RImageView follow_sd;   //头像
        TextView follow_name;   //用户名
        TextView follow_fan;    //粉丝
        TextView follow_audio;  //音频
        TextView follow_bt;     //关注按钮


        public ViewHolder(View itemView) {
            super(itemView);

            follow_sd = itemView.findViewById(R.id.searchuser_Sd);
            follow_name = itemView.findViewById(R.id.searchuser_Name);
            follow_fan = itemView.findViewById(R.id.searchuser_Fan);
            follow_audio = itemView.findViewById(R.id.searchuser_Audio);
            follow_bt = itemView.findViewById(R.id.follow_bt);
        }

    }

    /**
     * 获取音频
     *
     * @param holder
     * @param list
     * @param position
     */
    public void getUserCount(final ViewHolder holder, List<UserMoreBean> list, int position) {
        // Builds the query on a new thread; the result comes back through the BaseObserver
        // callback.
        new Thread(() -> {
            final Map<String, String> map = new HashMap<>();
            UserMoreBean userMoreBean = list.get(position);
            // The "audio/audios" list is filtered by this user id, and its row count is what the
            // row shows.
            map.put("userid", userMoreBean.getId());

            RetrofitAndOkhttpAndRxAndriodUtil.get("audio/audios", map)
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onSuccess(String result) {
                            // If the holder has been rebound to another user since the request
                            // started, the response is discarded.
                            if (holder.itemView.getTag() != userMoreBean) {
                                return;
                            }
                            MyFollowAudioBean bean = new Gson().fromJson(result, MyFollowAudioBean.class);

                            if (bean.isOk()) {
                                // The count comes from getRows(); for example, a response with 12
                                // rows shows "音频:  12".
                                String videoCount = String.valueOf(bean.getRows());
                                if (videoCount == null && videoCount.equals("0")) {
                                    holder.follow_audio.setText("音频:  " + videoCount);
                                } else {
                                    holder.follow_audio.setText("音频:  " + videoCount);
                                }
                            } else {
                                // A response that isn't ok is only logged, so the audio label
                                // keeps whatever text it had.
                                LogUtils.d("searchuserAudio", bean.toString());
                            }

                        }
                    });
        }).start();


    }

    /**
     * 用户关系检测
     *
     * @param holder
     * @param list
     * @param position
     */
    public void UserRelation(final ViewHolder holder, List<UserMoreBean> list, int position) {
        new Thread(() -> {
            final UserMoreBean user = list.get(position);
            RetrofitAndOkhttpAndRxAndriodUtil.getUserRelation(userid, user.getId())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onSuccess(String result) {
                            // The same identity check as the audio callback, so a late relation
                            // answer can't mark the wrong row as followed.
                            if (holder.itemView.getTag() != user) {
                                return;
                            }
                            UserRelationBean bean = new Gson().fromJson(result, UserRelationBean.class);
                            if (bean.isOk()) {
                                String msg = bean.getMsg();
                                // The button changes only when the response is ok and its msg is
                                // exactly "ok"; otherwise it keeps the reset "加关注" state.
                                if (msg.equals("ok")) {
//                               getData
                                    UserRelationBean.DataBean data = bean.getData();
                                    Boolean follow = data.isFollow();
                                    // A selected button means the logged-in user already follows
                                    // the user in this row.
                                    if (follow) {
                                        holder.follow_bt.setSelected(true);
                                        holder.follow_bt.setText("已关注");
                                    } else {
                                        holder.follow_bt.setSelected(false);
                                        holder.follow_bt.setText("加关注");
                                    }
                                }
                            } else {
                                LogUtils.d("SearchuserRelation", bean.toString());
                            }
                        }
                    });
        }).start();
    }

    /**
     * 关注/加关注判定
     */
    public void UserRelation2(final ViewHolder holder, List<UserMoreBean> list, final int position) {


        // Asks the server for the current relation instead of trusting the button, then toggles
        // it: if follow is true the user is unfollowed, otherwise followed.
        new Thread(() -> {
            RetrofitAndOkhttpAndRxAndriodUtil.getUserRelation(userid, list.get(position).getId())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onSuccess(String result) {
                            UserRelationBean bean = new Gson().fromJson(result, UserRelationBean.class);
                            if (bean.isOk()) {
                                String msg = bean.getMsg();
                                if (msg.equals("ok")) {
//                               getData
                                    UserRelationBean.DataBean data = bean.getData();
                                    Boolean fans = data.isFans();//是否被关注

                                    Boolean follow = data.isFollow();
                                    if (follow) {

//关注
                                        if (token != null && (!token.equals("0"))) {
                                            FollowCancel(holder, list, position);
                                        }
                                    } else {
//加关注
                                        FollowSucess(holder, list, position);
                                    }
                                }
                            } else {
                                // When the relation response isn't ok, nothing is toggled and only
                                // a log line is written.
                                LogUtils.d("SearchuserRelationBean", bean.toString());
                            }
                        }
                    });
        }).start();
    }

    /**
     * 加关注
     *
     * @param holder
     * @param list
     * @param position
     */
    public void FollowSucess(ViewHolder holder, List<UserMoreBean> list, int position) {
        // Without a usable token this returns silently, with no request and no message.
        if (token != null && (!token.equals("0"))) {
            JSONObject jsonObject = new JSONObject();
            try {

                // The body names both sides of the relation: the logged-in user and the user being
                // followed.
                jsonObject.put("user_id", userid);
                jsonObject.put("follow_user_id", list.get(position).getId());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            new Thread(() -> {
                // Sends the "user.follow" call with the token in the header and the JSON body.
                RetrofitAndOkhttpAndRxAndriodUtil.putheader("user.follow",
                        token, jsonObject.toString()).subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String result) {
                        MyFollowSuccessBean bean = new Gson().fromJson(result, MyFollowSuccessBean.class);
                        bean.isOk();
                        if (bean.isOk()) {
                            // Success requires both isOk() and a msg of "ok"; any other msg shows
                            // no toast and sends no event.
                            if (bean.getMsg().equals("ok")) {
                                CommonTools.showToast(context, "关注成功");
                                // Lets other screens that show follow data reload after this
                                // change.
                                EventBus.getDefault().post(new EventCenter<String>(EventCenter.EVENT_CODE_UPDATE_FOLLOW_FRAGMENT_DATA));
                                // Refreshes the button by asking the server again instead of
                                // flipping it locally; that refresh still applies only if the
                                // holder is still tagged with this row's bean.
                                UserRelation(holder, list, position);
                            }
                        } else {
                            LogUtils.d("SearchUserFanAddBean", bean.toString());
                        }

                    }
                });
            }).start();

        }

    }

    /**
     * 取消关注
     *
     * @param holder
     * @param list
     * @param position
     */
    public void FollowCancel(ViewHolder holder, List<UserMoreBean> list, final int position) {
        // Uses the same token rule as FollowSucess.
        if (token != null && (!token.equals("0"))) {
            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("user_id", userid);
                jsonObject.put("follow_user_id", list.get(position).getId());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            new Thread(() -> {
                // The unfollow call takes the token, the logged-in user id and the target user id
                // as separate arguments.
                RetrofitAndOkhttpAndRxAndriodUtil.deleteCancelFollow(token, userid, list.get(position).getId())
                        .subscribe(new BaseObserver() {
                            @Override
                            public void onSuccess(String result) {
                                DeleteUserRelation bean = new Gson().fromJson(result, DeleteUserRelation.class);
                                bean.isOk();
                                if (bean.isOk()) {
                                    // As in FollowSucess, only an ok response whose msg is "ok"
                                    // counts as success.
                                    if (bean.getMsg().equals("ok")) {
                                        CommonTools.showToast(context, "取消关注成功");
                                        EventBus.getDefault().post(new EventCenter<String>(EventCenter.EVENT_CODE_UPDATE_FOLLOW_FRAGMENT_DATA));
                                        // Re-runs the relation check so the button goes back to
                                        // "加关注" once the server confirms the change.
                                        UserRelation(holder, list, position);
                                    }
                                } else {
                                    LogUtils.d("SearchUserFanCacelBean", bean.toString());
                                }

                            }
                        });
            }).start();

        }

    }


}
