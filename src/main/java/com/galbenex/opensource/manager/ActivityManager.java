/*
 * Tracks the app's open activities on one static stack, with the most recent push on top, and
 * offers lookup by class, simple name or instance plus several ways to finish them. getInstance
 * lazily creates the singleton, but the stack itself is created only by the first pushActivity,
 * and most other methods read it without a null check. Finishing through finishActivity or an
 * iterator also removes the entry, so later top lookups see the one beneath.
 */
package com.galbenex.opensource.manager;

import android.app.Activity;
import android.util.Log;

import java.util.Iterator;
import java.util.Stack;

public class ActivityManager {

    /**
     * Shared by every caller; null until pushActivity creates it, and index 0 holds the oldest
     * entry.
     */
    private static Stack<Activity> activityStack;
    private static ActivityManager instance;
    private Stack<Activity> stack = new Stack<Activity>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public Stack<Activity> getActivityStack(){
        return activityStack;
    }


    /**
     * Joins simple class names from bottom to top with commas, e.g. [MainActivity, LoginActivity]
     * gives "MainActivity,LoginActivity"; an empty or null stack gives an empty string.
     */
    public String getActivityNames(){
        Stack<Activity> activityStack = getActivityStack();
        StringBuffer autuNames=new StringBuffer();
        if (activityStack != null) {
            for (int i = 0; i < activityStack.size(); i++) {
                if (i!=0){
                    autuNames.append(",");
                }
                autuNames.append(activityStack.get(i).getClass().getSimpleName());
            }
        }
        return autuNames.toString();
    }

    /**
     * Returns null on an empty stack rather than letting lastElement throw NoSuchElementException.
     */
    public Activity getTopActivity() {
        if (activityStack.size() == 0) {
            return null;
        }
        return activityStack.lastElement();
    }

    public boolean hasActivity(Class<?> clazz) {
        for (Activity activity : activityStack) {
            if(activity.getClass().equals(clazz))
                return true;
        }
        return false;
    }

    public boolean hasActivityNamed(String name) {
        for (Activity activity : activityStack) {
            if(activity.getClass().getSimpleName().equals(name))
                return true;
        }
        return false;
    }

    /**
     * 判断集合中是否含有传入的activity
     */
    public boolean containsActivity(Activity activity) {
        for (Activity act : activityStack) {
            if(act.equals(activity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Duplicates are not checked, so pushing the same activity twice stores it twice.
     */
    public synchronized void pushActivity(Activity activity) {
        if(activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * lastElement throws on an empty stack; unlike finishActivity, this leaves the finished
     * activity in the stack.
     */
    public void finishTopActivity() {
        Activity activity = activityStack.lastElement();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Removal happens even when the activity is already finishing; only the finish call is skipped
     * then.
     */
    public void  finishActivity(Activity activity){
        if (activity != null) {
            removeActivity(activity);
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null && activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }

    /**
     * 干掉所有指定的activity
     */
    public void finishActivityOfClass(Class<?> clazz) {
        Activity temp = null;
        for (Activity activity : activityStack) {
            if(activity.getClass().equals(clazz)) {
                if (!activity.isFinishing()) {
                    activity.finish();
                    temp = activity;
                }
            }
        }
        // temp is the last match finished in the loop, or null when none matched, which makes
        // removeActivity do nothing.
        removeActivity(temp);
    }

    public void finishActivityNamed(String name) { //干掉所有指定名字的activity
        Activity temp = null;
        for (Activity activity : activityStack) {
            if(activity.getClass().getSimpleName().equals(name)) {
                if (!activity.isFinishing()) {
                    activity.finish();
                    temp = activity;
                }
            }
        }
        removeActivity(temp);
    }

    /**
     * 将指定activity之上的所有activity干掉
     */
    public void finishActivitiesAbove(Class clazz) {
        // Each pass finishes and removes the current top, so the next pass sees the one beneath;
        // e.g. [A, B, C] with clazz A finishes C, then B, and stops at A. If clazz is absent, the
        // stack empties and getTopActivity's null ends the loop.
        for(;;) {
            Activity activity = getTopActivity();
            if (activity != null && !activity.getClass().equals(clazz)) {
                finishActivity(activity);
            } else {
                break;
            }
        }
    }

    /**
     * 将指定activity之上的所有activity干掉
     */
    public void finishActivitiesAboveNamed(String name) {
        for(;;) {
            Activity activity = getTopActivity();
            if (activity != null && !activity.getClass().getSimpleName().equals(name)) {
                finishActivity(activity);
            } else {
                break;
            }
        }
    }

    public void finishAllExcept(Class clazz) {
        // Removing through the iterator avoids ConcurrentModificationException; activities already
        // finishing stay in the stack.
        for(Iterator<Activity> it = activityStack.iterator(); it.hasNext();) {
            Activity activity = it.next();
            if(!activity.getClass().equals(clazz)) {
                if (!activity.isFinishing()) {
                    it.remove();
                    activity.finish();
                }
            }
        }
        Log.d("debug","activityStack.size():"+activityStack.size());
    }

    public void finishAllActivities() {
        for (int i = 0; i < activityStack.size(); i++){
            if (null != activityStack.get(i) && !activityStack.get(i).isFinishing()){
                activityStack.get(i).finish();
            }
        }
        // Clearing after the loop keeps the indexed walk from skipping entries.
        activityStack.clear();
    }

    public int getActivityCount() {
        if(activityStack != null) {
            return activityStack.size();
        }
        return 0;
    }
}
