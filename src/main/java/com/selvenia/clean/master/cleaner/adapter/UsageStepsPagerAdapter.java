/*
 * Pages through the two usage-step layouts in a plain ViewPager with no fragments. A layout is
 * inflated when its page is needed and removed when the pager drops it. The inflated root view
 * itself is the page key, so isViewFromObject compares by identity.
 */
package com.selvenia.clean.master.cleaner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.selvenia.clean.master.cleaner.R;

public final class UsageStepsPagerAdapter extends PagerAdapter {

	private final int[] layoutIds = {
			R.layout.item_dialog_usage_step1,
			R.layout.item_dialog_usage_step2
	};
	private final Context context;

	@Override
	public final int getCount() {
		return layoutIds.length;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// Inflated with attachToRoot false and then added by hand, so the returned key is the root
		// view and not the container.
		ViewGroup layout = (ViewGroup) LayoutInflater.from(this.context).inflate(this.layoutIds[position], container, false);
		container.addView(layout);
		return layout;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public UsageStepsPagerAdapter(Context context) {
		this.context = context;
	}
}
