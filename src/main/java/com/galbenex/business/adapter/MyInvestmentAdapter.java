/*
 * Lists a user's investment products in a ListView, each row showing the name, formatted total
 * held, an earnings label and value, an icon, and an optional transfer tag. getView inflates a
 * fresh row on every call and fills it from the bean at that position. A null bean gets only the
 * expected-earnings label. The divider under the last row is hidden.
 */
package com.galbenex.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.business.bean.ProductBean;
import com.galbenex.opensource.utils.NumberUtil;

import java.util.List;

public class MyInvestmentAdapter extends BaseAdapter{
    
  private Context context ;
  private List<ProductBean> products ;
  
  /**
   * Values callers pass as the constructor's type argument.
   */
  public static final int TYPE_FIRST = 1 ;
  public static final int TYPE_SECOND = 2 ;
  private final int type ;
  
  
  public MyInvestmentAdapter(Context context, List<ProductBean> products,int type) {
    this.context = context;
    this.products = products;
    this.type = type ;
  }
  
  @Override
  public int getCount() {
    // A null list gives an empty list view, and getItem then returns null.
    return products!=null? products.size():0;
  }

  @Override
  public Object getItem(int position) {
    return products!=null? products.get(position):null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Inflating with the parent and false applies the parent's layout params without attaching the
    // row, which is what ListView expects from getView.
    View view = LayoutInflater.from(context).inflate(R.layout.item_my_investment_layout, parent, false);
    TextView transferTagView = (TextView)view.findViewById(R.id.show_transfer_tag_view);
    TextView productNameView = (TextView)view.findViewById(R.id.product_name_view);
    TextView productAssetsView = (TextView)view.findViewById(R.id.product_assets_view);
    View bottomLineView = view.findViewById(R.id.bottom_line_view);
    ImageView productIconView = (ImageView)view.findViewById(R.id.product_icon_view);
    TextView benefitHintView = (TextView)view.findViewById(R.id.benefit_hint_view);
    TextView benefitValueView = (TextView)view.findViewById(R.id.benefit_value_view);
    ProductBean bean = products.get(position);
    // A null bean leaves the name, assets, icon and value at the layout defaults and only sets the
    // earnings label.
    if(bean!=null) {
      productNameView.setText(bean.getName());
      productAssetsView.setText(NumberUtil.formatWithCommaAndHoldDecimal(bean.getTotal()));
      // The product with this exact name gets its own icon and a total-earnings label; every other
      // name gets the portfolio icon and the expected-earnings label.
      if("快转计划".equals(bean.getName())) {
        productIconView.setImageResource(R.drawable.total_icon_kuaizhuan);
        benefitHintView.setText("总收益");
      } else {
        productIconView.setImageResource(R.drawable.icon_portfolio);
        benefitHintView.setText("预期收益");
      }
      benefitValueView.setText(NumberUtil.formatWithCommaAndHoldDecimal(bean.getExpectedEarning()));
    } else {
      benefitHintView.setText("预期收益");
    }
    // Only the last row hides its divider; with 3 products, position 2 hides it and positions 0
    // and 1 show it.
    if(position == products.size()-1) {
      bottomLineView.setVisibility(View.GONE);
    } else {
      bottomLineView.setVisibility(View.VISIBLE);
    }
    // The tag shows only for a non-null bean whose flag is set.
    if(bean!=null && bean.isNativeShowTransferTag()) {
        transferTagView.setVisibility(View.VISIBLE);
    } else {
        transferTagView.setVisibility(View.GONE);
    }
    return view;
  }

}
