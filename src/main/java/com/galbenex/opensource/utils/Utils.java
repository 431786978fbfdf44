/*
 * Static helpers for input checks, display formatting of numbers, phone numbers and card numbers,
 * px/dp/sp conversion, network and keyboard queries, and feature switches. The class has no
 * fields, so nothing carries over between calls. isLogin, getInvestPageConfig and
 * searchAbTestNotDefault each look up the same DataSetService through ARouter on every call and
 * read login state, page config or A/B test groups from it. buildSmartPage builds on
 * getInvestPageConfig to pick a route.
 */
package com.galbenex.opensource.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.bean.ABTestItemBean;
import com.galbenex.opensource.bean.AppConfigBean;
import com.galbenex.opensource.bean.WebPageBean;
import com.galbenex.opensource.service.DataSetService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * A null field gives false. Only text that is exactly empty gives true, so text made only of
     * spaces counts as filled.
     */
    public static boolean isNull(EditText edt_input) {
        return edt_input != null && edt_input.getText().toString().equals("");
    }

    /**
     * 判断手机号
     *
     * @param mobile
     * @return
     */
    public static boolean isMobile(String mobile) {
        // Matches an eleven-character string that starts with 1, has a second character from the
        // bracketed set (0 is not in it) and ends in nine digits. For example, "13812345678"
        // matches and "10812345678" fails.
        String regex = "^[1][1,2,3,4,5,6,7,8,9][0-9]{9}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(mobile);
        boolean m = matcher.matches();
        return m;
    }

    /**
     * A null context gives false. getActiveNetworkInfo returns null when no network is active,
     * which also gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isAvailable();
        }
        return false;
    }



    /**
     * 获取时期
     */
    public static String getDate() {
        Date date = new Date();// 取时间
        // Uses the device's default time zone and gives an eight-digit year-month-day string.
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        String dateString = format.format(date);
        return dateString;
    }

    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed, so integers such as "100"
        // keep their zeros. For example, "12.500" becomes "12.5", and "3.00" becomes "3." and then
        // "3".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    public static String formPhone(String phone) {
        // Spaces are removed first so that reformatting spaced input gives the same result. The
        // second check runs on the already spaced string, so index 8 falls after "3 digits, space,
        // 4 digits". For example, "13812345678" becomes "138 1234 5678".
        phone = phone.replaceAll(" ", "");
        if (phone.length() > 3) {
            phone = phone.substring(0, 3) + " " + phone.substring(3, phone.length());
        }
        if (phone.length() > 8) {
            phone = phone.substring(0, 8) + " " + phone.substring(8, phone.length());
        }
        return phone;
    }


    public static String formBankCard(String bankCard) {
        bankCard = bankCard.replaceAll(" ", "");
        int length;
        // The number of groups is the length divided by 4, rounded up. An empty string gives 0
        // groups and returns "". For example, 10 digits gives 3 groups.
        if (bankCard.length() % 4 == 0) {
            length = bankCard.length() / 4;
        } else {
            length = bankCard.length() / 4 + 1;

        }

        String bank = "";
        for (int i = 0; i < length; i++) {
            // When four or fewer characters remain, they are appended whole. For example,
            // "1234567890" becomes "1234 5678 90".
            if (bankCard.length() > 4) {
                if (i == 0) {
                    bank = bankCard.substring(0, 4);

                } else {
                    bank += " " + bankCard.substring(0, 4);
                }
                bankCard = bankCard.substring(4, bankCard.length());
            } else {
                if (i == 0) {
                    bank = bankCard.substring(0, bankCard.length());
                } else {
                    bank += " " + bankCard.substring(0, bankCard.length());
                }
            }
        }
        return bank;
    }


    /**
     * @param edt_password
     * @Description 设为密码格式
     */
    public static void setInputType_PASSWORD(EditText edt_password) {
        edt_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    }

    /**
     * @param edt_password
     * @Description 设为非密码格式
     */
    public static void setInputType_NULL(EditText edt_password) {
        edt_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
    }

    /**
     * px转sp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font scale. Adding 0.5 before truncating rounds
        // positive values to the nearest integer. For example, 32px at 3.0 gives 10.67 + 0.5,
        // which is 11.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }


    /**
     * dp转px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dp2px(Context context, float dpValue) {
        // For example, 10dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }


    /**
     * px转dp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    public static void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }


    /**
     * @param content
     * @return
     * @Description 格式化数字3位1逗号
     */
    public static String formatNumbetr(String content) {
        int start;
        String decimalNumber = "";
        // Everything from the first dot on is kept unchanged as the fraction, and only the integer
        // part gets commas.
        if (content.indexOf(".") > -1) {
            decimalNumber = content.substring(content.indexOf("."));
            content = content.substring(0, content.indexOf("."));
        }
        if (content.length() > 3) {
            int number;
            // When the length is a multiple of 3, the leading group is a full three digits and one
            // fewer comma is needed. For example, "123456" gives 1 comma and becomes "123,456".
            if (content.length() % 3 == 0) {
                number = content.length() / 3 - 1;
            } else {
                number = content.length() / 3;
            }
            if (number > 0) {
                if (content.length() % 3 == 0) {
                    start = 3;
                } else {
                    // The leading group holds the leftover digits. For example, "1234567.89" has 7
                    // integer digits, so start is 1 with 2 commas, giving "1" + ",234" + ",567" +
                    // ".89".
                    start = content.length() % 3;
                }
                StringBuilder sb = new StringBuilder(content.substring(0, start));
                for (int i = 1; i <= number; i++) {
                    sb.append("," + content.substring(start, start + 3));
                    start = start + 3;
                }
                content = sb.toString();
                return content + decimalNumber;
            } else {
                return content + decimalNumber;
            }
        }
        return content + decimalNumber;
    }

    public static boolean isLogin() {
        // navigation() returns Object, so the result is cast to the service interface. Each call
        // performs a fresh route lookup.
        DataSetService dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
        return dataSetService.isLogin();
    }

    public static WebPageBean getInvestPageConfig() {
        DataSetService dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
        AppConfigBean cofigBean = dataSetService.getDefaultAppConfig();
        // Returns null when the app config has no web page section.
        if (cofigBean.getWebPageConfig() != null) {
            WebPageBean pageBean = cofigBean.getWebPageConfig().getInvest();
            return pageBean;
        }
        return null;
    }

    public static boolean isWithoutBonusProcess() {
        // True only when the user's group for this experiment type is "B".
        return searchAbTestNotDefault("HideBonus20190305", "B");
    }

    /**
     * Empty arguments give false, and a null group list counts as empty. The scan returns true on
     * any entry whose type and group both match. An entry with the same type but another group
     * does not stop the scan.
     */
    private static boolean searchAbTestNotDefault(String type, String group) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(group)) {
            return false;
        }
        int size = 0;
        DataSetService dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
        List<ABTestItemBean> list = dataSetService.getABTestBean().getGroups();
        if (list != null) {
            size = list.size();
        }
        for (int i = 0; i < size; i++) {
            if (list.get(i) != null && list.get(i).getType() != null && list.get(i).getType().equals(type)) {
                if (list.get(i).getGroup().equals(group)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 立即购买目标页RouterPath
     *
     * @return
     */
    public static Postcard buildSmartPage() {
        WebPageBean webPageBean = getInvestPageConfig();
        // The web page is used only when the config exists, is enabled and has a non-empty URL.
        // Otherwise the native buy screen is used. The caller still has to call navigation() on
        // the returned Postcard.
        if (webPageBean != null && webPageBean.isEnabled() && !TextUtils.isEmpty(webPageBean.getUrl())) {
            return ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("secondWebURL", webPageBean.getUrl()).withString("TYPE", "h5");
        } else {
            return ARouter.getInstance().build("/app/BuySmartActivity");
        }
    }

    /**
     * 获取网络状态，wifi,wap,2g,3g.
     *
     * @param networkInfo
     * @return NetworkInfo#TYPE#Name
     * mobile 2g或者3g  MOBILE,MOBILE_DUN,MOBILE_HIPRI,MOBILE_MMS,MOBILE_SUPL
     * wifi WIFI
     * ethernet ETHERNET
     * mobile(15): CDMA
     * mobile(13): LTE
     * mobile(3): UMTS
     * mobile(2): GPRS
     * mobile(1): GPRS ?
     * mobile(8): HSDPA / UMTS
     * mobile(10): HSPA / UMTS
     */
    public static String getNetworkState(NetworkInfo networkInfo) {
        // A null info gives an empty string rather than a state label.
        if (null == networkInfo) {
            return "";
        }

        int type = networkInfo.getType();

        if (ConnectivityManager.TYPE_WIFI == type) {
            return "NetWorkState_WiFi";
        } else if (ConnectivityManager.TYPE_ETHERNET == type) {
            return "NetWorkState_ETHERNET";
        } else if (ConnectivityManager.TYPE_MOBILE == type) {
            return "NetWorkState_" + TelephonyUtil.getNetworkName(networkInfo.getSubtype(), networkInfo.getSubtypeName());
        } else {
            // Any other connection type falls back to its numeric type code after the prefix.
            return "NetWorkState_" + type;
        }
    }

    public static int getWidth(View view) {
        // UNSPECIFIED specs let the view report the size it wants without parent limits, so this
        // works before layout. The measure call replaces the view's stored measurement.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int width = view.getMeasuredWidth();
        // 获取当前控件的宽
        return width;
    }

    public static int getHeight(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int height = view.getMeasuredHeight();
        // 获取当前控件的高
        return height;
    }


    /**
     * 判断是否为0--9内的整数
     *
     * @param str
     * @return
     */
    public static boolean isNumber(String str) {
        // This is a substring test, so "", "345" and any other run of consecutive digits from the
        // string also return true.
        return "0123456789".indexOf(str) > -1;
    }

    /**
     * x0 uses integer division before widening. A point below x0 on both axes returns minus the
     * number of height-sized steps from x0 to locationY, rounded up. A point above (width +
     * height) / 2 on both axes returns a positive count, and any other point returns 0. For
     * example, with width 1000 and height 200, (100, 50) gives -ceil(350 / 200), which is -2.
     */
    public static int isInNonTappableRegion(int width, int height, float locationX, float locationY) {
        float x0 = (width - height) / 2;
        int descartes = 0;
        if (locationX < x0 && locationY < x0) {
            descartes = -(int) Math.ceil((x0 - locationY) / height);
            return descartes;
        }
        x0 = (width + height) / 2;

        if (locationX > x0 && locationY > x0) {
            descartes = (int) Math.ceil((locationY - x0) / height);
            return descartes;
        }
        return descartes;
    }

    /**
     * 是否为春节期间之内
     *
     * @return
     */
    public static boolean isSpringFestival() {
        Date startDate = DateUtil.strToDate("2019-01-22 00:00:00", DateUtil.DATE_FORMAT_SEC);
        Date endDate = DateUtil.strToDate("2019-02-19 23:59:59", DateUtil.DATE_FORMAT_SEC);
        Date nowDate = new Date();
        // after and before are strict, so the exact start and end instants both count as outside.
        if (nowDate.after(startDate) && nowDate.before(endDate)) {
            return true;
        }
        return false;
    }

}
