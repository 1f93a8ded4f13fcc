/*
 * Supplies the three pages of a home screen pager: position 1 gets the junk fragment, position 2
 * the memory fragment, and position 0 the main fragment.
 */
package com.selvenia.clean.master.cleaner.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selvenia.clean.master.cleaner.fragment.HomeJunkFragment;
import com.selvenia.clean.master.cleaner.fragment.HomeMainFragment;
import com.selvenia.clean.master.cleaner.fragment.HomeMemoryFragment;

public final class HomePagerAdapter extends FragmentPagerAdapter {

	public HomePagerAdapter(FragmentManager fm) {
		// Only the visible page reaches RESUMED.
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
	}

	@Override
	public final int getCount() {
		return 3;
	}

	@Override
	public final Fragment getItem(int position) {
		switch (position) {
			case 1:
				return HomeJunkFragment.newInstance();
			case 2:
				return HomeMemoryFragment.newInstance();
		}
		// Also returned for any index other than 1 and 2, though getCount limits the pager to
		// positions 0 through 2.
		return HomeMainFragment.newInstance();
	}
}
