package com.pribevan.xsb_mine.activity;

import android.view.View;

import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_mine.R;

public class MineAboutActivity extends BaseActivity {

    /**
     * Nothing to set up; the screen only reacts to the two clicks below.
     */
    @Override
    public void initView(IBasePresenter createPresenter) {
    }

    @OnClick({R.id.item_protocol, R.id.item_copyright})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // only the click is tracked; neither item opens a page here
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
