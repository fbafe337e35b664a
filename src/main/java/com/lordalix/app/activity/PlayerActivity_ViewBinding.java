/*
 * Connects PlayerActivity's player-screen views to its fields and sends taps on sixteen views to
 * its single onViewClicked handler, passing the tapped view. Ten views are both stored and
 * clickable, six are only clickable, and fifteen are only stored. Each clickable view is also kept
 * in a private field here so unbind can detach its listener. Every lookup is required, so the
 * layout must contain each id with the expected type or construction throws. unbind clears the
 * twenty-five activity fields, then the sixteen listeners, and refuses to run twice.
 */
package com.lordalix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordalix.app.R;
import com.lordalix.app.widget.SmoothRoundProgressBar;
import com.ruffian.library.widget.RImageView;

public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  /**
   * There is one of these per clickable view, holding the view for unbind. They include the six
   * click-only views that have no activity field.
   */
  private View playerStopStartView;
  private View playerWayView;
  private View playerIconView;
  private View playerFollowView;
  private View playerCommentView;
  private View playerCollectView;
  private View playerCollectTextView;
  private View playerLikeView;
  private View playerLikeSizeView;
  private View playerTranscribeView;
  private View playerBackView;
  private View playerShareView;
  private View playerMoreView;
  private View playerUpView;
  private View playerDownView;
  private View playerListView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order from top to bottom. The first missing or mistyped view throws and
   * leaves every later field unset.
   */
  @UiThread
  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    View view;
    // The playerStopStart view is stored in mIvPlayOrPause and is also clickable.
    view = Utils.findRequiredView(source, R.id.playerStopStart, "field 'mIvPlayOrPause' and method 'onViewClicked'");
    target.mIvPlayOrPause = Utils.castView(view, R.id.playerStopStart, "field 'mIvPlayOrPause'", ImageView.class);
    playerStopStartView = view;
    // The debouncing listener drops rapid repeat taps. Like the other fifteen listeners, it passes
    // the tapped view itself to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names differ from layout ids here. pb feeds progressBar, playerStart feeds
    // mTvMusicDuration, playerEnd feeds mTvTotalMusicDuration and palyerBar feeds mSeekBar, so
    // renaming a layout id must keep these pairs in step.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", SmoothRoundProgressBar.class);
    target.mTvMusicDuration = Utils.findRequiredViewAsType(source, R.id.playerStart, "field 'mTvMusicDuration'", TextView.class);
    target.mTvTotalMusicDuration = Utils.findRequiredViewAsType(source, R.id.playerEnd, "field 'mTvTotalMusicDuration'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.palyerBar, "field 'mSeekBar'", SeekBar.class);
    // The playerWay id is bound to the field mode and is clickable.
    view = Utils.findRequiredView(source, R.id.playerWay, "field 'mode' and method 'onViewClicked'");
    target.mode = Utils.castView(view, R.id.playerWay, "field 'mode'", ImageView.class);
    playerWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playerTitle = Utils.findRequiredViewAsType(source, R.id.playerTitle, "field 'playerTitle'", TextView.class);
    target.playerForm = Utils.findRequiredViewAsType(source, R.id.playerForm, "field 'playerForm'", TextView.class);
    // playerSd and, below, playerIcon are cast to RImageView. A view of another type under these
    // ids fails the cast at bind time.
    target.playerSd = Utils.findRequiredViewAsType(source, R.id.playerSd, "field 'playerSd'", RImageView.class);
    view = Utils.findRequiredView(source, R.id.player_Icon, "field 'playerIcon' and method 'onViewClicked'");
    target.playerIcon = Utils.castView(view, R.id.player_Icon, "field 'playerIcon'", RImageView.class);
    playerIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playerName = Utils.findRequiredViewAsType(source, R.id.playerName, "field 'playerName'", TextView.class);
    target.playerMessage = Utils.findRequiredViewAsType(source, R.id.playerMessage, "field 'playerMessage'", TextView.class);
    // The follow text is bound through the id player_Follow and is clickable.
    view = Utils.findRequiredView(source, R.id.player_Follow, "field 'playerFollow' and method 'onViewClicked'");
    target.playerFollow = Utils.castView(view, R.id.player_Follow, "field 'playerFollow'", TextView.class);
    playerFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playerFans = Utils.findRequiredViewAsType(source, R.id.playerFans, "field 'playerFans'", TextView.class);
    target.playerListenSize = Utils.findRequiredViewAsType(source, R.id.playerListenSize, "field 'playerListenSize'", TextView.class);
    target.playerTime = Utils.findRequiredViewAsType(source, R.id.playerTime, "field 'playerTime'", TextView.class);
    // The comment box is an EditText with a click listener, so taps on it also reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.playerComment, "field 'playerComment' and method 'onViewClicked'");
    target.playerComment = Utils.castView(view, R.id.playerComment, "field 'playerComment'", EditText.class);
    playerCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Collect has two clickable views, the RadioButton player_Collect and its label
    // player_CollectTv, and both call the same handler.
    view = Utils.findRequiredView(source, R.id.player_Collect, "field 'playerCollect' and method 'onViewClicked'");
    target.playerCollect = Utils.castView(view, R.id.player_Collect, "field 'playerCollect'", RadioButton.class);
    playerCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_CollectTv, "field 'playerCollectText' and method 'onViewClicked'");
    target.playerCollectText = Utils.castView(view, R.id.player_CollectTv, "field 'playerCollectText'", TextView.class);
    playerCollectTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like follows the same pattern: the RadioButton playerLike and the text playerLikeSize are
    // both stored and both clickable.
    view = Utils.findRequiredView(source, R.id.playerLike, "field 'playerLike' and method 'onViewClicked'");
    target.playerLike = Utils.castView(view, R.id.playerLike, "field 'playerLike'", RadioButton.class);
    playerLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playerLikeSize, "field 'playerLikeSize' and method 'onViewClicked'");
    target.playerLikeSize = Utils.castView(view, R.id.playerLikeSize, "field 'playerLikeSize'", TextView.class);
    playerLikeSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // player_Transcribe must be a Button. It is stored in playerTranscribe and is clickable.
    view = Utils.findRequiredView(source, R.id.player_Transcribe, "field 'playerTranscribe' and method 'onViewClicked'");
    target.playerTranscribe = Utils.castView(view, R.id.player_Transcribe, "field 'playerTranscribe'", Button.class);
    playerTranscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // playerCommentNull, playerRemarkSize and the RecyclerView playerCommentRe are stored only and
    // get no listeners.
    target.playerCommentNull = Utils.findRequiredViewAsType(source, R.id.playerCommentNull, "field 'playerCommentNull'", TextView.class);
    target.playerRemarkSize = Utils.findRequiredViewAsType(source, R.id.playerRemarkSize, "field 'playerRemarkSize'", TextView.class);
    target.playerCommentRe = Utils.findRequiredViewAsType(source, R.id.playerCommentRe, "field 'playerCommentRe'", RecyclerView.class);
    // From here on, the six views playerBack, playerShare, playerMore, playerUp, playerDown and
    // playerList have no activity field. Only the private View fields here hold them.
    view = Utils.findRequiredView(source, R.id.playerBack, "method 'onViewClicked'");
    playerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playerShare, "method 'onViewClicked'");
    playerShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playerMore, "method 'onViewClicked'");
    playerMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playerUp, "method 'onViewClicked'");
    playerUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playerDown, "method 'onViewClicked'");
    playerDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playerList, "method 'onViewClicked'");
    playerListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlayerActivity target = this.target;
    // target is cleared first, so a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any code that still reads them must run
    // before unbind.
    target.mIvPlayOrPause = null;
    target.progressBar = null;
    target.mTvMusicDuration = null;
    target.mTvTotalMusicDuration = null;
    target.mSeekBar = null;
    target.mode = null;
    target.playerTitle = null;
    target.playerForm = null;
    target.playerSd = null;
    target.playerIcon = null;
    target.playerName = null;
    target.playerMessage = null;
    target.playerFollow = null;
    target.playerFans = null;
    target.playerListenSize = null;
    target.playerTime = null;
    target.playerComment = null;
    target.playerCollect = null;
    target.playerCollectText = null;
    target.playerLike = null;
    target.playerLikeSize = null;
    target.playerTranscribe = null;
    target.playerCommentNull = null;
    target.playerRemarkSize = null;
    target.playerCommentRe = null;

    // Each listener captures the activity, so removing it from its view before dropping the
    // reference stops the views from pointing back at the activity.
    playerStopStartView.setOnClickListener(null);
    playerStopStartView = null;
    playerWayView.setOnClickListener(null);
    playerWayView = null;
    playerIconView.setOnClickListener(null);
    playerIconView = null;
    playerFollowView.setOnClickListener(null);
    playerFollowView = null;
    playerCommentView.setOnClickListener(null);
    playerCommentView = null;
    playerCollectView.setOnClickListener(null);
    playerCollectView = null;
    playerCollectTextView.setOnClickListener(null);
    playerCollectTextView = null;
    playerLikeView.setOnClickListener(null);
    playerLikeView = null;
    playerLikeSizeView.setOnClickListener(null);
    playerLikeSizeView = null;
    playerTranscribeView.setOnClickListener(null);
    playerTranscribeView = null;
    playerBackView.setOnClickListener(null);
    playerBackView = null;
    playerShareView.setOnClickListener(null);
    playerShareView = null;
    playerMoreView.setOnClickListener(null);
    playerMoreView = null;
    playerUpView.setOnClickListener(null);
    playerUpView = null;
    playerDownView.setOnClickListener(null);
    playerDownView = null;
    playerListView.setOnClickListener(null);
    playerListView = null;
  }
}
