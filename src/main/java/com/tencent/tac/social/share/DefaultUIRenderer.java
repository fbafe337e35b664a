/*
 * Shows the share panel as a dialog fragment anchored to the bottom of the screen. showChooser
 * stores the callback, passes the channel ids through fragment arguments and shows itself under
 * the "dialog" tag, replacing any earlier fragment with that tag. onCreateDialog inflates the
 * layout, and bindChannelButtons fills up to six slots with an icon and label resolved for each
 * channel id. A slot click forwards its channel id to the callback through onChannelSelected and
 * then dismisses the panel. The callback lives only in a field, so a recreated fragment has none,
 * while the ids survive in the arguments.
 */
package com.tencent.tac.social.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tac.social.R;

/**
 * 分享面板视图绘制器
 */
public class DefaultUIRenderer extends DialogFragment implements ShareUIRenderer {

    /**
     * Set only by showChooser and not saved with fragment state, so it is null after the system
     * recreates the fragment.
     */
    private TACShareDialog.Callback callback;
    private int[] channelIds;

    @Override
    public void showChooser(Activity activity, int[] channelIds, TACShareDialog.Callback callback) {
        this.callback = callback;
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        // Removing an earlier "dialog" fragment in the same transaction keeps two panels from
        // stacking.
        Fragment prev = activity.getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // Adding the transaction to the back stack lets the back key pop it, which closes the
        // panel.
        ft.addToBackStack(null);

        Bundle arguments = new Bundle();
        // The ids go through the arguments so that bindChannelButtons can still read them when the
        // dialog is rebuilt from saved state.
        arguments.putIntArray("channels", channelIds);
        setArguments(arguments);

        show(ft, "dialog");
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        if (activity == null) {
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.TACShareBottomDialogStyle);
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent because the AlertDialog supplies the container; this is why
        // the inflate lint warning is suppressed.
        @SuppressLint("InflateParams") View root = inflater.inflate(R.layout.dialog_tac_share, null);

        bindChannelButtons(root);
        builder.setView(root);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onStart() {
        // Window size and gravity are set here rather than in onCreateDialog, once the dialog's
        // window exists: full width, content height, pinned to the bottom edge.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }


    /**
     * Walks the six slots in order while j moves through channelIds, skipping ids that
     * resolveChannelRes cannot map. Example with channels {1, 3, 4}: slot 0 gets 1; slot 1 skips 3
     * (WECHAT_FAVORITE has no case) and gets 4; slots 2 to 5 find j exhausted and are hidden. If
     * channelIds is null, no slot is touched and only cancel is wired.
     */
    private void bindChannelButtons(View root) {
        Bundle bundle = getArguments();
        channelIds = bundle.getIntArray("channels");

        if (channelIds != null) {

            int[] btnViewIds =
                    {R.id.btn_share1, R.id.btn_share2, R.id.btn_share3, R.id.btn_share4, R.id.btn_share5, R.id.btn_share6};
            int[] labelViewIds =
                    {R.id.label_share1, R.id.label_share2, R.id.label_share3, R.id.label_share4, R.id.label_share5, R.id.label_share6};

            int i = 0;
            int j = 0;
            while (i < btnViewIds.length) {

                // A fresh array for each slot means a slot with no channel left sees zeros and is
                // hidden, instead of reusing the previous slot's resources.
                int[] ids = new int[2];

                if (j < channelIds.length) {
                    // Keeps consuming ids until one resolves to both an icon and a label, or the
                    // array runs out; if the last id fails, ids holds zeros.
                    do {
                        resolveChannelRes(channelIds[j++], ids);
                    } while ((ids[0] <= 0 || ids[1] <= 0) && j < channelIds.length);
                }

                ImageView button = root.findViewById(btnViewIds[i]);
                TextView labelView = root.findViewById(labelViewIds[i]);

                // 能为该按钮找到正确的资源，则显示按钮
                if (ids[0] > 0 && ids[1] > 0) {
                    button.setImageResource(ids[0]);
                    // j was incremented after the successful resolve, so j - 1 indexes the channel
                    // just shown.
                    button.setTag(channelIds[j - 1]);
                    labelView.setText(ids[1]);

                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A click can arrive after the fragment has detached, or after it was
                            // recreated without a callback. The panel is dismissed either way.
                            if (getActivity() != null && callback != null) {
                                onChannelSelected(getActivity(), (Integer) v.getTag(), callback);
                            }
                            DefaultUIRenderer.this.dismiss();
                        }
                    });

                } else {
                    // Empty slots among the first four become INVISIBLE and keep their space;
                    // slots 4 and 5 become GONE and take none.
                    if (i < 4) {
                        button.setVisibility(View.INVISIBLE);
                        labelView.setVisibility(View.INVISIBLE);
                    } else {
                        // hide other two buttons
                        button.setVisibility(View.GONE);
                        labelView.setVisibility(View.GONE);
                    }
                }

                i++;
            }
        }

        root.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DefaultUIRenderer.this.dismiss();
            }
        });
    }

    /**
     * Writes the icon into ids[0] and the label string into ids[1]. Any id without a case,
     * including WECHAT_FAVORITE, leaves both at 0, which bindChannelButtons treats as
     * unresolvable.
     */
    private void resolveChannelRes(int channel, int[] ids) {
        int iconRes = 0;
        int textRes = 0;
        switch (channel) {
            case ShareChannel.WECHAT_SESSION:
                iconRes = R.drawable.ic_tac_share_wechat_session;
                textRes = R.string.tac_share_wechat_session;
                break;

            case ShareChannel.WECHAT_TIMELINE:
                iconRes = R.drawable.ic_tac_share_wechat_timeline;
                textRes = R.string.tac_share_wechat_timeline;
                break;

            case ShareChannel.QQ:
                iconRes = R.drawable.ic_tac_share_qq;
                textRes = R.string.tac_share_qq;
                break;

            case ShareChannel.QZONE:
                iconRes = R.drawable.ic_tac_share_qzone;
                textRes = R.string.tac_share_qzone;
                break;

            case ShareChannel.WEIBO:
                iconRes = R.drawable.ic_tac_share_weibo;
                textRes = R.string.tac_share_weibo;
                break;

            case ShareChannel.SYSTEM:
                iconRes = R.drawable.ic_tac_share_others;
                textRes = R.string.tac_share_others;
                break;
        }

        ids[0] = iconRes;
        ids[1] = textRes;
    }

    /**
     * Protected hook that lets subclasses intercept a selection; by default it passes the id to
     * the callback given to showChooser.
     */
    protected void onChannelSelected(Activity activity, int id, TACShareDialog.Callback callback) {
        callback.onChannelSelected(activity, id);
    }
}
