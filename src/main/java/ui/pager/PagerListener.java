package ui.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * Declares no members of its own.
 */
public class PagerListener implements ViewPager.j
{
}
