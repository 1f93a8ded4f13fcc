/*
 * Assigns a function tile holder's button and top marker image from the tile view, and nulls them
 * on unbind. The lookups fail at construction if either id is missing or has the wrong view type,
 * and unbind throws if it is called a second time.
 */
package com.selvenia.clean.master.cleaner.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvenia.clean.master.cleaner.R;

public class MainFunctionAdapter$FunctionViewHolder_ViewBinding implements Unbinder {
    private MainFunctionAdapter.FunctionViewHolder target;

    public MainFunctionAdapter$FunctionViewHolder_ViewBinding(MainFunctionAdapter.FunctionViewHolder target, View source) {
        this.target = target;

        target.btnFunction = Utils.findRequiredViewAsType(source, R.id.btnFunction, "field 'btnFunction'", Button.class);
        target.imageViewTopOfFunction = Utils.findRequiredViewAsType(source, R.id.imageViewTopOfFunction, "field 'imageViewTopOfFunction'", ImageView.class);
    }

    @Override
    public void unbind() {
        MainFunctionAdapter.FunctionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above catches any repeat call.
        this.target = null;

        target.btnFunction = null;
        target.imageViewTopOfFunction = null;
    }
}
