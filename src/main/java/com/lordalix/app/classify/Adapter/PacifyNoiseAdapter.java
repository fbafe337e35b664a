package com.lordalix.app.classify.Adapter;

import android.content.Context;

import com.lordalix.app.classify.bean.PacifyLightBean;

import java.util.List;

/**
 * The PacifyNoise tab shows the same item_pacify rows as PacifyTaegyoAdapter.
 */
public class PacifyNoiseAdapter extends PacifyTaegyoAdapter {
    public PacifyNoiseAdapter(Context context, List<PacifyLightBean.DataBean> data) {
        super(context, data);
    }
}
