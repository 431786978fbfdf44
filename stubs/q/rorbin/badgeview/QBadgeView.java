// Stand-in for the q.rorbin BadgeView library (not served): a small red text badge laid over its target view; holds the number and visibility.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {

    private int badgeNumber;
    private final GradientDrawable background = new GradientDrawable();

    public QBadgeView(Context context) {
        super(context);
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /** Adds this badge on top of the target: into it when it is a FrameLayout, else into its parent. */
    @Override
    public Badge bindTarget(View targetView) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        // A null target, or a plain target with no parent, is ignored here; the library throws
        // IllegalStateException.
        if (targetView instanceof ViewGroup) {
            ((ViewGroup) targetView).addView(this, lp);
        } else if (targetView != null && targetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) targetView.getParent()).addView(this, lp);
        }
        return this;
    }

    /** A positive number is shown as text, a negative one as a plain dot, 0 hides the badge. */
    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        if (badgeNum > 0) {
            setText(badgeNum > 99 ? "99+" : String.valueOf(badgeNum));
            setVisibility(VISIBLE);
        } else if (badgeNum < 0) {
            setText("");
            setVisibility(VISIBLE);
        } else {
            setText("");
            setVisibility(GONE);
        }
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        setTranslationX(-offsetX * scale);
        setTranslationY(offsetY * scale);
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // Ignores animate and hides at once; the library can animate the dismissal.
        setBadgeNumber(0);
    }
}
