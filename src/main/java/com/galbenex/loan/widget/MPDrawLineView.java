/*
 * Draws a chart of one week of values: seven date labels along the bottom, an X axis, three shaded
 * columns, a Y scale on the left and a polyline with circled points. beginDrawPonit or
 * beginDrawLine stores the values and triggers a redraw. onDraw then prepares a shared Paint and
 * hands it to drawArea, which does all the drawing and changes the Paint's colour, style and
 * stroke width as it goes. The points follow the caller's list order, while the Y scale is built
 * from a sorted copy. Before any data arrives, drawArea shows only the frame and the labels 1 to
 * 8.
 */
package com.galbenex.loan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.galbenex.loan.R;
import com.galbenex.loan.utils.MPDateUtils;
import com.galbenex.loan.utils.ScreenUtils;
import com.galbenex.loan.utils.Utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MPDrawLineView  extends View{

	/** 数据集合*/
	private List<Float> dataList;
	// A sorted copy of dataList, for the scale; dataList keeps the caller's date order.
	private List<Float> sortedList;
	/**
	 * Seven date labels, filled once by init and read by drawArea both for the label count and for
	 * the column width.
	 */
	private List<String> monthList=new ArrayList<String>();
	/**
	 * Set to 0 before any data and to 1 or 2 by the two begin methods; onDraw passes every case to
	 * drawArea, so the value does not change the output.
	 */
	private int drawStep=0;
	
	public MPDrawLineView(Context context) {
		super(context);
		init();
	}
	
	public MPDrawLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MPDrawLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@SuppressLint("NewApi")
	public MPDrawLineView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init();
	}
	
	private void init(){
		// Starting seven days back and adding one day before each label gives the six previous
		// days followed by today, oldest first.
		Calendar calendar=Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, -7);
		for(int i=0;i<7;i++)
		{
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			monthList.add( MPDateUtils.dateToMMDD(calendar.getTime()));
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.SRC_OVER));

		paint.setStrokeWidth(ScreenUtils.dip2px(getContext(), 1));// 笔宽
		paint.setAntiAlias(true);// 锯齿不显示
		paint.setColor(getResources().getColor(R.color.color_tv_hint));// 颜色
		canvas.drawColor(Color.WHITE);
	    paint.setTextSize(getResources().getDimension(R.dimen.text_small));
		paint.setTextAlign(Align.RIGHT); 
		// Each branch, including the no-data case, calls drawArea with the same Paint, so drawArea
		// alone decides between the placeholder scale and the data plot.
		if((drawStep==0)||(dataList==null)||(dataList.size()<=0))
		{
			drawArea(canvas,paint);
		}
		else{

			if((dataList!=null)&&(dataList.size()>0))
				if(drawStep==1)
					drawArea(canvas,paint);
				else
					drawArea(canvas,paint);
		}

	}


	/**
	 * Keeps the caller's list in date order for the points and a sorted copy for the scale, then
	 * asks for a redraw.
	 */
	public void beginDrawPonit(List<Float> datalist){
		
		drawStep=1;
		sortedList = new ArrayList<Float>(datalist);
		Collections.sort(sortedList, new Comparator<Float>() {

			@Override
			public int compare(Float lhs, Float rhs) {
				if (((lhs - rhs) > 0) ||
						((lhs - rhs) == 0)) {
					return 0;
				}
				return -1;
			}
		});
		dataList=datalist;
		this.invalidate();
	}
	
	/**
	 * Differs from beginDrawPonit only in setting drawStep to 2, which onDraw does not draw
	 * differently.
	 */
	public void beginDrawLine(List<Float> datalist){
		
		drawStep=2;
		sortedList = new ArrayList<Float>(datalist);
		Collections.sort(sortedList, new Comparator<Float>() {

			@Override
			public int compare(Float lhs, Float rhs) {
				if (((lhs - rhs) > 0) ||
						((lhs - rhs) == 0)) {
					return 0;
				}
				return -1;
			}
		});
		dataList=datalist;
		this.invalidate();
	}
	
	
	public void drawArea(Canvas canvas,Paint paint){
		int screenW=ScreenUtils.getScreenWidth(getContext());

		// Width between 15dp and 70dp margins split into 6.5 slots, then truncated: at density 3
		// on a 1080px screen, (1080-45-210)/6.5 = 126.9, giving 126px.
		float step=(int)((screenW - ScreenUtils.dip2px(getContext(), 15) - ScreenUtils.dip2px(getContext(), 70)) / (monthList.size()-0.5));
		int datex=ScreenUtils.dip2px(getContext(), 70);
		// Labels are right-aligned (set in onDraw), so each label ends at x = 70dp + i*step, at y
		// = 170dp, below the axis.
		for (int i = 0; i < monthList.size(); i++) {//画月份标识
			canvas.drawText(monthList.get(i), datex,
					ScreenUtils.dip2px(getContext(), 170), paint);
			datex=(int)(datex+step);
		}
		// 画X轴
		paint.setColor(getResources().getColor(R.color.color_orange_4));
		paint.setStyle(Style.FILL);
		// 绘制定点（x,y）和（x1,y1）之间的线
		canvas.drawLine(ScreenUtils.dip2px(getContext(),15), ScreenUtils.dip2px(getContext(),155), screenW - ScreenUtils.dip2px(getContext(),25), ScreenUtils.dip2px(getContext(),155), paint);// 画X轴
		// 画棒主体部分
		paint.setColor(getResources().getColor(R.color.color_orange_1));
		// Three columns, each one step wide, drawn every second slot: with density 3 and step 126
		// they start at x = 294, 546 and 798 and run from 9dp down to the axis at 155dp.
		float sx=ScreenUtils.dip2px(getContext(),70)+step-ScreenUtils.dip2px(getContext(),14);
		for (int i = 0; i < 3; i++) {
			float s = sx + 2 * i * step;
			canvas.drawRect(s, ScreenUtils.dip2px(getContext(), 9),
					s + step, ScreenUtils.dip2px(getContext(), 155),
					paint);
		}
		paint.setColor(getResources().getColor(R.color.color_tv_hint));
		// y_unit (144dp) is the pixel row for the minimum value; the Y labels start 4dp lower at
		// 148dp and climb by one eighth of 148dp each.
		int y_unit= ScreenUtils.dip2px(getContext(), 148)-ScreenUtils.dip2px(getContext(), 4);
		int datey=ScreenUtils.dip2px(getContext(), 148);
		float y_step=(datey/8);
		if ((dataList != null) && (dataList.size() > 0)) {
			try
			{
				// df truncates to two decimals for the minimum; df1 rounds up, so the label step
				// is never smaller than the true sixth of the range. Locale.US keeps the decimal
				// point a dot, which Float.parseFloat needs.
				DecimalFormat df = new DecimalFormat("##.00", new DecimalFormatSymbols(Locale.US));
			    	   df.setRoundingMode(RoundingMode.DOWN);
				   df.setMinimumFractionDigits(2);
				   DecimalFormat df1 = new DecimalFormat("##.00", new DecimalFormatSymbols(Locale.US));
				   df1.setRoundingMode(RoundingMode.CEILING);
				   // The first and last entries of sortedList are read as the lowest and highest
				   // values.
				   float min = Float.parseFloat(df.format(sortedList.get(0)));
				   float max = min;
				   // Example: sorted values 2.5 and 4.0 give (4.0-2.5)/6 = 0.25; a range of 0.01
				   // gives 0.0016667, which rounds up to 0.01.
				   float step1 = Float.parseFloat(df1.format((sortedList.get(sortedList.size() - 1).floatValue() - min) / 6));
				   // A zero step means all values are equal (to two decimals), so the scale counts
				   // up by 1 from the minimum over eight labels and max ends at min+8, which keeps
				   // the divisor for bu non-zero.
				   if(step1==0)
				   {
					   for (int i = 0; i < 8; i++) {// 画Y轴上的文字
							canvas.drawText(""
									+ max, ScreenUtils.dip2px(getContext(), 48),
									datey, paint);
						    
							datey=(int)(datey-y_step);
							max=max+1;
						}
				   }
				   else
				   {
						// Draws size+1 labels but adds step1 only size times, so afterwards max =
						// min + size*step1: for three values and step 0.25 from 2.5, labels 2.5,
						// 2.75, 3.0, 3.25 and max 3.25.
						for (int i = 0; i < dataList.size() + 1; i++) {// 画Y轴上的文字
							canvas.drawText(""
									+ max, ScreenUtils.dip2px(getContext(), 48),
									datey, paint);
							if(i!=dataList.size())
						       max=Float.parseFloat((df1.format(max+step1)));
							datey=(int)(datey-y_step);
						}
				   }
	
				// Pixels per unit: a value equal to max lands 13dp from the top and min lands on
				// y_unit.
				float bu =(y_unit-ScreenUtils.dip2px(getContext(), 4)-ScreenUtils.dip2px(getContext(), 9))
						/ (max - min);// 每单位数值对应的Y轴像素

				paint.setColor(getResources()
				.getColor(R.color.color_orange_3));
				paint.setStyle(Style.FILL);
				paint.setStrokeWidth(ScreenUtils.dip2px(getContext(), 3));
				float nn = 0;
				// Points start 14dp left of the first label's right edge and are one step apart,
				// so point j sits under date label j.
				float heng_start_pos = ScreenUtils.dip2px(getContext(), 70)-ScreenUtils.dip2px(getContext(), 14);
				// Joins each point to the next; one value draws no segment, only its circle.
				for (int i = 0; i < dataList.size() - 1; i++) { 
					canvas.drawLine(heng_start_pos + nn,
							y_unit- (dataList.get(i) - min) * bu,
							heng_start_pos + nn + step,
							y_unit
									- (dataList.get(i+1) - min) * bu,
							paint);
					   nn += step;
				}
				paint.setStrokeWidth(ScreenUtils.dip2px(getContext(), 1));
				// Each point is a white-filled 3dp circle with an orange outline, drawn after the
				// lines so it covers the joints.
				for(int j=0;j<dataList.size();j++)
				{
					paint.setColor(getResources().getColor(R.color.color_white));
					paint.setStyle(Style.FILL);
					canvas.drawCircle(heng_start_pos + j * step,
							y_unit- (dataList.get(j) - min) * bu,
							 ScreenUtils.dip2px(getContext(), 3), paint);
			
					paint.setColor(getResources().getColor(R.color.color_orange_2));
					paint.setStyle(Style.STROKE);
					canvas.drawCircle(heng_start_pos + j * step,
							y_unit- (dataList.get(j) - min) * bu,
							 ScreenUtils.dip2px(getContext(), 3), paint);
					
				}
			}
			catch(Exception e)
			{
				// Any failure while formatting or drawing is reported here, and the rest of the
				// plot for that frame is skipped.
				Utils.postException(e, getContext());
			}
		} 
		else {
			// Placeholder scale with labels 1 through 8 when there is no data.
			for (int i = 1; i < 9; i++) {// 画Y轴上的文字
				canvas.drawText(""
						+ i, ScreenUtils.dip2px(getContext(), 48),
						datey, paint);
			
				datey=(int)(datey-y_step);
			}
		}
	}
	
}
