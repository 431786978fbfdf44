/*
 * Calendar month pager that reuses GuideAdapter's page handling and adds titles. A position with
 * no matching title, or a null title list, yields an empty title; for example, 3 pages with 2
 * titles leave page 2 untitled.
 */
package com.galbenex.business.adapter;

import android.view.View;

import java.util.List;

/**
 * 回款日历的月份页：每一页是一个已经创建好的月历视图，标题为该月的名称
 */
public class CustomCalendarAdapter extends GuideAdapter {

    private List<String> titles;

    public CustomCalendarAdapter(List<View> views, List<String> titles) {
        super(views);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
