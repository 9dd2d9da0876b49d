/*
 * Dialog fragment counterpart of BaseActivity. onCreateView inflates the layout found by
 * BaseActivity.layoutOf, binds ButterKnife to the inflated view, builds the presenter with
 * BaseActivity.createPresenter and wires the title bar before calling initView. The back button
 * dismisses the dialog instead of finishing an activity, and only the first right button is wired.
 */
package com.pribevan.mvp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.view.TitleView;
import com.pribevan.xsb_main.R;

import butterknife.ButterKnife;

/** A dialog screen, set up as BaseActivity sets up an activity. */
public abstract class BaseDialogFragment<P extends IBasePresenter> extends DialogFragment {
    protected P presenter;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(BaseActivity.layoutOf(inflater.getContext(), getClass()), container, false);
        // Two-argument bind, because the fragment's views live in the inflated view rather than in
        // the fragment.
        ButterKnife.bind(this, view);
        presenter = BaseActivity.createPresenter(getClass(), this);
        TitleView titleView = view.findViewById(R.id.title_view);
        if (titleView != null) {
            titleView.getImb_back().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            titleView.getImb_right_one().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightOneClick(v);
                }
            });
        }
        initView(view, presenter);
        return view;
    }

    public abstract void initView(View view, P presenter);

    protected void onRightOneClick(View v) {
    }

    public void showProgressDialog(String msg) {
        // Created once per fragment and reused, as in BaseActivity.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void disMissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
