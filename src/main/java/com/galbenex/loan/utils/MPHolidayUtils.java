/*
 * Maps holiday identifier strings to drawable resource ids for holiday artwork, supplies a fixed
 * image id for the logged-in home screen, and reports whether the holiday tab should appear.
 */
package com.galbenex.loan.utils;

import com.galbenex.loan.R;

public class MPHolidayUtils {

    //根据标识, 取图片id
    public static int getHolidayImageId(String holidayName) {
        // Starting from the new-year image means any unrecognised name falls back to it. Matching
        // is exact and case-sensitive, and a null name throws on the first equals call.
        int holidayImageId = R.drawable.new_year;
        if (holidayName.equals("NewYear")) {
            holidayImageId = R.drawable.new_year;
        } else if (holidayName.equals("birthday")) {
            holidayImageId = R.drawable.birthday;
        } else if (holidayName.equals("SpringFestival")) {
            holidayImageId = R.drawable.spring_festival;
        } else if (holidayName.equals("LanternFestival")) {
            holidayImageId = R.drawable.lantern_festival;
        } else if (holidayName.equals("ValentineDay")) {
            holidayImageId = R.drawable.valentine_day;
        } else if (holidayName.equals("LabourDay")) {
            holidayImageId = R.drawable.labour_day;
        } else if (holidayName.equals("DragonBoatFestival")) {
            holidayImageId = R.drawable.dragon_boat_festival;
        } else if (holidayName.equals("Double-SeventhDay")) {
            holidayImageId = R.drawable.double_seventhday;
        } else if (holidayName.equals("GhostFestival")) {
            holidayImageId = R.drawable.ghost_festival;
        } else if (holidayName.equals("Mid-autumnFestival")) {
            holidayImageId = R.drawable.mid_autumnfestival;
        } else if (holidayName.equals("NationalDay")) {
            holidayImageId = R.drawable.national_day;
        } else if (holidayName.equals("Christmas")) {
            holidayImageId = R.drawable.christmas;
        } else if (holidayName.equals("SinglesDay")) {
            holidayImageId = R.drawable.singles_day;
        }
        return holidayImageId;
    }

    //登录后首页考拉图片
    public static int getloginKaolaID() {
        // Always the same resource, whatever the login state or date.
        return R.drawable.kaola_new_loan;
    }

    //活动tab固定不显示
    public static boolean isShowHolidayTab() {
        // The result does not depend on this time window. The method returns false in every case,
        // so the holiday tab is never shown.
        if (System.currentTimeMillis() >= MPDateUtils.dateToLong("2016-02-02 00:00:00")
                && System.currentTimeMillis() <= MPDateUtils.dateToLong("2016-02-22 23:59:59")) {
        }
        return false;
    }
}
