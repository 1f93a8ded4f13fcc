/*
 * Gives every screen the same setup: a subclass calls setContentLayout from onCreate, which sets
 * the layout and binds its annotated views, then it can title the toolbar or give it a back arrow.
 * The Unbinder returned by the bind is kept and released in onDestroy. setToolbarTitle and
 * setupCommonViews need the bind to have run first, since the toolbar field is null until then.
 */
package com.selvenia.clean.master.cleaner.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvenia.clean.master.cleaner.R;
import com.selvenia.libs.LogUtils;

/**
 * Every screen: a layout bound with ButterKnife and a toolbar with the screen's title.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Filled by the bind; null before setContentLayout runs and after onDestroy.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Unbinder unbinder;

    /**
     * Sets the layout and binds its views through the activity's _ViewBinding class.
     */
    public void setContentLayout(int layoutResId) {
        setContentView(layoutResId);
        unbinder = ButterKnife.bind(this);
    }

    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    /**
     * Gives the toolbar a back arrow that closes the screen.
     */
    public void setupCommonViews() {
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void onResumeCommon() {
        LogUtils.log("Resume: ", getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen destroyed without setContentLayout ever having run.
        if (unbinder != null)
            unbinder.unbind();
    }
}
