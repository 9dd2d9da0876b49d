/*
 * Base screen whose onCreate sets the layout found from the class name, binds ButterKnife views,
 * creates and attaches a presenter chosen by the generic type argument, wires the optional title
 * bar and then calls initView. The order matters: views must exist before binding, and initView
 * gets the presenter only after it is attached. BaseDialogFragment reuses the two static helpers.
 * A progress dialog is created lazily and reused by showProgressDialog and disMissProgress.
 */
package com.pribevan.mvp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.view.TitleView;
import com.pribevan.xsb_main.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Locale;

import butterknife.ButterKnife;

/** A screen: layout named after the class, ButterKnife views, presenter from the type argument. */
public abstract class BaseActivity<P extends IBasePresenter> extends FragmentActivity {
    /**
     * Set in onCreate just before initView; null until then.
     */
    protected P presenter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutOf(this, getClass()));
        // Must follow setContentView, because binding looks up views in the layout just set.
        ButterKnife.bind(this);
        presenter = createPresenter(getClass(), this);
        // A layout without a view of this id gets no title bar wiring.
        TitleView titleView = findViewById(R.id.title_view);
        if (titleView != null) {
            titleView.getImb_back().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            titleView.getImb_right_one().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightOneClick(v);
                }
            });
            titleView.getTv_right_two().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightTwoClick(v);
                }
            });
        }
        initView(presenter);
    }

    public abstract void initView(P presenter);

    protected void onRightOneClick(View v) {
    }

    protected void onRightTwoClick(View v) {
    }

    public Context getMyContext() {
        return this;
    }

    /**
     * Keeps one dialog per screen and only changes its message, so repeated calls don't stack
     * dialogs.
     */
    public void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void disMissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // LoginActivity -> login_activity, else a superclass's layout
    static int layoutOf(Context context, Class<?> type) {
        // Walks up the class chain, so a subclass without its own layout uses its parent's:
        // NewsDetailActivity extending NewsActivity tries news_detail_activity first, then
        // news_activity.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            // An uppercase run stays joined, because an underscore is added only after a lowercase
            // letter or digit: URLActivity becomes urlactivity.
            String name = c.getSimpleName().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
            // getIdentifier returns 0 when no such layout exists, which moves the search to the
            // superclass.
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            if (id != 0) {
                return id;
            }
        }
        // Reached only after every class up to Object has been checked.
        throw new IllegalStateException("No layout for " + type.getName());
    }

    @SuppressWarnings("unchecked")
    static <P extends IBasePresenter> P createPresenter(Class<?> type, Object view) {
        IBasePresenter presenter = null;
        // Stops at the first superclass declaration whose first type argument is a presenter
        // class. For LoginActivity extends BaseActivity<LoginPresenter>, this builds
        // LoginPresenter through its no-argument constructor.
        for (Class<?> c = type; c != null && presenter == null; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                // A type variable or a non-presenter argument is skipped, and the search goes on
                // up.
                if (argument instanceof Class && IBasePresenter.class.isAssignableFrom((Class<?>) argument)) {
                    try {
                        presenter = (IBasePresenter) ((Class<?>) argument).newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // Without such an argument the screen still gets a plain IBasePresenter, so this method
        // never returns null.
        if (presenter == null) {
            presenter = new IBasePresenter();
        }
        // The view is the activity or fragment itself, which deliver later searches for
        // MvpNetResult methods.
        presenter.attachView(view);
        return (P) presenter;
    }
}
