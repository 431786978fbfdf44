/*
 * Shows membership privileges in a grid, with an icon and a name in each cell. A cell is drawn in
 * colour when currentLevel appears among the privilege's enabled levels, and in grey otherwise.
 * getView reads currentLevel on every call, so cells drawn before setCurrentLevel keep their old
 * colours until they are drawn again. Holders are cached on recycled views in the view's plain,
 * unkeyed tag slot.
 */
package com.galbenex.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galbenex.business.R;
import com.galbenex.business.bean.MembershipPrivilegeBean;

import java.util.List;

/**
 * 会员特权Adapter
 */
public class PrivilegeGridAdapter extends BaseAdapter {

    private Context context;
    private List<MembershipPrivilegeBean> privileges;

    /**
     * Defaults to 0 until setCurrentLevel is called, and is compared with each entry of a
     * privilege's enabled levels.
     */
    private int currentLevel;

    public PrivilegeGridAdapter(Context context, List<MembershipPrivilegeBean> privileges) {
        this.context = context;
        this.privileges = privileges;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getView is never asked for a position and its unguarded
        // get is not reached.
        return (privileges != null) ? privileges.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (privileges != null) ? privileges.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.membership_privilege_griditem_view, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.privilege_icon_view);
            holder.name = (TextView) convertView.findViewById(R.id.privilege_name_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MembershipPrivilegeBean privilege = privileges.get(position);

        holder.name.setText(privilege.getName());

        String enableIconUrl = privilege.getEnabledIconSrc();
        String disableIconUrl = privilege.getDisabledIconSrc();

        boolean privilegeStatus = privilege.isStatus();
        // Example: with currentLevel 2 and enabled levels {1, 2, 3}, containsLevel returns true,
        // so the enabled icon URL loads with dark text. With levels {3}, the disabled URL loads
        // with light grey text.
        if (containsLevel(privilege.getEnabledLevels())) {
            // 1.有权限，彩色
            holder.name.setTextColor(Color.parseColor("#4f4f4f"));
            Glide.with(context).load(enableIconUrl).f().into(holder.icon);

        } else {
            // 2.无权限，灰色
            holder.name.setTextColor(Color.parseColor("#c0c0c0"));

            Glide.with(context).load(disableIconUrl).f().into(holder.icon);
        }
        return convertView;
    }

    /**
     * Scans linearly and returns on the first match. A null or empty array yields false, so a
     * privilege with no levels is always drawn greyed.
     */
    private boolean containsLevel(int[] levels) {
        if (levels != null && levels.length > 0) {
            for (int i = 0; i < levels.length; i++) {
                if (this.currentLevel == levels[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    class ViewHolder {
        ImageView icon;
        TextView name;
    }

}
